/*
 * Lets a channel member pick a JPEG or PNG image as a profile photo and upload it when they tap
 * Done. onCreate reads the Channel and ChannelMember extras written by getIntent, builds the view
 * model from them, then binds its observables to views and wires the click handlers. A picked
 * image arrives in onActivityResult and is handed to the view model, whose observables switch the
 * edit button, placeholder text, progress bar and displayed image. On Done, the view model decides
 * whether an upload is needed, and the activity finishes in every outcome.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityProfileAddPhotoBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra

class AddPhotoProfileActivity : FragmentActivity() {

    private lateinit var _viewModel: AddPhotoProfileViewModel
    private    lateinit var _binding: ActivityProfileAddPhotoBinding
    /**
     * These lazy lookups read _binding, so they must not be touched before onCreate assigns it, or
     * the lateinit access throws.
     */
    private val _doneBtn by lazy { _binding.addPhotoDoneBtn }
    private val _profileImg by lazy { _binding.addPhotoProfileImg }
    private val _editProfileImgBtn by lazy { _binding.addPhotoEditBtnBackground }
    private val _addPhotoText by lazy { _binding.addPhotoPlaceholderMsg }
    private val _uploadProgessBar by lazy { _binding.addPhotoProgressBar }
    private val _addPhotoEditBtn by lazy { _binding.addPhotoEditBtn }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityProfileAddPhotoBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Both keys are written by getIntent below, so start this activity through it.
        val channel = intent.getNonNullParcelableExtra<Channel>(CHANNEL)
        val channelMember = intent.getNonNullParcelableExtra<ChannelMember>(CURRENT_CHANNEL_MEMBER)
        _viewModel = viewModel { AddPhotoProfileViewModel(channel, channelMember, RepositoryBundle()) }.value

        configureObservables()
        setClickListeners()
    }

    private fun configureObservables() {
        // One flag drives both bindings, so the edit button and the placeholder text switch
        // together.
        _viewModel.showEditPhoto.bindVisible(this, _editProfileImgBtn)
        _viewModel.showEditPhoto.bindGone(this, _addPhotoText)
        _viewModel.showUploadProgress.bindVisible(this, _uploadProgessBar)
        _viewModel.imgToDisplay.bind(this, _profileImg)
    }

    private fun setClickListeners() {
        _doneBtn.setOnClickListener {
            // When no upload is needed, the activity just finishes.
            if (_viewModel.updateShouldUpload()) {
                _viewModel.uploadImg {
                    // The callback's Boolean reports upload success; on failure a toast is shown
                    // before finishing, so the user is never left on this screen.
                    if (it) {
                        finish()
                    } else {
                        Toast.makeText(this, getString(R.string.update_profile_failure_image), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            } else {
                finish()
            }
        }

        // The image and the edit button open the same picker with the same request code.
        _profileImg.setOnClickListener {
            startActivityForResult(getPhotoPickerIntent(), RC_IMAGE_CAPTURE)
        }

        _addPhotoEditBtn.setOnClickListener {
            startActivityForResult(getPhotoPickerIntent(),
                RC_IMAGE_CAPTURE)
        }
    }

    private fun getPhotoPickerIntent(): Intent {
        // ACTION_PICK is typed to any image, and EXTRA_MIME_TYPES narrows the choice to JPEG and
        // PNG for pickers that honour it.
        return Intent(Intent.ACTION_PICK).apply {
            type = MIME_IMAGE_ANY
            val mimeTypes = arrayOf(MIME_JPEG, MIME_PNG)
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns here, so the current image is kept.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == RC_IMAGE_CAPTURE && data != null) {
            // A result without a URI is ignored.
            data.data?.let {
                _viewModel.setProfileImageFromGallery(it)
            }
        }
    }

    companion object {
        private const val MIME_IMAGE_ANY = "image/*"
        private const val MIME_JPEG = "image/jpeg"
        private const val MIME_PNG = "image/png"
        /**
         * Matched in onActivityResult to recognise results from the photo picker.
         */
        private const val RC_IMAGE_CAPTURE = 0

        const val CHANNEL = "CHANNEL"
        const val CURRENT_CHANNEL_MEMBER = "CURRENT_CHANNEL_MEMBER"

        fun getIntent(context: Context?, channel: Channel, channelMember: ChannelMember) =
            Intent(context, AddPhotoProfileActivity::class.java).apply {
                putNonNullParcelableExtra(CHANNEL, channel)
                putNonNullParcelableExtra(CURRENT_CHANNEL_MEMBER, channelMember)
                // If this activity is already on top, the intent goes to the existing instance, so
                // onCreate does not read the new extras.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }
}
