/*
 * Receives exactly one outcome callback per FeatureManager.initialize fetch.
 */
package co.prisator.channels.datalayer

interface FeatureManagerDelegate {
    fun onDDay()
    /**
     * Called when app version is below remote min_version, unless dday is on.
     */
    fun onForceUpgrade()
    /**
     * Also called when the remote config fetch fails.
     */
    fun onInitialized()
}
