/*
 * Sends a Uri to the first registered handler whose pattern matches it. Each pattern string is
 * parsed once into an anchor and a list of components: exact literals, case-insensitive literals
 * and <name> captures. Matching pairs components one-to-one with path segments. Host-anchored
 * patterns put the host in front as segment zero, and unanchored patterns may start at any
 * segment. Captured segments reach the handler through Match, and routes are tried in registration
 * order.
 */
package co.prisator.channels.util

import android.net.Uri
import java.util.Locale
import java.util.Scanner
import java.util.regex.Pattern

class URLHostPathRouter {

    /**
     * Maps capture names to the path segment each captured; get returns null for a name the
     * pattern did not capture.
     */
    class Match(val captures: Map<String, String>) {
        operator fun get(name: String) = captures[name]
    }

    /**
     * Flat list of matcher/handler pairs; one register call adds one entry per spec, all sharing
     * the same handler.
     */
    private val routes: MutableList<Pair<Matcher, (Match) -> Unit>> = mutableListOf()

    fun register(routes: Array<String>, handler: (Match) -> Unit) {
        val matchers = routes.map { Matcher(it) }
        this.routes.addAll(matchers.map { it to handler })
    }

    /**
     * Calls only the first matching handler and returns true, so registration order decides which
     * route wins when patterns overlap.
     */
    fun route(uri: Uri): Boolean {
        for ((matcher, handler) in routes) {
            val match = matcher.match(uri)
                ?: continue

            handler(match)

            return true
        }

        return false
    }

    /**
     * Runs the same test as route but calls no handler; a check followed by route therefore
     * matches twice.
     */
    fun canRoute(uri: Uri) = routes.any { (matcher, _) -> matcher.match(uri) != null }

    private class Matcher(spec: String) {

        private enum class Anchor {
            NONE,
            HOST,
            PATH
        }

        private val anchor: Anchor
        private val components: List<RouteComponent>

        /**
         * For HOST the host becomes segment zero, e.g. //shop/<id> against host shop and path /42
         * yields id=42; a null host is dropped rather than counted.
         */
        fun match(uri: Uri): Match? = when (anchor) {
            Anchor.HOST -> anchoredMatch(
                components,
                listOf(uri.host).filterNotNull() + uri.pathSegments
            )

            Anchor.PATH -> anchoredMatch(
                components,
                uri.pathSegments
            )

            Anchor.NONE -> unanchoredMatch(
                components,
                uri.pathSegments
            )
        }

        /**
         * Example: "/Item/<id>" gives anchor PATH and components CaseInsensitiveLiteral("Item"),
         * Capture("id"), since "Item" differs from its Locale.US lowercase form.
         */
        init {
            // Skip the anchor prefix, if any, and determine the anchor
            val scanner = Scanner(spec)
            anchor = when {
                scanner.skipNext(hostAnchoredPrefix) -> Anchor.HOST
                scanner.skipNext(pathAnchoredPrefix) -> Anchor.PATH
                else -> Anchor.NONE
            }

            val list = mutableListOf<RouteComponent>()

            // Scan for the next component. Once there are none, we're done.
            while (true) {
                val capture = scanner.findNext(captureComponent)?.run {
                    drop(1).dropLast(1)
                }?.let { name ->
                    RouteComponent.Capture(name)
                }

                val literal = scanner.findNext(literalComponent)?.let { literal ->
                    literal.lowercase(Locale.US).let {
                        if (it == literal) RouteComponent.Literal(literal)
                        else RouteComponent.CaseInsensitiveLiteral(literal)
                    }
                }

                // Stops once neither pattern matches at the cursor; any spec text after that point
                // adds no components.
                if ((capture ?: literal) == null) {
                    break
                }

                capture?.let { list.add(it) }
                literal?.let { list.add(it) }

                // Skip the separator, if any
                scanner.skipNext(pathSeparator)
            }

            components = list
        }
    }
}

/**
 * \G pins each pattern to the Scanner's current position, so findWithinHorizon with horizon 0
 * consumes text only at the cursor instead of searching ahead.
 */
private val hostAnchoredPrefix = Pattern.compile("\\G//")
private val pathAnchoredPrefix = Pattern.compile("\\G/")
private val captureComponent = Pattern.compile("\\G<[^>/]+>")
private val literalComponent = Pattern.compile("\\G[^/]+")
private val pathSeparator = Pattern.compile("\\G/")

/**
 * Matches a prefix: zip stops at the shorter list, so trailing path segments are ignored, e.g.
 * components [<id>] against [7, edit] give id=7. With no components it returns an empty Match for
 * any path.
 */
private fun anchoredMatch(
    components: List<RouteComponent>,
    path: List<String>
): URLHostPathRouter.Match? {
    if (path.size < components.size) {
        return null
    }

    val captures = mutableMapOf<String, String>()

    components.zip(path).forEach { (component, pathSegment) ->
        when (component) {
            is RouteComponent.Literal -> if (component.literal != pathSegment) {
                return null
            }
            is RouteComponent.Capture -> captures[component.name] = pathSegment
            is RouteComponent.CaseInsensitiveLiteral -> if (
                !component.literal.equals(pathSegment, ignoreCase = true)
            ) {
                return null
            }
        }
    }

    return URLHostPathRouter.Match(captures)
}

private fun Scanner.findNext(pattern: Pattern) = findWithinHorizon(pattern, 0)

// Returns true if found
private fun Scanner.skipNext(pattern: Pattern) = findWithinHorizon(pattern, 0) != null

/**
 * Retries anchoredMatch after dropping leading segments one at a time; components [item, <id>]
 * against [a, item, 7] fail at a, then match with id=7. It gives up once fewer segments than
 * components remain.
 */
private fun unanchoredMatch(
    components: List<RouteComponent>,
    path: List<String>
): URLHostPathRouter.Match? {
    var workingPath = path.toMutableList()

    while (workingPath.size >= components.size) {
        anchoredMatch(components, workingPath)?.let { return it }

        workingPath.removeAt(0)
    }

    return null
}
