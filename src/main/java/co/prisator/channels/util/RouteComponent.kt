/*
 * Route segment kinds: an exact literal, a case-insensitive literal, or a named capture.
 */
package co.prisator.channels.util

sealed class RouteComponent {
    data class Literal(
        val literal: String
    ) : RouteComponent()

    data class CaseInsensitiveLiteral(
        val literal: String
    ) : RouteComponent()

    data class Capture(
        val name: String
    ) : RouteComponent()
}
