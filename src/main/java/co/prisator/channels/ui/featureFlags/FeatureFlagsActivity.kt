/*
 * Hosts a debug screen that shows global feature flags and the settings of the passed-in channel
 * in one Groupie list, and acts as the delegate for every cell's change callback. Edits go to
 * FeatureFlagsViewModel, which saves them and records that something changed. On back, a changed
 * state relaunches SplashActivity and finishes this activity and those below it with the same
 * affinity, so setup runs again with the new values.
 */
package co.prisator.channels.ui.featureFlags

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.databinding.ActivityDebugSettingsFeatureFlagsHelperBinding
import co.prisator.channels.datalayer.FeatureFlag
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelSetting
import co.prisator.channels.ui.splash.SplashActivity
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder

class FeatureFlagsActivity : AppCompatActivity(), FeatureFlagItemDelegate,
    ChannelSettingIntCellItemDelegate, ChannelSettingStringCellItemDelegate {

    companion object {
        private const val CHANNEL = "CHANNEL"

        /**
         * Builds the launch intent. The channel must be present, since it is stored as a non-null
         * extra. SINGLE_TOP makes a launch while this screen is already on top reuse that instance
         * instead of stacking another.
         */
        fun getIntent(context: Context, channel: Channel): Intent {
            val i = Intent(context, FeatureFlagsActivity::class.java)
            i.putNonNullParcelableExtra(CHANNEL, channel)
            i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return i
        }
    }

    lateinit var _binding: ActivityDebugSettingsFeatureFlagsHelperBinding
    lateinit var _viewModel: FeatureFlagsViewModel

    /**
     * Lazy, so it reads _binding only on first use, which must come after onCreate assigns it.
     * Earlier access throws because the lateinit is not yet initialized.
     */
    val _featureFlagsRecyclerView: RecyclerView by lazy { _binding.featureFlagsRecyclerView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityDebugSettingsFeatureFlagsHelperBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        val channel = intent.getNonNullParcelableExtra<Channel>(CHANNEL)

        // The provider calls this factory only when it has no stored instance for this activity. A
        // ViewModel kept across configuration changes therefore keeps its original channel and its
        // flagsChanged state.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FeatureFlagsViewModel(channel) as T
            }
        }

        _viewModel = ViewModelProvider(this, viewModelFactory).get(FeatureFlagsViewModel::class.java)

        // Feature flags are added before channel settings, which fixes the on-screen order of the
        // two sections.
        val adapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
        adapter.add(
            _viewModel.featureFlagsSection(
                this,
                this
            )
        )

        adapter.add(
            _viewModel.channelSettingsSection(
                this,
                this,
                this,
                this
            )
        )
        _featureFlagsRecyclerView.adapter = adapter
    }

    override fun onFeatureFlagItemChanged(item: FeatureFlagDiffableItemIntf) {
        when (item) {
            is FeatureFlag -> _viewModel.flip(item)
            is ChannelSetting -> {
                val type = item.type
                // Only BOOL-typed settings toggle here, and the stored value is inverted, e.g.
                // BOOL(true) becomes BOOL(false).
                if (type is FeatureFlagItemType.BOOL) {
                    _viewModel.update(item, FeatureFlagItemType.BOOL(!type.bool))
                }
            }
        }
    }

    override fun onChannelSettingStringCellItemChanged(
        item: FeatureFlagDiffableItemIntf,
        value: String
    ) {
        if (item !is ChannelSetting) return

        _viewModel.update(
            item,
            FeatureFlagItemType.STRING(
                string = value
            )
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set by any flip or update made while the ViewModel lived, including one that put a value
        // back to what it was.
        if (_viewModel.flagsChanged) {
            // Feature flags have been changed so we need to rerun the setup
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }
    }

    override fun onChannelSettingIntCellItemChanged(
        item: FeatureFlagDiffableItemIntf,
        value: String
    ) {
        if (item !is ChannelSetting) return
        // Non-numeric input such as "12a", or an empty field, is dropped without saving, while
        // "42" is stored as INT(42).
        val intValue = value.toIntOrNull() ?: return

        _viewModel.update(
            item,
            FeatureFlagItemType.INT(
                int = intValue
            )
        )
    }
}
