/*
 * Routes the app's launch: onCreate builds a SplashViewModel, reads the installed version name and
 * passes it to FeatureManager.initialize, whose delegate callbacks choose the d-day screen, the
 * force-upgrade screen or startApp. startApp either relaunches intents forwarded in the "INTENTS"
 * extra, or creates a NotificationController and LinkRouter and then sends a signed-in Firebase
 * user to a push target or the main screen, and anyone else to sign-in. _notificationController is
 * assigned only on that second path, which is why onDestroy checks it before clearing it.
 */
package co.prisator.channels.ui.splash

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import co.prisator.channels.analytics.MCAnalytics
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.FeatureManagerDelegate
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.syncing.SyncService
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.notifications.NotificationParams
import co.prisator.channels.notifications.NotificationResourceProvider
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.dday.DDayActivity
import co.prisator.channels.ui.main.ActivityMain
import co.prisator.channels.ui.main.SplashViewModel
import co.prisator.channels.ui.signin.ForceUpgradeActivity
import co.prisator.channels.ui.signin.SignInActivity
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.LinkRouter
import co.prisator.channels.util.Log
import co.prisator.channels.util.generateUUID
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The entry point for the app. This activity determines which activity we should be launching into
 * based on the authentication state of the user and whether the app is in d-day or not.
 */
class SplashActivity : AppCompatActivity() {
    private val _linkRouter = LinkRouter()

    private lateinit var _viewModel: SplashViewModel
    private lateinit var _notificationController: NotificationController

    companion object {
        /**
         * A null array adds no extra, so startApp sees no "INTENTS" and takes the normal routing
         * path instead of relaunching.
         */
        fun getIntent(context: Context, intents: Array<Intent>?): Intent {
            return Intent(context, SplashActivity::class.java).also {
                intents?.let { intentsArr -> it.putExtra("INTENTS", intentsArr) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize viewModel for the SplashActivity. Since we navigate away from it to next activities
        // none of the associated activities can access it, which allows us to create a separate
        // instance of a view model.
        _viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and always builds a SplashViewModel; the
                // unchecked cast holds because get() here requests only that type.
                return SplashViewModel(RepositoryBundle()) as T
            }
        }).get()

        // Stays null if the package lookup throws or reports no version name;
        // FeatureManager.initialize is still called with null in that case.
        var versionName: String? = null

        try {
            applicationContext.packageManager.getPackageInfo(packageName, 0)?.let {
                versionName = it.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.error("SplashActivity", "Failed to get app version", e)
        }

        // Which callback fires, and when, is decided by FeatureManager; each one hands off to a
        // start method in this activity.
        FeatureManager.initialize(versionName, object : FeatureManagerDelegate {
            override fun onInitialized() {
                startApp()
            }

            override fun onDDay() {
                startDDayActivity()
            }

            override fun onForceUpgrade() {
                startForceUpgradeActivity()
            }
        })
    }

    public override fun onDestroy() {
        super.onDestroy()

        // The controller is created only when no forwarded intents survive in startApp, so after
        // the d-day, force-upgrade or forwarded-intent paths, touching it without this check would
        // throw.
        if (::_notificationController.isInitialized) _notificationController.onCleared()
    }

    private fun startApp() {
        val intents =
            if (intent.hasExtra("INTENTS")) {
                // Each element is cast to Intent, so a non-Intent parcelable throws here. Only
                // intents resolving to this app's package are kept, and all URI grant flags are
                // cleared so the relaunched intents carry no content URI permissions.
                intent.getParcelableArrayExtra("INTENTS")
                    ?.map { it as Intent }
                    ?.filter { isOwnActivityIntent(it) }
                    ?.onEach {
                        it.removeFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        )
                    }
                    ?.toTypedArray()
            } else {
                arrayOf<Intent>()
            }

        // A null array or one emptied by the filter falls through to normal routing; for example,
        // three forwarded intents with two aimed at other packages leaves one to launch.
        if (!intents.isNullOrEmpty()) {
            SyncService.sync()

            startActivities(intents)
            finish()
        } else {
            _notificationController = NotificationController(NotificationResourceProvider(applicationContext), _viewModel.repositoryBundle)

            // Activities launched through this registered callback are started without finishing
            // the splash.
            _linkRouter.registerRoutes(this, intent, _notificationController) { intentsArr ->
                startActivities(intentsArr)
            }
            // The intent's data URI is handed to the router, and null is passed when the launch
            // carries no link.
            _linkRouter.handle(intent?.data, this)

            val firebaseUser = FirebaseAuth.getInstance().currentUser
            if (firebaseUser != null) {
                Log.setCurrentUserId(firebaseUser.uid)
                SyncService.sync()

                lifecycleScope.launch {
                    // The push check is based only on the "type" extra; when it fails, the user
                    // goes straight to the main screen.
                    if (_notificationController.handleIntentAsPush(intent.getStringExtra("type"))) {
                        handleIntentAsPush(intent)
                    } else {
                        startMainActivity()
                    }
                }
            } else {
                startSignInActivity()
                // Analytics user properties are refreshed only on the signed-out path, after
                // sign-in has been started.
                MCAnalytics.updateUserProperties()
            }
        }
    }

    private fun isOwnActivityIntent(launchIntent: Intent): Boolean {
        // An explicit component wins; otherwise the package manager resolves the target, and a
        // null result compares unequal to packageName, so the intent is dropped.
        val component = launchIntent.component ?: launchIntent.resolveActivity(packageManager)
        return component?.packageName == packageName
    }

    /**
     * Runs in its own Main-dispatcher scope rather than lifecycleScope, so it is not cancelled
     * when the activity is destroyed.
     */
    private fun handleIntentAsPush(intent: Intent) = CoroutineScope(Dispatchers.Main).launch {
        try {
            // Every field comes from a string extra and may be null. A null result falls back to
            // the main screen, and any exception is logged and also ends on the main screen.
            _notificationController.createLaunchIntents(
                NotificationParams(
                    type = intent.getStringExtra("type"),
                    channelId = intent.getStringExtra("channel_id"),
                    postId = intent.getStringExtra("post_id"),
                    messageId = intent.getStringExtra("message_id"),
                    replyId = intent.getStringExtra("reply_id"),
                    joinedUserId = intent.getStringExtra("joined_user_id"),
                    questionId = intent.getStringExtra("question_id"),
                    welcomeId = intent.getStringExtra("welcome_id"),
                    extraId = intent.getStringExtra(ChannelsKey.EXTRA_ID.underlying),
                    appreciationId = intent.getStringExtra("appreciation_id")
                ),
                false,
                true
            )?.let {
                startActivities(it)
                finish()
            }
                ?: startMainActivity()
        } catch (e: Exception) {
            // just start the main activity if we fail
            Log.error("SplashActivity", "Failed to handle intent", e)
            startMainActivity()
        }
    }

    private fun startDDayActivity() {
        startActivity(Intent(this, DDayActivity::class.java))
        finish()
    }

    private fun startForceUpgradeActivity() {
        startActivity(Intent(this, ForceUpgradeActivity::class.java))
        finish()
    }

    private fun startMainActivity() {
        startActivity(ActivityMain.getIntent(this))
        finish()
    }

    private fun startSignInActivity() {
        // A new UUID is generated every time this path runs, overwriting the stored DEVICE_ID and
        // the id attached to logs.
        val deviceId = generateUUID()
        Preferences.instance.setString("DEVICE_ID", deviceId)
        Log.setDeviceId(deviceId)

        startActivity(Intent(this, SignInActivity::class.java))
        finish()
    }
}
