/*
 * Enumerates three app audiences: LOCAL, DEV and PROD.
 */
package co.prisator.channels.util

enum class AppAudience {
    LOCAL,
    DEV,
    PROD;
}
