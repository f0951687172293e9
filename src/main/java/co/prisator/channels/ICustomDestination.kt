/*
 * A contract for an event-logging destination: setup per AvoEnv, user identity, user properties
 * and events.
 */
package co.prisator.channels

interface ICustomDestination {
    fun make(env: AvoEnv)
    fun identify(userId: String)
    fun unidentify()
    fun setUserProperties(userId: String, userProperties: Map<String, Any?>)
    fun logEvent(eventName: String, eventProperties: Map<String, Any?>)
}
