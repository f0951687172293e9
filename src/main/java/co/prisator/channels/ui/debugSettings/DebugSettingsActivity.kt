/*
 * Hosts a debug settings list for one channel. getIntent stores the channel under the "CHANNEL"
 * extra, and onCreate reads it back. A factory then builds DebugSettingsViewModel with a closing
 * header, and the adapter routes item clicks and toggles to the matching DebugSetting callbacks.
 * The binding must be inflated before the lazy header and list views are touched. The view model
 * must exist before the header is configured or the adapter is built.
 */
package co.prisator.channels.ui.debugSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityDebugSettingsBinding
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.HeaderView
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra

class DebugSettingsActivity : androidx.appcompat.app.AppCompatActivity() {

    companion object {

        fun getIntent(context: Context, channel: Channel) = Intent(
            context, DebugSettingsActivity::class.java
        ).apply {
            putNonNullParcelableExtra("CHANNEL", channel)
            // SINGLE_TOP reuses the activity when it is already on top of the task instead of
            // stacking a second copy.
            setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    private lateinit var _binding: ActivityDebugSettingsBinding
    /**
     * Resolved on first use, which must come after _binding is assigned in onCreate, or the
     * lateinit access throws.
     */
    private val _headerView: HeaderView by lazy { _binding.debugSettingsHeaderView }
    private val _recyclerView: RecyclerView by lazy { _binding.debugSettingsRecyclerView }
    private lateinit var _viewModel: DebugSettingsViewModel
    private lateinit var _adapter: DebugSettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityDebugSettingsBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Reads the same key that getIntent writes.
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")

        // On recreation the stored view model is returned, so it keeps the channel captured when
        // it was first created.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DebugSettingsViewModel(channel,
                    HeaderViewViewModel(
                        HeaderViewViewModel.BackConfiguration.CLOSE,
                        MutableLiveData(resources.getString(R.string.debug_settings_title)),
                        HeaderViewViewModel.ActionConfiguration.NONE,
                        HeaderViewResourceProvider(applicationContext)
                    )
                ) as T
            }
        }

        _viewModel = ViewModelLazy(DebugSettingsViewModel::class, { this.viewModelStore }, { viewModelFactory }).value

        configureHeaderView()

        _adapter = DebugSettingsAdapter(
            this,
            _viewModel.settings,
            object : DebugSettingsAdapterListener {
                override fun onDebugSettingClicked(setting: DebugSetting) {
                    // Passes the channel held by the view model rather than the one just read from
                    // the intent.
                    setting.performAction(_viewModel.channelValue, this@DebugSettingsActivity)
                }

                override fun onDebugSettingToggled(setting: DebugSetting, isEnabled: Boolean) {
                    setting.performToggleAction(isEnabled)
                }
            }
        )

        _recyclerView.adapter = _adapter
    }

    private fun configureHeaderView() {
        _headerView.configure(this,
            object : HeaderViewDelegate {
                // The header is built with ActionConfiguration.NONE, so there is no action to
                // handle.
                override fun onHeaderActionPressed() {}

                override fun onHeaderBackPressed() {
                    // The back configuration is CLOSE, so pressing it ends this screen.
                    finish()
                }
            },
            _viewModel.headerViewModel
        )
    }
}
