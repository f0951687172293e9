/*
 * Shows a channel member's profile on top of BaseProfileActivity, giving it lazily inflated views
 * and a view model built from the given channel and member. After the base onCreate, it routes
 * chat button taps to onChatButtonPressed and binds the view model's about text, button label and
 * about-visibility flag to views. getIntent packs the channel, member and push flag under string
 * keys, with FLAG_ACTIVITY_SINGLE_TOP so an instance already on top of the task is reused.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.databinding.ActivityChannelMemberProfileBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.putNonNullParcelableExtra

class ChannelMemberProfileActivity :
    BaseProfileActivity<ChannelMemberProfileViewModel, ActivityChannelMemberProfileBinding>() {

    /**
     * Inflated on first access; every view property below reads through this one binding.
     */
    override val viewBinding: ActivityChannelMemberProfileBinding by lazy {
        ActivityChannelMemberProfileBinding.inflate(layoutInflater)
    }

    override val profileHeaderView: ProfileHeaderView by lazy { viewBinding.profileHeaderView }

    override val startChatLoadingProgress: ProgressBar by lazy { viewBinding.loadingIndicator }

    val _startChatButton: TextView by lazy { viewBinding.chat }
    val _about: TextView by lazy { viewBinding.about }
    val _aboutVisbilityGroup: Group by lazy { viewBinding.aboutMeVisibilityGroup }

    private fun configureObservables() {
        viewModel.channelMemberAbout.bind(this, _about)
        viewModel.chatInviteButtonText.bind(this, _startChatButton)
        // The flag goes to a Group rather than one view; a ConstraintLayout Group applies its
        // visibility to every view it references.
        viewModel.shouldShowChannelMemberAbout.bindVisible(this, _aboutVisbilityGroup)
    }

    fun configureClickListeners() {
        _startChatButton.setOnClickListener { onChatButtonPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureClickListeners()
        // Runs after super.onCreate because it reads viewModel, which this class does not declare
        // and so takes from the base class.
        configureObservables()
    }

    /**
     * The factory runs only when viewModelStore holds no instance yet; after a configuration
     * change the stored view model is returned and the channel and member passed here go unused.
     */
    override fun createViewModel(channel: Channel, channelMember: ChannelMember) = ViewModelLazy(
        ChannelMemberProfileViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ChannelMemberProfileViewModel(
                        channel,
                        channelMember,
                        ProfileResourceProvider(applicationContext),
                        RepositoryBundle()
                    ) as T
            }
        }
    ).value

    companion object {
        fun getIntent(context: Context, channel: Channel, channelMember: ChannelMember, fromPush: Boolean) =
            Intent(context, ChannelMemberProfileActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CHANNEL_MEMBER", channelMember)
                putExtra("FROM_PUSH", fromPush)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }
}
