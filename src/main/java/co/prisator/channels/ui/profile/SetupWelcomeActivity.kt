/*
 * Shows the setup screen whose button leads a member on to record a welcome video. getIntent
 * stores the channel, member and user as required extras under string keys, and onCreate reads
 * them back with the same keys, so the two sides must change together. The header and the button
 * are set up only after the binding exists. The button passes all three values on to
 * WelcomeVideoRecorderActivity.
 */
package co.prisator.channels.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivitySetupWelcomeBinding
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra

class SetupWelcomeActivity : AppCompatActivity() {

    private lateinit var _binding: ActivitySetupWelcomeBinding

    /**
     * Both lazy views read _binding, so touching them before onCreate assigns it throws.
     */
    private val _addVideoButton: Button by lazy { _binding.setupWelcomeButton }
    private val _headerView: HeaderView by lazy { _binding.setupWelcomeHeaderView }

    companion object {
        fun getIntent(context: Context, channel: Channel, currentChannelMember: ChannelMember, currentUser: User): Intent {
            return Intent(context, SetupWelcomeActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)

                // With SINGLE_TOP, an instance already on top of the task receives the intent
                // instead of a second one being created.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    private fun configureHeader() {
        // With the cancel back button and no action, the user can only leave this screen or press
        // the setup button.
        val headerViewViewModel = HeaderViewViewModel(
            backConfiguration = HeaderViewViewModel.BackConfiguration.CANCEL,
            headerTitle = MutableLiveData(resources.getString(R.string.edit_pic)),
            actionConfiguration = HeaderViewViewModel.ActionConfiguration.NONE,
            _resourceProvider = HeaderViewResourceProvider(applicationContext)
        )

        // Both header callbacks close the screen without a result.
        _headerView.configure(this, object : HeaderViewDelegate {

            override fun onHeaderBackPressed() {
                finish()
            }

            override fun onHeaderActionPressed() {
                finish()
            }
        }, headerViewViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before configureHeader and the click listener, since both reach views
        // through the lazy properties.
        _binding = ActivitySetupWelcomeBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
        val channelMember = intent.getNonNullParcelableExtra<ChannelMember>("CURRENT_CHANNEL_MEMBER")
        val currentUser = intent.getNonNullParcelableExtra<User>("CURRENT_USER")

        configureHeader()

        _addVideoButton.setOnClickListener {
            startActivity(WelcomeVideoRecorderActivity.getIntent(this, channel, channelMember, currentUser))
            // Finishing here means that leaving the recorder does not return to this setup screen.
            finish()
        }
    }
}
