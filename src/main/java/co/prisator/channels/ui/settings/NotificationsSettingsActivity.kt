/*
 * Shows a channel's notification settings screen: a header and several toggle and selection rows,
 * each wired to a NotificationSettingsViewModel built for the channel carried in the launching
 * intent. Each row reads its current value from a view-model property and reports user changes
 * back through a delegate that calls the matching update method. The binding must be inflated and
 * set as content before any lazy row property is read, and the view model must exist before the
 * rows are configured.
 */
package co.prisator.channels.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.R
import co.prisator.channels.databinding.NotificationSettingsActivityBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.HeaderViewDelegate
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.SelectionItemDelegate
import co.prisator.channels.ui.customViews.SwitchItemDelegate
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra

class NotificationsSettingsActivity : FragmentActivity() {
	companion object {
		/**
		 * The channel is stored under "CHANNEL", the same key onCreate reads back. With
		 * FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task is reused instead
		 * of a new one being stacked; in that case onCreate does not run again, so the new channel
		 * is not read here.
		 */
		fun getIntent(context: Context, channel: Channel): Intent =
			Intent(context, NotificationsSettingsActivity::class.java).apply {
				putNonNullParcelableExtra("CHANNEL", channel)
				flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
			}
	}

	private lateinit var _binding: NotificationSettingsActivityBinding
	private lateinit var _viewModel: NotificationSettingsViewModel

	/**
	 * These lazy views resolve against _binding, so reading any of them before onCreate assigns it
	 * throws UninitializedPropertyAccessException.
	 */
	private val _headerView by lazy { _binding.notificationSettingsHeader }
	private val _switchPosts by lazy { _binding.notificationSettingsSwitchNewPosts }
	private val _switchPostViewed by lazy { _binding.notificationSettingsSwitchPostViewed }
	private val _switchMembers by lazy { _binding.notificationSettingsSwitchNewMembers }
	private val _switchReplies by lazy { _binding.notificationSettingsSwitchReplies }
	private val _switchLikes by lazy { _binding.notificationSettingsSwitchLikes }
	private val _selectionComments by lazy { _binding.notificationSettingsSelectionComments }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		_binding = NotificationSettingsActivityBinding.inflate(layoutInflater).also {
			setContentView(it.root)
		}

		val channel: Channel = this.intent.getNonNullParcelableExtra("CHANNEL")
		// The factory passes the channel and its collaborators into the constructor.
		// ViewModelProvider calls create only when no view model is already stored for this
		// activity, so after a configuration change the original instance, with its original
		// channel, is kept.
		_viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
			override fun <T : ViewModel> create(modelClass: Class<T>): T {
				return NotificationSettingsViewModel(
					channel,
					MainResourceProvider(applicationContext),
					RepositoryBundle(),
				) as T
			}
		}).get(NotificationSettingsViewModel::class.java)

		_switchPosts.configure(
			this,
			_viewModel.notifyNewPost,
			getString(R.string.notification_settings_new_posts),
			object : SwitchItemDelegate {
				override fun onItemSelected(selected: Boolean) {
					_viewModel.updateNotifyPost(selected)
				}
			}
		)

		_switchMembers.configure(
			this,
			_viewModel.notifyNewMember,
			getString(R.string.notification_settings_new_members),
			object : SwitchItemDelegate {
				override fun onItemSelected(selected: Boolean) {
					_viewModel.updateNotifyMember(selected)
				}
			}
		)

		// The visibility of the post-viewed row follows shouldShowNotifyPostViewed, but the row is
		// still configured with its value and callback even while hidden.
		_viewModel.shouldShowNotifyPostViewed.bindVisible(this, _switchPostViewed)
		_switchPostViewed.configure(
			this,
			_viewModel.notifyPostViewed,
			getString(R.string.notification_settings_post_viewed),
			object : SwitchItemDelegate {
				override fun onItemSelected(selected: Boolean) {
					_viewModel.updateNotifyPostViewed(selected)
				}
			}
		)

		// The replies row is configured again each time commentReplyString emits, because its
		// label comes from the view model rather than a string resource. It stays unconfigured
		// until the first emission.
		_viewModel.commentReplyString.observe(this) { text ->
			_switchReplies.configure(
				this,
				_viewModel.notifyReplies,
				text,
				object : SwitchItemDelegate {
					override fun onItemSelected(selected: Boolean) {
						_viewModel.updateNotifyReplies(selected)
					}
				}
			)
		}

		_switchLikes.configure(
			this,
			_viewModel.notifyLikes,
			getString(R.string.notification_settings_comment_likes),
			object : SwitchItemDelegate {
				override fun onItemSelected(selected: Boolean) {
					_viewModel.updateNotifyLikes(selected)
				}
			}
		)

		// The options come from newCommentNotificationSelectionMap, and the chosen String is
		// handed unchanged to updateNewCommentNotification.
		_selectionComments.configure(
			this,
			_viewModel.newCommentNotification,
			getString(R.string.notification_settings_new_comments),
			this,
			_viewModel.newCommentNotificationSelectionMap,
			object : SelectionItemDelegate {
				override fun onItemSelected(selected: String) {
					_viewModel.updateNewCommentNotification(selected)
				}
			}
		)

		_headerView.configure(
			this,
			object : HeaderViewDelegate {
				override fun onHeaderBackPressed() {
					// The back arrow closes this screen; no settings are saved here, since each
					// row already pushed its change to the view model as it happened.
					finish()
				}

				// The header is built with ActionConfiguration.NONE, so this callback
				// intentionally does nothing.
				override fun onHeaderActionPressed() {
					pass
				}
			},
			HeaderViewViewModel(
				HeaderViewViewModel.BackConfiguration.ARROW,
				_viewModel.headerTitle,
				HeaderViewViewModel.ActionConfiguration.NONE,
				HeaderViewResourceProvider(applicationContext),
			)
		)
	}
}
