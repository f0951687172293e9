package co.prisator.channels.util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The transport of the active network for analytics: "wifi", "cellular" or "other"; null when
 * there is no active network.
 */
fun getNetworkType(connectivityManager: ConnectivityManager?): String? {
    val network = connectivityManager?.activeNetwork ?: return null
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return null
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        else -> "other"
    }
}
