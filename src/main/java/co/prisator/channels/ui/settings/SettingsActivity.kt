/*
 * Hosts the channel settings list on the generic diffable screen. The view model is built lazily
 * from three parcelable extras, the cell factory turns its sections into rows, and taps come back
 * to this activity through the row listener and the header delegate. Each row tap is first
 * reported to the view model, then sent to a sub-screen, an external profile link or a sign-out
 * dialog. A progress dialog shown before the profile link opens is hidden in onPause under the
 * same tag.
 */
package co.prisator.channels.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityDiffableBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.diffable.DiffableResourceProvider
import co.prisator.channels.ui.profile.ProfileViewManager
import co.prisator.channels.ui.settingsSubmenu.SettingsSubmenu
import co.prisator.channels.ui.settingsSubmenu.SettingsSubmenuActivity
import co.prisator.channels.util.pass
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.hideProgressDialog
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showProgressDialogWithTitle
import co.prisator.channels.util.MCAuthableLinks
import com.xwray.groupie.Item

/**
 * The header delegate's onBackPressed is not overridden here, so it goes to the activity's
 * inherited back handling.
 */
class SettingsActivity : DiffableActivity<ActivityDiffableBinding, SettingsViewSections, SettingsSectionType, SettingsDiffableCellFactory, SettingsViewModel>(),SettingsItemViewListener,SettingsHeaderDelegate {
    override val viewBinding by lazy {
        ActivityDiffableBinding.inflate(layoutInflater)
    }

    override var recyclerView: RecyclerView? = null

    /**
     * Built on first access, so the extras are read only once per instance; the three keys must
     * match those written by getIntent.
     */
    override val viewModel: SettingsViewModel by lazy {
        viewModel<SettingsViewModel> {
            val channel: Channel = intent.getNonNullParcelableExtra("CHANNEL")
            val currentChannelMember: ChannelMember = intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER")
            val currentUser: User = intent.getNonNullParcelableExtra("CURRENT_USER")
            val provider = DiffableResourceProvider(applicationContext)

            SettingsViewModel(channel, currentChannelMember, currentUser, provider, RepositoryBundle())
        }.value
    }

    override val cellFactory by lazy {
        // The activity is passed three times: as lifecycle owner, row listener and header
        // delegate.
        SettingsDiffableCellFactory(this, viewModel, this, this)
    }

    companion object {
        fun getIntent(context: Context, channel: Channel, currentChannelMember: ChannelMember, currentUser: User): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putNonNullParcelableExtra("CHANNEL", channel)
            intent.putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
            intent.putNonNullParcelableExtra("CURRENT_USER", currentUser)
            // With SINGLE_TOP, an instance already on top is reused instead of stacked, and values
            // the lazy view model already read from its original intent are not refreshed.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        recyclerView = viewBinding.diffableRecyclerView

        // This screen shows no header
        viewBinding.diffableHeaderView.visibility = View.GONE
    }

    override fun onClick(item: Item<*>, v: View) {
        // Only settings rows are handled; any other item returns before the click is reported.
        val settingsItemView = item as? SettingsItemView ?: return
        // Reporting happens before routing, so rows that fall to the else branch are still
        // reported.
        viewModel.reportMenuClick(settingsItemView.viewModel.setting)
        when(settingsItemView.viewModel.setting){

            SettingsInfo.MY_ACCOUNT -> {
                // The tag matches the one hidden in onPause, so the dialog closes once this
                // activity pauses, for example when the opened link takes the foreground.
                showProgressDialogWithTitle("", "SettingsActivity")
                MCAuthableLinks.openProfile(this, viewModel.currentUser.phoneNumber)
            }
            SettingsInfo.NOTIFICATIONS -> startActivity(NotificationsSettingsActivity.getIntent(this, viewModel.channel))
            SettingsInfo.HELP_ABOUT_US -> startActivity(SettingsSubmenuActivity.getIntent(this, viewModel.channel, SettingsSubmenu.HELP_AND_ABOUT_US, viewModel.currentChannelMemberValue, viewModel.currentUser))
            SettingsInfo.ADVANCED -> {
                startActivity(SettingsSubmenuActivity.getIntent(this, viewModel.channel, SettingsSubmenu.ADVANCED, viewModel.currentChannelMemberValue, viewModel.currentUser))
            }
            SettingsInfo.SIGN_OUT -> showSignoutDialog()
            else -> pass
        }
    }

    override fun onPause() {
        super.onPause()
        hideProgressDialog("SettingsActivity")
    }

    override fun onSettingsItemViewToggled(model: SettingsItemViewModel, selected: Boolean) {
        // Toggles are ignored on this screen.
        pass
    }

    override fun onEditProfilePressed() {
        // Without a current channel member value the press is ignored.
        val channelMember = viewModel.getChannelMemberValue() ?: return
        ProfileViewManager.presentProfile(this, viewModel.channel, channelMember )
    }


    fun showSignoutDialog(){
        AlertDialog.Builder(this)
            .setTitle(R.string.confirmation_dialog_signout_title)
            .setMessage(R.string.confirmation_dialog_signout_posMsg)
            .setPositiveButton(R.string.confirmation_dialog_signout_ok) { _, _ ->
                UserManager.signOut(this)
            }
            .setNegativeButton(R.string.confirmation_dialog_signout_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
