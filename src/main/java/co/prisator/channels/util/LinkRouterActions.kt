package co.prisator.channels.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.UserChannel
import co.prisator.channels.models.UserSettings
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.notifications.NotificationParams
import co.prisator.channels.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every path through openChannel ends at the splash screen, either directly or after the failure
 * alert is dismissed.
 */
class LinkRouterActions {
    companion object

    @JvmField
    val _repository: RepositoryBundle = RepositoryBundle()

    /**
     * Opens channel user is a member of in the app. If user isn't a member we can't assume they have
     * permission to view the content so they will get an error.
     */
    suspend fun openChannel(id: String, activity: AppCompatActivity) {
        // Runs on the main dispatcher because this block shows dialogs and starts activities.
        withContext(Dispatchers.Main) {
            activity.showProgressDialogWithTitle("", "LinkRouterActions")

            val logParams = HashMap<ChannelsKey, Any>()
            logParams[ChannelsKey.CHANNEL_ID] = id
            logParams[ChannelsKey.USER_ID] = UserManager.currentUserId
            Log.info(this, "Opening channel from dynamic link", logParams)

            val userChannelRepository = _repository.userChannelRepository
            // Checking to make sure they are a member of the channel they are trying to open
            val userChannel: UserChannel? = userChannelRepository.getUserChannelSynchronous(id)
            if (userChannel == null) {
                Log.info(
                    this,
                    "User does not belong to channel so dynamic link can not be opened",
                    logParams
                )
                // The user must dismiss the alert before being sent to the splash screen.
                showFailure(R.string.channel_open_failed, activity)
                return@withContext
            } else {
                val userRepository = _repository.userRepository
                val applicationUser =
                    userRepository.getUserSynchronous(UserManager.currentUserId)

                if (applicationUser == null) {
                    Log.info(
                        this,
                        "User could not be found while opening dynamic link",
                        logParams
                    )
                    // A missing user goes straight to the splash screen with no alert, unlike a
                    // missing membership.
                    presentSplashActivity(activity)
                } else {
                    // A user with no settings gets a new UserSettings, which is saved with only
                    // this channel selected.
                    var userSettings = applicationUser.settings ?: UserSettings()

                    // Nothing needs saving when the channel is already selected, so the settings
                    // write is skipped and the splash screen opens directly.
                    if (userSettings.lastSelectedChannel == id) {
                        Log.info(this, "Last selected channel not changed while opening dynamic link because it is currently the same")
                        presentSplashActivity(activity)
                    } else {
                        userSettings.lastSelectedChannel = id

                        _repository.userRepository.updateUserSettings(
                            UserManager.currentUserId,
                            userSettings
                        ) { error ->
                            if (error != null) {
                                Log.error(
                                    this,
                                    "Failed to update user settings, thus exiting the dynamic link flow for opening a channel",
                                    error,
                                    mapOf(ChannelsKey.CHANNEL_ID to id)
                                )
                            }

                            // The splash screen opens whether or not the settings update
                            // succeeded; a failure is only logged.
                            presentSplashActivity(activity)
                    }
                    }
                }
          }
        }
    }

    /**
     * Builds the intents required to directly open an extra. Because we cant assume user membership
     * it is up to the calling activity to check that the user is a member of the channel. They should
     * use the provided launch intents instead of routing themselves as that would introduce duplicates
     * A failure will produce a null [Intent] Array which corresponds to that of a failed [openChannel]
     * call.
     *
     * @param notificationController is the controller that will create the intents for us. Passed in since
     *                               all it takes care of is intent creation but also takes care of things
     *                               such as checking for a saved channel in multi channel case when creating
     *                               intents.
     */
    suspend fun openExtra(
        notificationController: NotificationController,
        channelId: String,
        extraId: String,
        onIntentsCreated: ((Array<Intent>?) -> Unit)
    ) {
        val logParams = mapOf<ChannelsKey, Any>(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.EXTRA_ID to extraId,
            ChannelsKey.USER_ID to UserManager.currentUserId
        )
        Log.info(this@LinkRouterActions, "Opening extra from dynamic link", logParams)

        // Arguments are positional: the channel id goes second and the extra id ninth, with every
        // other slot left null.
        val params = NotificationParams(
            "NEW_EXTRA",
            channelId,
            null,
            null,
            null,
            null,
            null,
            null,
            extraId,
            null,
            null,
            null
        )

        val launchIntents = notificationController.createLaunchIntents(
            params,
            false,
            true
        )
        // The array may be null and is passed on unchanged, so the caller has to handle the
        // failure.
        onIntentsCreated(launchIntents)
    }

    /**
     * Builds the intents required to directly open a post. Because we cant assume user membership
     * it is up to the calling activity to check that the user is a member of the channel. They should
     * use the provided launch intents instead of routing themselves as that would introduce duplicates.
     * A failure will produce a null [Intent] Array which corresponds to that of a failed [openChannel]
     * call.
     *
     * @param notificationController is the controller that will create the intents for us. Passed in since
     *                               all it takes care of is intent creation but also takes care of things
     *                               such as checking for a saved channel in multi channel case when creating
     *                               intents.
     */
    suspend fun openPost(
        notificationController: NotificationController,
        channelId: String,
        postId: String,
        onIntentsCreated: ((Array<Intent>?) -> Unit)
    ) {
        val logParams = mapOf<ChannelsKey, Any>(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.USER_ID to UserManager.currentUserId
        )
        Log.info(this@LinkRouterActions, "Opening post from dynamic link", logParams)

        // Here the post id goes in the third slot instead of the extra id.
        val params = NotificationParams(
            "NEW_POST",
            channelId,
            postId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )


        val launchIntents = notificationController.createLaunchIntents(
            params,
            false,
            true
        )
        onIntentsCreated(launchIntents)
    }


    fun presentSplashActivity(activity: AppCompatActivity) {
        // The tag must match the one used in openChannel so that this hides the same progress
        // dialog before leaving.
        activity.hideProgressDialog("LinkRouterActions")
        val intent = Intent(activity, SplashActivity::class.java)
        // Clearing the task makes the splash screen the only activity left, so Back cannot return
        // to the link-handling screen; finish() then ends this activity as well.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    fun showFailure(titleRes: Int, activity: AppCompatActivity) {
        activity.hideProgressDialog("LinkRouterActions")
        // The OK button's action is what moves the user on to the splash screen.
        activity.showAlertDialogWithTitle(titleRes, null, R.string.ok, null, {
            presentSplashActivity(activity)
        })
    }


}
