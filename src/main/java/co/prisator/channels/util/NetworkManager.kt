/*
 * Tracks device connectivity and exposes it as LiveData. The constructor registers a receiver for
 * connectivity-change broadcasts. Each broadcast reads the active network and passes it to
 * reportStateChange, which maps a missing network to DISCONNECTED. The public status drops
 * repeated equal values, so observers see only transitions.
 */
package co.prisator.channels.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

class NetworkManager(private val _context: Context) : NetworkManagerIntf {

    private val _status = MutableLiveData<NetworkInfo.State?>()
    override val status: LiveData<NetworkInfo.State?> = _status.distinctUntilChanged()

    private val _receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = _context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            reportStateChange(cm.activeNetworkInfo)
        }
    }

    init {
        _context.registerReceiver(_receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun reportStateChange(networkInfo: NetworkInfo?) {
        val networkState: NetworkInfo.State? = networkInfo?.state

        Log.info("NetworkManager", "Network status changed - ${networkState ?: NetworkInfo.State.DISCONNECTED}")
        // setValue must run on the main thread, where onReceive is delivered by default for this
        // registration.
        _status.value = networkState ?: NetworkInfo.State.DISCONNECTED
    }

    companion object
}
