/*
 * Shows the signed-in user's own profile within a channel. getIntent packs the channel, the member
 * and a push flag into the intent as extras. createViewModel builds a CurrentUserProfileViewModel
 * through a ViewModelProvider factory, so the provider keeps the same instance across
 * configuration changes. After the base setup, onCreate binds the view model's name, email, phone,
 * pronouns and about LiveData to text views. It also makes the account text open the profile link.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.databinding.ActivityCurrentUserProfileBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindTextColor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.MCAuthableLinks
import co.prisator.channels.util.putNonNullParcelableExtra

class CurrentUserProfileActivity : BaseProfileActivity<CurrentUserProfileViewModel, ActivityCurrentUserProfileBinding>() {
    companion object {
        /**
         * With SINGLE_TOP, if this activity is already on top of the task, the intent goes to that
         * instance instead of creating a second copy.
         */
        fun getIntent(context: Context, channel: Channel, channelMember: ChannelMember, fromPush: Boolean): Intent =
            Intent(context, CurrentUserProfileActivity::class.java).apply {
                // The keys CHANNEL, CHANNEL_MEMBER and FROM_PUSH must match the code that reads
                // these extras back; if one is renamed here alone, that value is lost.
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CHANNEL_MEMBER", channelMember)
                putExtra("FROM_PUSH", fromPush)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    override val viewBinding: ActivityCurrentUserProfileBinding by lazy {
        ActivityCurrentUserProfileBinding.inflate(layoutInflater)
    }

    override val profileHeaderView: ProfileHeaderView by lazy { viewBinding.profileHeaderView }
    override val startChatLoadingProgress: ProgressBar by lazy { viewBinding.loadingIndicator }
    val _nameText: TextView by lazy { viewBinding.profileName }
    val _emailText: TextView by lazy { viewBinding.email }
    val _phoneText: TextView by lazy { viewBinding.phone }
    val _pronouns: TextView by lazy { viewBinding.pronouns }
    val _about: TextView by lazy { viewBinding.profileAbout }
    val _myAccountText: TextView by lazy { viewBinding.editProfile }

    override fun createViewModel(channel: Channel, channelMember: ChannelMember): CurrentUserProfileViewModel =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and returns this type every time. The unchecked cast
            // holds only because the lookup below asks for this same class. The factory runs only
            // when the provider has no stored instance, so a recreated activity keeps the first
            // channel and member.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CurrentUserProfileViewModel(
                channel = channel,
                channelMemberValue = channelMember,
                resourceProvider = ProfileResourceProvider(applicationContext),
                repositoryBundle = RepositoryBundle()
            ) as T
        })[CurrentUserProfileViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureObservables()
        setClickListeners()
    }

    private fun configureObservables() {
        viewModel.userName.bind(this, _nameText)
        viewModel.userEmail.bind(this, _emailText)
        viewModel.userPhone.bind(this, _phoneText)
        viewModel.userPronouns.bind(this, _pronouns)
        viewModel.userAbout.bind(this, _about)

        // Pronouns and about also have their text color bound, to the same views that show their
        // text.
        viewModel.userPronounsColor.bindTextColor(this, _pronouns, this)
        viewModel.userAboutColor.bindTextColor(this, _about, this)
    }

    fun setClickListeners() {
        // Created but not attached to any view
        val addPhotoListener = View.OnClickListener {
            startActivity(
                AddPhotoProfileActivity.getIntent(
                    this,
                    viewModel.channel,
                    viewModel.channelMemberValue
                )
            )
        }

        _myAccountText.setOnClickListener {
            // The phone is read from the LiveData's current value when the click happens, so it is
            // null if nothing has been emitted yet.
            MCAuthableLinks.openProfile(this, viewModel.userPhone.value)
        }
    }
}
