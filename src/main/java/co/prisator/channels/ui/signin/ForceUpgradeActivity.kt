/*
 * Shows an upgrade screen whose button sends the user to the upgrade URL held by FeatureManager.
 * The click builds an ACTION_VIEW intent for that URL. If some app can open it, this screen
 * closes. If none can, the failure is only logged and the screen stays open for another try.
 */
package co.prisator.channels.ui.signin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.databinding.ActivityForceUpgradeBinding
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.util.Log

class ForceUpgradeActivity : AppCompatActivity() {
    private lateinit var _binding: ActivityForceUpgradeBinding

    /**
     * Lazy so the binding is read only after onCreate assigns it; reading it earlier would throw
     * because the lateinit field is still unset.
     */
    private val _upgradeBtn by lazy {
        _binding.forceUpgradeButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityForceUpgradeBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        _upgradeBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(FeatureManager.upgradeUrl) }
            try {
                startActivity(intent)
                // finish runs only if startActivity returns without throwing, so a failed launch
                // leaves this screen in place.
                finish()
            } catch (e: ActivityNotFoundException) {
                Log.error(
                    "ForceUpgradeActivity",
                    "No activity found to handle force upgrade url ${FeatureManager.upgradeUrl}",
                    e
                )
            }
        }
    }

    companion object
}
