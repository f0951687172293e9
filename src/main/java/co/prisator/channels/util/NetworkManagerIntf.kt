/*
 * Read-only connectivity state contract that observers depend on instead of NetworkManager.
 */
package co.prisator.channels.util

import android.net.NetworkInfo
import androidx.lifecycle.LiveData

interface NetworkManagerIntf {
    open val status: LiveData<NetworkInfo.State?>
}
