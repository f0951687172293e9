/*
 * Shows a channel member's profile screen, binding observable view model values (chat invite text,
 * email, last active and joined dates, about text, text colors and visibility) to views from a
 * generated layout binding. onCreate runs the base class setup, then the bindings, then the chat
 * button listener. The view model is built in createViewModel from the channel and member.
 * getIntent packs those two objects and a push flag into the extras that open this screen.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import co.prisator.channels.analytics.MemberDirectoryAnalytics
import co.prisator.channels.databinding.ActivityChannelMemberLeaderProfileBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindTextColor
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.putNonNullParcelableExtra

class ChannelMemberLeaderProfileActivity : BaseProfileActivity<ChannelMemberLeaderProfileViewModel, ActivityChannelMemberLeaderProfileBinding>() {
    /**
     * Inflated on first access, so every view field below inflates the layout the first time it is
     * read.
     */
    public override val viewBinding: ActivityChannelMemberLeaderProfileBinding by lazy {
        ActivityChannelMemberLeaderProfileBinding.inflate(layoutInflater)
    }

    /**
     * The chat button is the binding's marcoPoloTxt view; it gets both the invite text and the
     * chat click listener.
     */
    val _startChatButton by lazy { viewBinding.marcoPoloTxt }
    val _joinedDate by lazy { viewBinding.joinedDate }
    val _lastActive by lazy { viewBinding.lastActiveDate }
    val _email by lazy { viewBinding.userEmail }
    val _aboutHeader by lazy { viewBinding.aboutHeader }
    val _aboutCard by lazy { viewBinding.aboutCard }
    val _about by lazy { viewBinding.profileAbout }

    override val profileHeaderView: ProfileHeaderView by lazy { viewBinding.profileHeaderView }

    override val startChatLoadingProgress: ProgressBar by lazy { viewBinding.loadingIndicator }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureObservables()
        configureClickListeners()
    }

    private fun configureObservables() {
        viewModel.chatInviteButtonText.bind(this, _startChatButton)
        viewModel.userEmail.bind(this, _email)
        viewModel.userLastActive.bind(this, _lastActive)
        viewModel.userJoinedDate.bind(this, _joinedDate)
        viewModel.lastActiveDateColor.bindTextColor(this, _lastActive, this)
        viewModel.emailTextColor.bindTextColor(
            this,
            _email,
            this
        )
        viewModel.channelMemberAbout.bind(this, _about)
        // Keeps the leader's own membership loaded, so the email subject carries the leader's name.
        viewModel._currentUserChannelMember.bind(this) {}
        // Header and card follow the same flag, so the about section shows or hides as one unit.
        viewModel.shouldShowChannelMemberAbout.bindVisible(this, _aboutHeader)
        viewModel.shouldShowChannelMemberAbout.bindVisible(this, _aboutCard)
        // The email click listener follows availability: it is attached when true and cleared when
        // false, so tapping an unavailable email does nothing.
        viewModel.userEmailAvailable.bind(this) {
            if (it) {
                _email.setOnClickListener {
                    MemberDirectoryAnalytics.profileEmail()
                    // The recipient is taken from the displayed email text rather than the view
                    // model, and the subject comes from viewModel.emailSubject. The chooser lets
                    // the user pick the sending app.
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(_email.text.toString()))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, viewModel.emailSubject)
                    emailIntent.type = "text/html"
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            "Send mail"
                        )
                    )
                }
            } else _email.setOnClickListener(null)
        }
    }

    fun configureClickListeners() {
        _startChatButton.setOnClickListener { onChatButtonPressed() }
    }

    override fun createViewModel(channel: Channel, channelMember: ChannelMember): ChannelMemberLeaderProfileViewModel =
        viewModel {
            ChannelMemberLeaderProfileViewModel(
                channel,
                channelMember,
                ProfileResourceProvider(
                    applicationContext
                ),
                RepositoryBundle()
            )
        }.value

    companion object {
        fun getIntent(
            context: Context,
            channel: Channel,
            channelMember: ChannelMember,
            fromPush: Boolean
        ): Intent {
            return Intent(context, ChannelMemberLeaderProfileActivity::class.java).apply {
                // The extras are keyed "CHANNEL", "CHANNEL_MEMBER" and "FROM_PUSH", so whatever
                // reads them must use the same strings.
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CHANNEL_MEMBER", channelMember)
                putExtra("FROM_PUSH", fromPush)
                // With SINGLE_TOP, an instance already at the top of the task is reused instead of
                // a second one being stacked.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
