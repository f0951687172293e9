/*
 * Shows a bottom-sheet dialog in which the user swipes through a horizontal, snapping row of
 * appreciation cards and flips the selected card over to reveal a video recorder. onViewCreated
 * decodes the arguments written by newInstance and passes them to init. init builds
 * AppreciationRecordViewModel, then wires the clicks, the LiveData bindings, the card list and,
 * once camera and microphone permissions are granted, the recorder. The view model holds the
 * selected card index and the recorder, close and recording flags, and the fragment updates them
 * from arrow clicks, scroll settling and recorder callbacks. The sheet itself is set up later, in
 * onActivityCreated, and moving it to the hidden state dismisses the dialog; closing, a finished
 * export and a permission denial all end the flow this way.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.Manifest
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.AppreciationAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.databinding.FragmentLeaderAppreciationBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindInvisible
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.DialogError
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.ui.recorder.VideoRecorderViewModelDelegate
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.getNonNullParcelable
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelable
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.showProgressDialogWithTitle
import co.prisator.channels.util.uploads.RecordingResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvinia.beacon.model.BeaconScreens
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * The delegate arrives only through the constructor, never through the arguments bundle. An
 * instance built with the default null argument therefore has no resultDelegate, and
 * onExportFinished then notifies nobody.
 */
@RuntimePermissions
class AppreciationRecordFragment(private val resultDelegate: AppreciationRecordDelegate? = null) : BottomSheetDialogFragment(), VideoRecorderViewModelDelegate {
	/**
	 * This is null before onCreateView and after onDestroyView, so every accessor below returns
	 * null then and the safe calls on them do nothing.
	 */
	private var _binding: FragmentLeaderAppreciationBinding? = null
	val _closeBtn get() = _binding?.closeBtn
	val _previousArrow get() = _binding?.leftArrow
	val _nextArrow get() = _binding?.rightArrow
	val _addNoteButton get() = _binding?.addNoteButton
	val _recorderView get() = _binding?.recorderView
	val _recyclerView get() = _binding?.cardRecyclerView
	val _title get() = _binding?.title

	private lateinit var _viewModel: AppreciationRecordViewModel

	/**
	 * This holds the latest RecyclerView scroll state, so onScrolled can tell a finger drag from
	 * the smooth scrolls that the arrow buttons start.
	 */
	private var scrollState: Int? = null
	/**
	 * This is set when a drag starts a flip-out, so one drag produces only one animation. It is
	 * cleared by the animation callbacks or when animateFlip finds no view holder.
	 */
	private var animatorStarted: Boolean = false

	private lateinit var _recyclerViewAdapter: SelectAppreciationAdapter
	private lateinit var _snapHelper: LinearSnapHelper

	private lateinit var _bottomSheetBehavior: BottomSheetBehavior<*>
	private var _bottomSheetLockStateCallback: BottomSheetBehavior.BottomSheetCallback? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setStyle(STYLE_NORMAL, R.style.CustomDialogStyle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentLeaderAppreciationBinding.inflate(inflater,container,false)
		return _binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val channel: Channel? = arguments?.takeIf { it.containsKey("CHANNEL") }
			?.let { it.getNonNullParcelable<Channel>("CHANNEL") }
		// newInstance stores the source as its ordinal, so it is decoded back by indexing into the
		// enum constants. -1 is the fallback for an unreadable value and leaves the source null.
		val source: Avo.AppreciationSource? = arguments?.takeIf { it.containsKey("AVO_SOURCE") }
			?.getInt("AVO_SOURCE", -1)
			?.takeUnless { it == -1 }
			?.let { Avo.AppreciationSource::class.java.enumConstants?.get(it) }
		val currentChannelMember: ChannelMember? = arguments?.takeIf { it.containsKey("CURRENT_CHANNEL_MEMBER") }
			?.let { it.getNonNullParcelable<ChannelMember>("CURRENT_CHANNEL_MEMBER") }
		val currentUser: User? = arguments?.takeIf { it.containsKey("CURRENT_USER") }
			?.let { it.getNonNullParcelable<User>("CURRENT_USER") }

		// init runs only when all four arguments decode; otherwise the view model and listeners
		// are never set up.
		if (channel != null && source != null && currentChannelMember != null && currentUser != null) {
			init(channel, source, currentChannelMember, currentUser)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	fun init(channel: Channel, source: Avo.AppreciationSource, currentChannelMember: ChannelMember, currentUser: User) {
		_viewModel = viewModel {
			AppreciationRecordViewModel(
				channel,
				currentChannelMember,
				currentUser,
				source,
				MainResourceProvider(ChannelsApplicationManager.applicationContext),
				RepositoryBundle()
			)
		}.value

		configureClickListeners()
		configureObservables()
		configureRecyclerView()
		// This is the PermissionsDispatcher wrapper. It calls configureRecorder only when CAMERA
		// and RECORD_AUDIO are granted and routes a refusal to onCameraDenied.
		configureRecorderWithPermissionCheck()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		configureBottomSheet()
	}

	fun configureBottomSheet() {
		// This returns early, leaving _bottomSheetBehavior unset, if there is no dialog or no
		// design_bottom_sheet view. The close button, the export handler and the permission
		// handler all rely on it having been set.
		val dialog = this.dialog as BottomSheetDialog?
		//prevent clicks outside this dialog from dismissing it
		dialog?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)

		//hide or collapse the sheet while dragging to bottom
		val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
		_bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
		_bottomSheetBehavior.isHideable = true
		_bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

		// Every path that ends the sheet only sets STATE_HIDDEN, and this callback is where that
		// state turns into an actual dismiss().
		val callback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					dismiss()
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				pass
			}
		}
		_bottomSheetBehavior.addBottomSheetCallback(callback)

		// The lock callback forces STATE_EXPANDED on every state change and every slide, so the
		// user cannot drag the sheet away. It is created here but only attached by the showClose
		// observer.
		_bottomSheetLockStateCallback = object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				_bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				_bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
			}
		}
	}

	fun configureClickListeners() {
		_closeBtn?.setOnClickListener {
			// Hiding rather than dismissing directly lets the STATE_HIDDEN callback dismiss the
			// dialog.
			_bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
		}

		// An arrow first flips the current card back from recorder to image at once, then scrolls
		// and records the new index. Previous passes toRight true and next passes false, which
		// matches the drag directions in onScrolled.
		_previousArrow?.setOnClickListener {
			// A null index means there is no neighbouring card, and the click then does nothing.
			val index = _viewModel.getPreviousIndex()
			if (index != null) {
				_viewModel.selectedCardIndex.value?.let { animateFlip(false, it, true, outImmediate = true) }
				_recyclerView?.smoothScrollToPosition(index)
				_viewModel.updateSelectedCardIndex(index)
			}
		}

		_nextArrow?.setOnClickListener{
			val index = _viewModel.getNextIndex()
			if (index != null) {
				_viewModel.selectedCardIndex.value?.let { animateFlip(false, it, false, outImmediate = true) }
				_recyclerView?.smoothScrollToPosition(index)
				_viewModel.updateSelectedCardIndex(index)
			}
		}

		_addNoteButton?.setOnClickListener{
			_viewModel.selectedCardIndex.value?.let {
				animateFlip(true, it, true)
			}
		}
	}

	fun configureObservables() {
		_viewModel.title.bind(viewLifecycleOwner, _title)

		_viewModel.showNext.bindVisible(viewLifecycleOwner, _nextArrow)
		_viewModel.showPrevious.bindVisible(viewLifecycleOwner, _previousArrow)

		_viewModel.showClose.bindInvisible(viewLifecycleOwner, _closeBtn)
		_viewModel.showAddNoteBtn.bindInvisible(viewLifecycleOwner, _addNoteButton, null, true)

		// When the close button is hidden, the lock callback is attached so the sheet stays
		// expanded. If this observer fires before configureBottomSheet has created that callback,
		// nothing is attached.
		_viewModel.showClose.bind(viewLifecycleOwner) { showClose ->
			val callback = _bottomSheetLockStateCallback ?: return@bind
			if (showClose) {
				//only close button allowed to interact
				_bottomSheetBehavior.removeBottomSheetCallback(callback)
			} else {
				_bottomSheetBehavior.addBottomSheetCallback(callback)
			}
		}
	}

	@NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
	fun configureRecorder() {
		val recorderViewModel = _viewModel
		// The same view model serves as the recorder's view model, and this assignment is what
		// routes the recorder callbacks below back to this fragment.
		recorderViewModel.delegate = this@AppreciationRecordFragment
		lifecycleScope.launch {
			_recorderView?.configure(this@AppreciationRecordFragment, maxDuration = _viewModel.getMaxRecordingDuration(), viewModel = recorderViewModel)
		}
	}

	fun configureRecyclerView() {
		_recyclerViewAdapter = SelectAppreciationAdapter(_viewModel.appreciations)

		_recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
		_recyclerView?.adapter = _recyclerViewAdapter

		_snapHelper = LinearSnapHelper()
		_snapHelper.attachToRecyclerView(_recyclerView)

		_recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			// Only when scrolling comes to rest is the snapped card taken as the selection. This
			// covers both a finger swipe and the arrow-driven smooth scrolls.
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				scrollState = newState
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					_viewModel.updateSelectedCardIndex(getSnapPosition())
				}
			}

			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// Only a user drag while the recorder is showing flips the card back. For example,
				// dragging left from card 2 gives dx > 0, so the call is animateFlip(false, 2,
				// false).
				if (_viewModel.showRecorder.value == true && scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
					val index = _viewModel.selectedCardIndex.value?: return
					if (!animatorStarted) {
						animatorStarted = true
						animateFlip(false, index, dx < 0)
					}
				}
			}
		})
	}

	fun getSnapPosition(): Int {
		// This returns NO_POSITION (-1) when there is no layout manager or no snapped view, and
		// that -1 is passed on to updateSelectedCardIndex unchanged.
		val layoutManager = _recyclerView?.layoutManager ?: return RecyclerView.NO_POSITION
		val snapView = _snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
		return layoutManager.getPosition(snapView)
	}

	fun animateFlip(showRecorder: Boolean, index: Int, toRight: Boolean, outImmediate: Boolean = false) {
		// This does nothing when the view model already shows the requested side, so repeated
		// drags or clicks do not restart the animation.
		if (showRecorder != this._viewModel.showRecorder.value) {
			// If the card at index is not laid out there is nothing to animate from, so the drag
			// guard is reset and the view model is left unchanged.
			val holderAtIndex = _recyclerView?.findViewHolderForAdapterPosition(index) as?
				SelectAppreciationViewHolder ?: run { animatorStarted = false; return }
			// The view model is updated before the animation runs, so the showRecorder check above
			// already sees the new side while the animation is still playing.
			this._viewModel.showRecorder(showRecorder)

			if(showRecorder) {
				this._recorderView?.animateFlipIn(toRight, holderAtIndex.image,
					{ this._recorderView?.visibility = View.VISIBLE}, {animatorStarted = false})
			}
			else {
				// With outImmediate, the arrow buttons hide the recorder in the first callback.
				// Otherwise it stays visible until the second callback, which also clears
				// animatorStarted.
				this._recorderView?.animateFlipOut(toRight, holderAtIndex.image,
					{ if (outImmediate) { this._recorderView?.visibility = View.INVISIBLE } },
					{ this._recorderView?.visibility = View.INVISIBLE; animatorStarted = false})
			}
		}
	}

	override fun isActivityFinishing() = requireActivity().isFinishing

	override fun onStartHapticFeedback() {
		requireActivity().window.decorView.performHapticFeedback(
			HapticFeedbackConstants.VIRTUAL_KEY,
			HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING //Ignore the setting in Android system.
		)
	}

	override fun onVideoRecordingStarted(recorderState: RecorderState) {
		AppreciationAnalytics.recordStart(
			_viewModel.channel,
			_viewModel.source,
			_viewModel.getTypeForSelectedIndex(),
			recorderState
		)

		_viewModel.updateIsRecording(true)
	}

	override fun onVideoRecordingFailed(error: Throwable, isFront: Boolean) {
		_viewModel.updateIsRecording(false)
		VideoAnalytics.recordingError(
			error.message,
			_viewModel.channelValue,
			VideoAnalytics.VideoContext.APPRECIATION
		)

		activity?.let { activity ->
			DialogError(activity, DialogError.ErrorType.RECORD) { didTapContactSupportButton ->
				if (didTapContactSupportButton) {
					BeaconManager.navigate(
						requireActivity(),
						_viewModel.channelValue,
						_viewModel.currentChannelMembeValue,
						_viewModel.currentUserValue,
						requireContext(),
						BeaconScreens.CONTACT_FORM_SCREEN,
						ProblemReportSource.DIALOG_COMMENT_RECORD_ERROR
					)
				}
			}
		}
	}

	override fun onRecordingTimeLimitReached() {
		// The alert appears only while the flag is exactly false; a null value shows nothing. Any
		// dismissal, including tapping OK, sets the flag, so later limit hits stay silent.
		if (_viewModel.recorderTimeLimitAlertShown.value == false) {
			AlertDialog.Builder(requireContext())
				.setTitle(R.string.leader_apreciation_alerts_limit_title)
				.setMessage(R.string.leader_apreciation_alerts_limit_message)
				.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
				.setOnDismissListener { _viewModel.updateRecorderTimeLimitShown() }
				.show()
		}
	}

	override fun onRecordingFinished() {
		_viewModel.updateIsRecording(false)
	}

	override fun onRecordingPaused() {
		_viewModel.updateIsRecording(false)
	}

	override fun onRecordingUnpaused() {
		_viewModel.updateIsRecording(true)
	}

	override fun onExportStarted() {
		requireActivity().showProgressDialogWithTitle(getString(R.string.processing_video), fragmentTag = "PROCESS_VIDEO_TAG")
	}

	/**
	 * Order matters here. The view model stores the appreciation and the banner state, the
	 * delegate gets the same result, the progress dialog opened in onExportStarted is closed by
	 * its shared tag, and the hidden sheet state then dismisses the fragment.
	 */
	override fun onExportFinished(recordingResult: RecordingResult) {
		_viewModel.createAppreciation(recordingResult)
		_viewModel.updateAppreciationBannerDismissed()
		resultDelegate?.onRecordingResult(recordingResult)

		requireActivity().hideProgressDialog("PROCESS_VIDEO_TAG")
		_bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
	}

	/**
	 * activity may already be null here, in which case the progress dialog is not hidden and no
	 * error is reported.
	 */
	override fun onExportFailed(error: Throwable) {
		activity?.let { activity ->
			activity.hideProgressDialog("PROCESS_VIDEO_TAG")
			VideoAnalytics.exportingError(
				error.message,
				_viewModel.channelValue,
				VideoAnalytics.VideoContext.APPRECIATION
			)

			DialogError(activity, DialogError.ErrorType.RECORD) { didTapContactSupportButton ->
				if (didTapContactSupportButton) {
					BeaconManager.navigate(
						requireActivity(),
						_viewModel.channelValue,
						_viewModel.currentChannelMembeValue,
						_viewModel.currentUserValue,
						requireContext(),
						BeaconScreens.CONTACT_FORM_SCREEN,
						ProblemReportSource.DIALOG_COMMENT_EXPORT_ERROR
					)
				}
			}
		}
	}

	@OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
	fun onCameraDenied() {
		// Closing the denial dialog hides the sheet, so the fragment is dismissed without ever
		// configuring the recorder.
		showPermissionDeniedDialog(R.string.app_permissions_camera_title, R.string.app_permissions_camera_message) {
			_bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// This two-argument overload is the PermissionsDispatcher entry point that decides between
		// configureRecorder and onCameraDenied.
		onRequestPermissionsResult(requestCode, grantResults)
	}

	companion object {
		@JvmField
		val VIDEO_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

		fun newInstance(
			channel: Channel,
			delegate: AppreciationRecordDelegate,
			source: Avo.AppreciationSource,
			currentChannelMember: ChannelMember,
			currentUser: User
		): AppreciationRecordFragment {
			// The keys written below must match those read in onViewCreated, and the source must
			// be written as its ordinal so the index lookup there returns the same constant.
			val appreciationSheetFragment = AppreciationRecordFragment(delegate)

			appreciationSheetFragment.arguments = Bundle().also {
				it.putNonNullParcelable("CHANNEL", channel)
				it.putInt("AVO_SOURCE", source.ordinal)
				it.putNonNullParcelable("CURRENT_CHANNEL_MEMBER", currentChannelMember)
				it.putNonNullParcelable("CURRENT_USER", currentUser)
			}

			return appreciationSheetFragment
		}
	}
}
