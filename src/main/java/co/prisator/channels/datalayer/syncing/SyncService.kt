package co.prisator.channels.datalayer.syncing

import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.notification.NotificationRepository
import co.prisator.channels.datalayer.unviewed.UnviewedRepository
import co.prisator.channels.datalayer.user.UserRepository
import co.prisator.channels.datalayer.viewer.ViewerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object SyncService {

    private var _isRunning = false

    private val _syncScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val _notificationRepository = NotificationRepository()
    private val _userRepository = UserRepository()
    private val _unviewedRepository = UnviewedRepository()
    private val _viewerRepository = ViewerRepository()

    fun shutdown() {
        _notificationRepository.onCleared()
        _unviewedRepository.onCleared()
        _viewerRepository.onCleared()
        _isRunning = false
    }

    fun sync() {
        if (_isRunning || UserManager.currentUserId.isEmpty()) {
            return
        }

        if (FeatureManager.badgingV2.enabled) {
            _notificationRepository.sync {
                syncUnreadCount()
            }
            _unviewedRepository.sync()
        }
        _viewerRepository.sync()

        _isRunning = true

    }

    fun syncUnreadCount(): Job = _syncScope.launch {
        val unreadNotificationCount = _notificationRepository.findAllUnreadAcrossAllChannelsCount()
        _userRepository.updateUserUnreadNotificationsCount(UserManager.currentUserId,
            unreadNotificationCount) {
            // Ignore
        }
    }

}
