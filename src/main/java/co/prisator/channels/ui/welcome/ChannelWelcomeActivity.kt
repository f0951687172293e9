/*
 * Shows a channel's name and thumbnail as a welcome step. The Next button then opens the
 * fullscreen welcome flow and closes this screen. getIntent stores the channel, the current user
 * and the channel member under fixed keys. The view model factory reads them back under the same
 * keys, so the two key sets must stay in step. In onCreate, the binding has to be inflated before
 * any of the lazy view fields are read.
 */
package co.prisator.channels.ui.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.prisator.channels.databinding.ActivityChannelWelcomeBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra

import com.facebook.drawee.view.SimpleDraweeView

class ChannelWelcomeActivity : FragmentActivity() {

    companion object {
        /**
         * Bundles everything the factory later needs. FLAG_ACTIVITY_SINGLE_TOP reuses an instance
         * already at the top of the task instead of stacking a second one.
         */
        fun getIntent(
            context: Context,
            channel: Channel,
            currentUser: User,
            currentChannelMember: ChannelMember
        ): Intent =
            Intent(context, ChannelWelcomeActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    private lateinit var _binding: ActivityChannelWelcomeBinding
    private lateinit var _viewModel: ChannelWelcomeViewModel

    /**
     * These lazy lookups read _binding, so touching them before onCreate assigns it throws for an
     * uninitialized lateinit.
     */
    private val _channelNameText: TextView by lazy {
        _binding.channelWelcomeName
    }

    private val _image: SimpleDraweeView by lazy {
        _binding.channelWelcomeImage
    }

    private val _buttonNext: Button by lazy {
        _binding.channelWelcomeButton
    }

    /**
     * ViewModelProvider calls this only when no stored ChannelWelcomeViewModel exists for this
     * activity. A rebuilt activity keeps the old instance and its RepositoryBundle.
     */
    private val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
            val user = intent.getNonNullParcelableExtra<User>("CURRENT_USER")
            val channelMember = intent.getNonNullParcelableExtra<ChannelMember>("CURRENT_CHANNEL_MEMBER")
            return ChannelWelcomeViewModel(
                channel,
                user,
                channelMember,
                RepositoryBundle()
            ) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityChannelWelcomeBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // Must follow the binding setup, because the bind calls below pass this activity as owner
        // and use the lazily resolved views.
        _viewModel = ViewModelProvider(this, viewModelFactory).get(ChannelWelcomeViewModel::class.java)

        // Bind the image to the image view
        _viewModel.image.bind(this, _image)
        _viewModel.channelName.bind(this, _channelNameText)

        // finish() runs right after starting the next screen, so back navigation does not return
        // to this welcome page.
        _buttonNext.setOnClickListener {
            WelcomesViewManager.presentWithFullscreen(this, _viewModel.channel, _viewModel.currentUserValue, _viewModel.currentChannelMember)
            finish()
        }
    }
}
