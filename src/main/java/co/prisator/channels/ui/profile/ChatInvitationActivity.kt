/*
 * Shows a chat-invitation screen for a channel and user, whose title, text, OK button label and
 * profile image come from ChatInvitationViewModel. onCreate inflates the binding before anything
 * touches the lazy view properties, then builds the view model from intent extras and sets up a
 * header whose back arrow closes the screen. Tapping OK closes the screen when
 * isMarcoPoloInstalled returns true and otherwise opens a store listing.
 */
package co.prisator.channels.ui.profile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityProfileChatRequestBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.profileImage.ProfileImageView
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra

class ChatInvitationActivity : FragmentActivity() {

    lateinit var _binding: ActivityProfileChatRequestBinding
    lateinit var _viewModel: ChatInvitationViewModel

    val _userPhoto: ProfileImageView by lazy { _binding.profileChatRequestImg }
    val _title: TextView by lazy { _binding.profileChatRequestTitle }
    val _text: TextView by lazy { _binding.profileChatRequestText }
    val _okButton: Button by lazy { _binding.profileChatRequestOkBtn }
    val _headerView: HeaderView by lazy { _binding.profileChatRequestHeaderView }

    fun configureViewModel() {
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
        // A missing or null USER_ID extra becomes an empty string, so the view model always gets a
        // non-null id even though getIntent accepts null.
        val userId = intent.getStringExtra("USER_ID") ?: ""
        // The factory is used only when viewModelStore has no instance yet, so on recreation the
        // existing view model is reused and the extras just read are ignored.
        _viewModel = ViewModelLazy(
            ChatInvitationViewModel::class,
            { viewModelStore },
            {
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        val resourcePovider = ProfileResourceProvider(applicationContext)
                        val repositories = RepositoryBundle()
                        return ChatInvitationViewModel(
                            channel,
                            userId,
                            resourcePovider,
                            repositories
                        ) as T
                    }
                }
            }
        ).value
    }

    /**
     * Tries the market URL first; when no installed app handles it, startActivity throws
     * ActivityNotFoundException and the store URL is opened instead.
     */
    fun launchPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.marcoPoloMarketURL)))
        } catch (ignored: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.marcoPoloPlayStoreURL)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any use of the lazy view properties, since each reads _binding and
        // would throw while this lateinit is unset.
        _binding = ActivityProfileChatRequestBinding.inflate(layoutInflater)

        setContentView(_binding.root)
        // Runs before the bindings below because they read _viewModel, a lateinit assigned here.
        configureViewModel()

        _viewModel.title.bind(this, _title)
        _viewModel.text.bind(this, _text)
        _viewModel.okButton.bind(this, _okButton)

        _userPhoto.config(_viewModel.profileImageViewModel, this)

        val pageTitle = MutableLiveData(getString(R.string.chat_invitation_screen_title))
        _headerView.configure(
            this,
            object : HeaderViewDelegate {
                override fun onHeaderBackPressed() {
                    finish()
                }

                // The header is built with ActionConfiguration.NONE, and this callback does
                // nothing.
                override fun onHeaderActionPressed() {
                    pass
                }
            },
            HeaderViewViewModel(
                HeaderViewViewModel.BackConfiguration.ARROW,
                pageTitle,
                HeaderViewViewModel.ActionConfiguration.NONE,
                HeaderViewResourceProvider(applicationContext)
            )
        )

        // The install check runs on each tap rather than once at creation.
        _okButton.setOnClickListener {
            if (_viewModel.isMarcoPoloInstalled()) {
                finish()
            } else {
                launchPlayStore()
            }
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the task instead of
         * stacking another.
         */
        fun getIntent(context: Context?, channel: Channel, userId: String?) =
            Intent(context, ChatInvitationActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putExtra("USER_ID", userId)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }
}
