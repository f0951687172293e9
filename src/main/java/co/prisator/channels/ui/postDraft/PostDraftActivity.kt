/*
 * Hosts the screen for writing a channel post draft. On creation it resolves a draft from the
 * launch intent, builds PostDraftViewModel, and binds that model's streams to thumbnails, buttons,
 * the link view and the video length label. Title, description and link edits are pushed into the
 * view model as they change. A picked video goes through the permission-checked picker and then
 * the transcoder, and the transcoder's output path is fed back as the video attachment. The header
 * back button and system back open a cancel dialog, pausing saves when the view model asks for it,
 * and the transcoder is cleaned up on discard, on stop editing, or on a final destroy.
 */
package co.prisator.channels.ui.postDraft

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityPostDraftBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindEnabled
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindUri
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.AddLinkDelegate
import co.prisator.channels.ui.customViews.AddLinkView
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.VideoTranscoderView
import co.prisator.channels.util.VideoTranscoderDelegate
import co.prisator.channels.util.VideoTranscoderResourceProvider
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.hideKeyboard
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showKeyboard
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.post.ExistingPostDraft
import co.prisator.channels.util.uploads.post.NewPostDraft
import co.prisator.channels.util.uploads.post.PostDraft
import com.facebook.drawee.view.SimpleDraweeView
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class PostDraftActivity : AppCompatActivity() {

    /**
     * Both are assigned in onCreate, so reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: ActivityPostDraftBinding
    lateinit var _viewModel: PostDraftViewModel

    /**
     * These lazy view lookups read _binding on first use, so they may only be touched after
     * onCreate has inflated it.
     */
    val _postThumb: SimpleDraweeView by lazy { _binding.newPostPostThumbnail }
    val _headerView: HeaderView by lazy { _binding.newPostHeaderView }
    val _postTitleEditText: EditText by lazy { _binding.newPostPostTitleEditText }
    val _postDescriptionEditText: EditText by lazy { _binding.newPostPostDescEditText }
    val _attachLinkButton: Button by lazy { _binding.newPostAddLinkButton }
    val _attachVideoButton: Button by lazy { _binding.newPostAddVideoButton }
    val _attachLinkView: AddLinkView by lazy { _binding.newPostAddLinkView }

    val _videoAttachmentVisibilityGroup: Group by lazy { _binding.newPostVideoVisibilityGroup }
    val _videoAttachmentThumb: SimpleDraweeView by lazy { _binding.newPostVideoThumbnail }
    val _videoAttachmentLength: TextView by lazy { _binding.newPostVideoLength }
    val _videoAttachmentPlay: ImageButton by lazy { _binding.newPostVideoPlayButton }
    val _videoAttachmentRemove: ImageButton by lazy { _binding.newPostVideoRemoveButton }

    val _transcodeOverlay: VideoTranscoderView by lazy { _binding.transcoderOverlay }

    /**
     * Fills the fields from the draft before attaching the watchers, so the prefill itself fires
     * no watcher callbacks. The title is therefore pushed to the view model explicitly, and the
     * description prefill is not pushed here.
     */
    fun configureEditTexts(postDraft: PostDraft) {
        showKeyboard(_postTitleEditText)
        // A null title becomes an empty string, and an empty title skips the prefill block
        // entirely.
        val initialTitle = postDraft.title ?: ""
        val initialLink = postDraft.linkUrl ?: ""

        if (initialTitle.isNotEmpty()) {
            _viewModel.setTitle(initialTitle)
            val editable = Editable.Factory.getInstance().newEditable(initialTitle)
            _postTitleEditText.setText(editable)
            // Puts the cursor after the last character; for a prefilled title "Hi" the selection
            // is 2.
            _postTitleEditText.setSelection(_postTitleEditText.text.length)
        }
        if (!postDraft.description.isNullOrEmpty()) {
            val editable = Editable.Factory.getInstance().newEditable(postDraft.description)
            _postDescriptionEditText.setText(editable)
            _postDescriptionEditText.setSelection(_postDescriptionEditText.text.length)
        }

        _postTitleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                _viewModel.setTitle(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // An IME action with no key event returns false and falls back to default handling. A key
        // event, such as a hardware Enter, hides the keyboard and is consumed.
        _postTitleEditText.setOnEditorActionListener { _, _, event ->
            if (event == null) {
                false
            } else {
                hideKeyboard()
                true
            }
        }

        _postDescriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                _viewModel.setDescription(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Forwards every link value emitted by the add-link view's own model into the draft's
        // link.
        _viewModel.attachLinkViewModel.link.bind(this) {
            _viewModel.setLink(it)
        }

    }

    /**
     * Header back goes through the same cancel dialog as system back. The header action starts the
     * upload, and the delegate's onUploadStarted then finishes the screen.
     */
    fun configureHeaderView() {
        _headerView.configure(
            this,
            object : HeaderViewDelegate {
                override fun onHeaderBackPressed() {
                    showCancelDialog()
                }

                override fun onHeaderActionPressed() {
                    _viewModel.uploadPost()
                }
            },
            _viewModel.headerViewModel
        )
    }

    /**
     * Runs only once storage permission is granted, through the generated wrapper. Request code 0
     * is the one onActivityResult matches.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun getMediaPicker() {
        startActivityForResult(getVideoPickerIntent(), 0)
    }

    fun getVideoPickerIntent(): Intent {
        val pickerIntent = Intent(Intent.ACTION_PICK)
        pickerIntent.type = "video/*"
        pickerIntent.action = Intent.ACTION_GET_CONTENT
        return pickerIntent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without data are ignored. The
        // transcoder writes its output under the app's internal files directory.
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
            data.getData()?.let {
                _viewModel.videoTranscoder.transcode(it, this@PostDraftActivity.getFilesDir().absolutePath)
            }
        }
    }

    /**
     * System back never closes the screen directly; the dialog decides whether to save, discard or
     * stay.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN shifts the window so the focused field stays visible instead of resizing the
        // layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        _binding = ActivityPostDraftBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        val postDraftManager = ChannelsApplicationManager.postDraftManager
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")

        // A serialized POST_DRAFT wins. Otherwise a FILE_PATH recording result is turned into a
        // new draft by the draft manager. With neither extra the activity finishes and returns
        // before any view model or view is set up.
        val postDraft: PostDraft = intent.getSerializableExtra("POST_DRAFT") as? PostDraft ?: run {
            val filePath =
                intent.getParcelableExtra<RecordingResult>("FILE_PATH") ?: run {
                    finish()
                    return
                }
            postDraftManager.createPostDraft(channel, filePath)
        }

        // The lambda supplies the view model's constructor arguments, including a delegate whose
        // upload-start callback closes this screen.
        _viewModel = viewModel {
            PostDraftViewModel(
                postDraft = postDraft,
                channelValue = channel,
                currentChannelMemberValue = intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER"),
                currentUserValue = intent.getNonNullParcelableExtra("CURRENT_USER"),
                _resourceProvider = PostDraftResourceProvider(applicationContext),
                headerViewResourceProvider = HeaderViewResourceProvider(applicationContext),
                _repositoryBundle = RepositoryBundle(),
                videoTranscoderDelegate = object : VideoTranscoderDelegate {},
                videoTranscoderResourceProvider = VideoTranscoderResourceProvider(applicationContext),
                _delegate = object : NewPostActivityViewModelDelegate {
                    override fun onUploadStarted() {
                        finish()
                    }
                }
            )
        }.value

        // Show the draft's link in the link view once it is first set.
        _viewModel.setOnFirstLinkUpdate { link -> _attachLinkView.updateLink(link) }

        // Removing the link clears it and drops the forced display of the link section that the
        // add-link button turns on.
        _attachLinkView.configure(
            this@PostDraftActivity, _viewModel.attachLinkViewModel,
            object : AddLinkDelegate {
                override fun onRemoveLinkClick() {
                    _viewModel.setLink(null)
                    _viewModel.setForceShowLinkSection(false)
                }
            })

        // The overlay observes the same transcoder the view model owns, so it reflects the
        // transcoding started from onActivityResult.
        _transcodeOverlay.configure(this, _viewModel.videoTranscoder)

        configureHeaderView()

        configureEditTexts(postDraft)
        setClickListeners()

        // Each binding below is tied to this activity, so the views follow the view model's values
        // for as long as the screen lives.
        _viewModel.primaryMessageThumbnail.bindUri(this, _postThumb)

        // One flag drives both the link view's visibility and the add-link button's enabled state.
        _viewModel.addLinkButtonIsEnabled.bindGone(this, _attachLinkView)
        _viewModel.addLinkButtonIsEnabled.bindEnabled(this, _attachLinkButton)

        _viewModel.videoAttachmentThumbnail.bindUri(this, _videoAttachmentThumb)
        // The same pattern applies to video, where one flag controls the attachment group's
        // visibility and the add-video button.
        _viewModel.addVideoButtonIsEnabled.bindGone(this, _videoAttachmentVisibilityGroup)
        _viewModel.addVideoButtonIsEnabled.bindEnabled(this, _attachVideoButton)
        _viewModel.videoLengthString.bind(this, _videoAttachmentLength)

        // A null transcoder path is ignored, and each non-null path becomes the draft's video
        // attachment URL.
        _viewModel.videoTranscoder.videoPath.bind(this) {
            it?.let { url ->
                _viewModel.setVideoAttachmentUrl(url)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This is skipped during recreation after a configuration change.
        if (!isChangingConfigurations) {
            _viewModel.videoTranscoder.cleanupTranscoder()
        }
    }

    /**
     * The keyboard is hidden on every pause, and the draft is saved only when the view model's
     * shouldSave flag is set.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()

        if (_viewModel.shouldSave) {
            _viewModel.saveDraft()
        }
    }

    /**
     * Passes the result to the generated handler. That handler calls getMediaPicker when
     * permission is granted and onStorageDenied when the user chose never ask again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Shows an explanation dialog whose dismiss callback does nothing.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        showPermissionDeniedDialog(R.string.permission_denied_title,
            R.string.permission_denied_message) { }
    }

    /**
     * Link opens the keyboard on the link view and forces the link section visible. Video runs the
     * permission-checked picker. Remove clears the selected video.
     */
    fun setClickListeners() {
        _attachLinkButton.setOnClickListener {
            showKeyboard(_attachLinkView)
            _viewModel.setForceShowLinkSection(true)
        }
        _attachVideoButton.setOnClickListener {
            getMediaPickerWithPermissionCheck()
        }
        _videoAttachmentRemove.setOnClickListener {
            _viewModel.clearSelectedVideo()
        }
        _videoAttachmentPlay.setOnClickListener {
            // Preview opens only when the view model has a media request for the attachment;
            // otherwise the tap does nothing.
            val request = _viewModel.videoAttachmentMediaRequest ?: return@setOnClickListener
            startActivity(
                FullScreenPreviewActivity.getIntent(
                    this,
                    request,
                    _viewModel.currentUserValue,
                    _viewModel.currentChannelMemberValue
                )
            )
        }
    }

    /**
     * New posts offer save, cancel or discard, where discard also cleans up the transcoder.
     * Existing posts get a destructive stop-editing choice that cleans up the transcoder and
     * finishes without calling saveDraft. Cancel dismisses the dialog and leaves the editor open
     * in both cases.
     */
    fun showCancelDialog() {
        if (_viewModel.isNewPost) {
            AlertDialog.Builder(this, R.style.BaseAlertDialogTheme)
                .setTitle(R.string.draft_dialog_title)
                .setMessage(R.string.draft_dialog_body)
                .setPositiveButton(R.string.save) { _, _ ->
                    _viewModel.saveDraft()
                    finish()
                }
                .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                .setNeutralButton(R.string.discard_dialog_buttonText) { _, _ ->
                    _viewModel.discardDraft()
                    _viewModel.videoTranscoder.cleanupTranscoder()
                    finish()
                }
                .show()
        } else {
            AlertDialog.Builder(this, R.style.BaseAlertDialogTheme_Destructive)
                .setTitle(R.string.stop_editing)
                .setMessage(R.string.effects_lost_alert_description)
                .setPositiveButton(R.string.stop_editing_dialog_buttonText) { _, _ ->
                    _viewModel.videoTranscoder.cleanupTranscoder()
                    finish()
                }
                .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
        }
    }

    /**
     * All three builders attach the channel, current member and current user under the keys
     * onCreate reads. They replace the intent's flags with FLAG_ACTIVITY_SINGLE_TOP.
     */
    companion object {

        /**
         * Builds a launch from a fresh recording, stored under FILE_PATH, so onCreate creates a
         * new draft from it.
         */
        fun getIntent(
            context: Context,
            recordingResult: RecordingResult,
            channel: Channel,
            currentUser: User,
            currentChannelMember: ChannelMember
        ): Intent {
            return Intent(context, PostDraftActivity::class.java).apply {
                putExtra("FILE_PATH", recordingResult)
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * Builds a launch from an unsaved draft, passed serialized under POST_DRAFT, which
         * onCreate reads with getSerializableExtra.
         */
        fun getIntent(
            context: Context,
            newDraft: NewPostDraft,
            channel: Channel,
            currentUser: User,
            currentChannelMember: ChannelMember
        ): Intent {
            return Intent(context, PostDraftActivity::class.java).apply {
                putExtra("POST_DRAFT", newDraft)
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * Builds a launch from an existing draft under the same POST_DRAFT key, which makes the
         * view model treat the session as editing rather than a new post.
         */
        fun getIntent(
            context: Context,
            existingDraft: ExistingPostDraft,
            channel: Channel,
            currentUser: User,
            currentChannelMember: ChannelMember
        ): Intent {
            return Intent(context, PostDraftActivity::class.java).apply {
                putExtra("POST_DRAFT", existingDraft)
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
