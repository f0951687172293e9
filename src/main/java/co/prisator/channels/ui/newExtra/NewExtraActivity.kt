/*
 * Screen for creating or editing an extra of a channel. It reads the channel, extra type and
 * optional extra from the launching intent and builds a NewExtraViewModel through a custom
 * factory. `configureViewModel` must run first in `onCreate`, since every later configure step
 * reads the lateinit view model. For video, photo and document types it opens a system picker
 * behind a storage permission check, and the picked URI feeds back into the view model; video goes
 * through the transcoder first. Category cells and dialogs create, rename or select categories,
 * and the header action and back paths either save the extra or confirm cancelling.
 */
package co.prisator.channels.ui.newExtra

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityNewExtraBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.category.CategoryCell
import co.prisator.channels.ui.category.CategoryCellDelegate
import co.prisator.channels.ui.category.CategoryCellViewModel
import co.prisator.channels.ui.customViews.DialogEditText
import co.prisator.channels.ui.customViews.DialogEditTextDelegate
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.VideoTranscoderView
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.queryableListComponent.QueryableListAdapter
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.VideoTranscoderDelegate
import co.prisator.channels.util.VideoTranscoderResourceProvider
import co.prisator.channels.util.getImagePickerIntent
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.getPdfPickerIntent
import co.prisator.channels.util.getVideoPickerIntent
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.validateFromImagePicker
import java.io.File
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * The PermissionsDispatcher annotation supplies `getMediaPickerWithPermissionCheck` and the
 * two-argument `onRequestPermissionsResult` used below, and routes their outcome to the annotated
 * methods.
 */
@RuntimePermissions
class NewExtraActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra type travels as its enum ordinal and is turned back into a constant by index
         * in `configureViewModel`, so both sides rely on the same declaration order of
         * ExtraTypeItem. Leaving `editableExtra` out stores a null extra under its key.
         */
        fun getIntent(context: Context, channel: Channel, extraType: ExtraTypeItem, editableExtra: Extra? =
            null): Intent {
            return Intent(context, NewExtraActivity::class.java)
                .apply {
                    putExtra("EXTRA_TYPE", extraType.ordinal)
                    putNonNullParcelableExtra("CHANNEL", channel)
                    putExtra("EDITABLE_EXTRA", editableExtra)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
        }
    }

    /**
     * Assigned only in `configureViewModel`; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _viewModel: NewExtraViewModel
    /**
     * Inflated on first access, which is the `setContentView` call in `onCreate`; the view
     * properties below all resolve through this same binding instance.
     */
    private val _viewBinding: ActivityNewExtraBinding by lazy {
        ActivityNewExtraBinding.inflate(layoutInflater)
    }
    private val _headerView: HeaderView by lazy { _viewBinding.newExtraHeaderView }
    private val _newExtraInformationView: NewExtraInformationView by lazy { _viewBinding.newExtraInformationView }
    private val _createCategoryHeaderView: ExtraCategoryHeaderView by lazy {
        _viewBinding.categorySectionHeader
    }
    private val _categoryRecyclerView: RecyclerView by lazy { _viewBinding.categoryRecyclerview }
    private val _categoryEmptyCardView: AddCategoryPlaceholderView by lazy {
        _viewBinding.addCategoryPlaceholderView
    }
    private val _videoTranscoderView: VideoTranscoderView by lazy {
        _viewBinding.transcoderOverlay
    }

    private fun configureViewModel() {
        // The extra type is mandatory: a missing value hits the `!!` and throws, and an ordinal
        // outside the enum's range throws from `get`. For example, ordinal 2 yields the third
        // declared constant.
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
        // -1 marks a missing extra type
        val extraType =
            intent.getIntExtra(
                "EXTRA_TYPE",
                -1
            ).takeUnless { it == -1 }?.let { ExtraTypeItem::class.java.enumConstants?.get(it) }!!
        // Null when `getIntent` was called without an extra to edit.
        val editableExtra = intent.getParcelableExtra<Extra>("EDITABLE_EXTRA")
        // The factory runs only when no NewExtraViewModel exists yet for this activity, so after a
        // configuration change the surviving instance is returned and the intent values read above
        // are not used again.
        _viewModel = viewModels<NewExtraViewModel> {
            object : ViewModelProvider.Factory {
                override
                fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return NewExtraViewModel(
                        channel,
                        extraType,
                        editableExtra,
                        HeaderViewResourceProvider(applicationContext),
                        NewExtraResourceProvider(applicationContext),
                        RepositoryBundle(),
                        object : VideoTranscoderDelegate {},
                        VideoTranscoderResourceProvider(applicationContext),
                        MainResourceProvider(applicationContext)
                    ) as T
                }
            }
        }.value
    }

    private fun configureCategoryListAdapter() {
        // The adapter takes the view model as its query source and this activity as lifecycle
        // owner for its cells.
        val categoryListAdapter =
            object : QueryableListAdapter<Category, CategoryCellViewModel, CategoryCell>(
                R.layout.category_cell,
                _viewModel,
                this
            ) {

                override fun createViewHolder(
                    lifecycleOwner: LifecycleOwner,
                    view: View
                ): CategoryCell {
                    return CategoryCell(lifecycleOwner, view)
                }

                override fun onBindViewHolder(viewHolder: CategoryCell) {
                    // The delegate is reassigned on every bind, so a recycled cell reports the
                    // category it currently shows.
                    viewHolder.delegate = object : CategoryCellDelegate {

                        override fun onCategorySelected(category: Category) {
                            _viewModel.updateSelectedCategory(category)
                        }

                        override fun onCategoryEditSelected(category: Category) {
                            showCreateCategoryDialog(category)
                        }
                    }
                }
            }
        _categoryRecyclerView.layoutManager = LinearLayoutManager(this)
        // Results of the categories query are pushed into the adapter for as long as this
        // activity's lifecycle allows.
        _viewModel.categoriesQueryResult.bind(this, categoryListAdapter)
        _categoryRecyclerView.adapter = categoryListAdapter
    }

    private fun configureHeaderView() {
        _headerView.configure(
            this,
            object : HeaderViewDelegate {
                // The activity finishes right after asking the view model to create the extra,
                // without waiting for any outcome.
                override fun onHeaderActionPressed() {
                    _viewModel.createExtra()
                    finish()
                }

                override fun onHeaderBackPressed() {
                    showCancelDialog()
                }
            },
            _viewModel.headerViewModel
        )
    }

    private fun configureObservers() {
        // Keeps the header action button's active state in step with whether the view model
        // considers the form complete.
        _viewModel.headerActionEnabled.bind(this) {
            _viewModel.headerViewModel.setShowActionButtonActive(it)
        }
        // Picked videos are not set directly: once transcoding publishes a file path, it becomes a
        // file URI on the view model. Null paths are ignored.
        _viewModel.videoTranscoder.videoPath.bind(this) { videoPath ->
            videoPath?.let { _viewModel.updateUri(Uri.fromFile(File(it))) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the layout from resizing or panning when the soft keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(_viewBinding.root)

        configureViewModel()
        _createCategoryHeaderView.configure(this, _viewModel.categoryHeaderViewModel)
        _newExtraInformationView.configure(this, _viewModel.informationViewModel)
        _categoryEmptyCardView.configure(this, _viewModel.addCategoryPlaceHolderViewModel)
        _videoTranscoderView.configure(this, _viewModel.videoTranscoder)

        when (_viewModel.extraType) {
            // The picker opens only on first creation; after recreation `savedInstanceState` is
            // non-null, so a rotation does not launch it again. Other extra types skip the picker
            // entirely.
            ExtraTypeItem.VIDEO, ExtraTypeItem.PHOTO, ExtraTypeItem.DOCUMENT -> if (savedInstanceState == null) {
                getMediaPickerWithPermissionCheck()
            }
            else -> pass
        }
        configureHeaderView()
        configureObservers()
        configureCategoryListAdapter()
        setListeners()
        // The always-enabled callback turns system back into the cancel confirmation instead of an
        // immediate finish.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showCancelDialog()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is skipped during recreation after a configuration change.
        if (!isChangingConfigurations) {
            // On a configuration change the view model and its transcoder survive, so cleanup runs
            // only when the activity is really going away.
            _viewModel.videoTranscoder.cleanupTranscoder()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher handler, which then calls `getMediaPicker`
        // or `onStorageDenied`.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun getMediaPicker() {
        // Request codes 0 for video, 1 for photo and 2 for document are matched again in
        // `onActivityResult`.
        when (_viewModel.extraType) {
            ExtraTypeItem.VIDEO -> {
                startActivityForResult(getVideoPickerIntent(), 0)
            }
            ExtraTypeItem.PHOTO -> {
                startActivityForResult(getImagePickerIntent(), 1)
            }
            ExtraTypeItem.DOCUMENT -> {
                startActivityForResult(getPdfPickerIntent(), 2)
            }
            else -> pass
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        // The trailing lambda is empty, so closing the dialog leaves the activity open as it is.
        showPermissionDeniedDialog(
            R.string.channels_storage_permission_denied_title,
            R.string.channels_storage_permission_denied_message
        ) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as the user backing out of the picker, is logged
        // and ends the activity.
        if (resultCode == Activity.RESULT_OK) {
            Log.info(
                "NewExtraActivity",
                "new extra media selection success data=${data?.data}",
                mapOf(ChannelsKey.CHANNEL_ID to _viewModel.channel.id)
            )
            // `let` yields null when `data` or its URI is null, and the `apply` block below checks
            // for that.
            data?.data?.let {
                when (requestCode) {
                    1 -> {
                        // A photo must pass validation for this channel and the extra-photo upload
                        // event. On failure the URI is cleared and an error dialog is shown
                        // instead.
                        if (it.validateFromImagePicker(
                                this,
                                _viewModel.channel,
                                UploadEvent.EXTRA_PHOTO
                            )
                        ) {
                            _viewModel.updateUri(it)
                        } else {
                            _viewModel.updateUri(null)
                            AlertDialog.Builder(this)
                                .setMessage(R.string.channels_extra_photo_error)
                                .setTitle(R.string.channels_extra_photo_error_title_no_jpg)
                                .setPositiveButton(R.string.channels_ok) { dialog, _ -> dialog.dismiss() }
                                .setOnDismissListener {
                                    // Any dismissal, whether by the OK button or otherwise, closes
                                    // the whole screen.
                                    finish()
                                }
                                .show()
                        }
                    }
                    2 -> {
                        _viewModel.updateUri(it)
                    }
                    0 -> {
                        // The video is transcoded into the app's files directory, and the result
                        // reaches the view model through the `videoPath` observer set up in
                        // `configureObservers`.
                        _viewModel.videoTranscoder.transcode(it, filesDir.absolutePath)
                    }
                    else -> {
                        // An unrecognised request code ends the activity.
                        finish()
                    }
                }
            }.apply {
                // no media was returned
                if (this == null) {
                    finish()
                }
            }
        } else {
            Log.info(
                "NewExtraActivity",
                "new extra media selection cancelled or failed",
                mapOf(ChannelsKey.CHANNEL_ID to _viewModel.channel.id)
            )
            finish()
        }
    }

    private fun setListeners() {
        // The section header and the empty-list placeholder both open the dialog in create mode.
        _createCategoryHeaderView.setOnClickListener {
            showCreateCategoryDialog()
        }
        _categoryEmptyCardView.setOnClickListener {
            showCreateCategoryDialog()
        }
    }

    private fun showCancelDialog() {
        // Confirming cleans up the transcoder and closes the screen, while the negative button
        // only dismisses and keeps the user here.
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setTitle(_viewModel.cancelAlertTitle)
            .setMessage(R.string.cancel_message)
            .setPositiveButton(R.string.cancel_alert_confirmation) { _, _ ->
                _viewModel.videoTranscoder.cleanupTranscoder()
                finish()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * A null category means create mode, with empty input and the create title. A category means
     * edit mode, with its name prefilled and the manage title.
     */
    private fun showCreateCategoryDialog(category: Category? = null) {
        DialogEditText(
            context = this,
            editTextDefaultInput = category?.name ?: "",
            editTextHint = getString(R.string.create_category_default_name),
            titleRes = if (category == null) {
                R.string.create_category_title
            } else {
                R.string.manage_category_title
            },
            messageRes = R.string.create_category_allow,
            positiveStringRes = R.string.create_category_save,
            negativeStringRes = R.string.cancel,
            enableOnChange = true,
            delegate = object : DialogEditTextDelegate {
                override fun onPositiveClicked(input: String) {
                    // Saving an unchanged name in edit mode does nothing. In create mode
                    // `category?.name` is null, which never equals the input string, so this check
                    // never stops a create.
                    if (category?.name == input) {
                        return
                    }

                    // The same check guards renames. For example, renaming "Tips" to another name
                    // the view model already rejects shows the toast and changes nothing.
                    if (!_viewModel.canCreateCategory(input)) {
                        Toast.makeText(
                            this@NewExtraActivity,
                            getString(R.string.create_category_validation_existing_category),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        // An edited category is renamed in place; otherwise a new category is
                        // created with the input as its name.
                        category?.let {
                            _viewModel.updateCategory(it, input)
                        } ?: run {
                            _viewModel.createCategory(input)
                        }
                    }
                }
            }
        )
    }
}
