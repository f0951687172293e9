/*
 * Shows one settings submenu as a list screen and reacts to taps and toggles on its rows.
 * getIntent writes four extras, and the lazily built view model reads them back on first access to
 * create a SettingsSubmenuViewModel. The cell factory turns sections into rows and reports toggles
 * back to this activity, while clicks arrive through onClick. onCreate sets the content view,
 * assigns recyclerView and configures the header.
 */
package co.prisator.channels.ui.settingsSubmenu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityDiffableBinding
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.MarkdownViewActivity
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.ui.diffable.DiffableActivity
import co.prisator.channels.ui.diffable.DiffableResourceProvider
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.settings.SettingsInfo
import co.prisator.channels.ui.settings.SettingsItemView
import co.prisator.channels.ui.settings.SettingsItemViewListener
import co.prisator.channels.ui.settings.SettingsItemViewModel
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.MCEnvironment
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import com.melvinia.beacon.model.BeaconScreens
import com.xwray.groupie.Item

class SettingsSubmenuActivity : DiffableActivity<ActivityDiffableBinding, SettingsSubmenuSections, SettingsSubmenuSection, SettingsSubmenuCellFactory, SettingsSubmenuViewModel>(),
        HeaderViewDelegate,
        SettingsItemViewListener
{
    override val viewBinding by lazy { ActivityDiffableBinding.inflate(layoutInflater) }
    override lateinit var recyclerView: RecyclerView

    // region DiffableActivity

    override val viewModel: SettingsSubmenuViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) : T {
                // The factory runs when viewModel is first read, so the intent must already hold
                // every extra written by getIntent.
                val channel = intent.getNonNullParcelableExtra<Channel>(EXTRA_CHANNEL)
                // A missing submenu extra (-1) fails the non-null check
                val submenu = intent.getIntExtra(EXTRA_SUBMENU, -1)
                        .takeUnless { it == -1 }
                        ?.let { SettingsSubmenu::class.java.enumConstants?.get(it) }!!
                val currentUser = intent.getNonNullParcelableExtra<User>(EXTRA_CURRENT_USER)
                val currentChannelMember = intent.getNonNullParcelableExtra<ChannelMember>(EXTRA_CURRENT_CHANNEL_MEMBER)
                // Both resource providers are built from the application context, not from this
                // activity.
                return SettingsSubmenuViewModel(
                        channel,
                        submenu,
                        currentUser,
                        currentChannelMember,
                        DiffableResourceProvider(applicationContext),
                        HeaderViewResourceProvider(applicationContext),
                        RepositoryBundle()
                ) as T
            }
        }).get(SettingsSubmenuViewModel::class.java)
    }
    // This activity is both the lifecycle owner for the rows and the listener for their toggles.
    override val cellFactory: SettingsSubmenuCellFactory by lazy { SettingsSubmenuCellFactory(this, settingsItemListener = this, DiffableResourceProvider(applicationContext)) }

    // endregion

    // region SettingsItemViewListener

    override fun onSettingsItemViewToggled(model: SettingsItemViewModel, isChecked: Boolean) {
        // Only the caching switch reacts to toggles, and every other setting is ignored here.
        when(model.setting) {
            SettingsInfo.CACHING_ENABLED -> {
                // The new value is saved under the "CACHING_ENABLED" key before any cache work
                // starts, whether the switch turned on or off.
                Preferences.instance.setBoolean("CACHING_ENABLED", isChecked)
                // Turning caching on only saves the preference, while turning it off also clears
                // the item cache and shows a toast from the completion callback.
                if (!isChecked) {
                    ChannelsApplicationManager.itemCache.clearCache(true) {
                        Toast.makeText(this, R.string.settings_advanced_caching_results_dialog_message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> pass
        }
    }

    // endregion

    // region HeaderViewDelegate

    override fun onHeaderBackPressed() {
        // The header's back button goes through the dispatcher, so any registered back callbacks
        // run just as they would for a system back press.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onHeaderActionPressed() {
        pass
    }

    // endregion

    // region Click handling

    override fun onClick(item: Item<*>, view: View) {
        // Taps on items that are not settings rows return without doing anything.
        val setting = (item as? SettingsItemView)?.viewModel?.setting ?: return
        when (setting) {
            // The FAQ and contact-support entries both call BeaconManager.navigate with the view
            // model's channel, member and user. They differ only in the screen and the problem
            // report source they pass.
            SettingsInfo.FAQ -> BeaconManager.navigate(this, viewModel.channelValue, viewModel.currentChannelMemberValue, viewModel.currentUserValue, this, BeaconScreens.DEFAULT, ProblemReportSource.FAQ_MENU)
            SettingsInfo.CONTACT_SUPPORT -> BeaconManager.navigate(this, viewModel.channelValue, viewModel.currentChannelMemberValue, viewModel.currentUserValue, this, BeaconScreens.ASK, ProblemReportSource.CONTACT_SUPPORT_MENU)
            // The privacy policy and terms entries parse a URL string and hand it to whichever app
            // handles ACTION_VIEW.
            SettingsInfo.PRIVACY_POLICY -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.privacyPolicyURLString)))
            SettingsInfo.TERMS_OF_SERVICE -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MCEnvironment.termsURLString)))
            // The licenses entry opens a markdown screen built from a title resource and a raw
            // resource file. VERSION and CACHING_ENABLED fall through to the else branch, so
            // tapping them does nothing.
            SettingsInfo.LICENSES -> startActivity(MarkdownViewActivity.buildStartIntent(this, R.string.ab_title_licenses, R.raw.licenses))
            else -> pass
        }
    }

    // endregion

    // region Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the binding's child views are used.
        setContentView(viewBinding.root)
        // recyclerView is a lateinit property and is first assigned here.
        recyclerView = viewBinding.diffableRecyclerView
        // Reading viewModel here creates it if it does not exist yet.
        viewBinding.diffableHeaderView.configure(this, this, viewModel.headerViewModel)
    }

    // endregion

    companion object {
        const val EXTRA_CHANNEL = "CHANNEL"
        const val EXTRA_SUBMENU = "SUBMENU"
        const val EXTRA_CURRENT_CHANNEL_MEMBER = "CURRENT_CHANNEL_MEMBER"
        const val EXTRA_CURRENT_USER = "CURRENT_USER"

        /**
         * The submenu is stored by its ordinal rather than as a parcelable, and the view model
         * factory above decodes that ordinal.
         */
        fun getIntent(context: Context, channel: Channel, submenu: SettingsSubmenu, currentChannelMember: ChannelMember, currentUser: User) : Intent {
            return Intent(context, SettingsSubmenuActivity::class.java).apply {
                putNonNullParcelableExtra(EXTRA_CHANNEL, channel)
                putExtra(EXTRA_SUBMENU, submenu.ordinal)
                putNonNullParcelableExtra(EXTRA_CURRENT_CHANNEL_MEMBER, currentChannelMember)
                putNonNullParcelableExtra(EXTRA_CURRENT_USER, currentUser)
            }
        }
    }
}
