/*
 * Adds or strips URL scheme prefixes on plain strings.
 */
package co.prisator.channels.util

fun String.addWebsitePrefixesIfNeeded() =
    if (!startsWith("https://", ignoreCase = true) && !startsWith("http://", ignoreCase = true)) {
        "https://$this"
    } else {
        this
    }

fun String.removingWebsitePrefixes() =
    this.replace("https://", "", ignoreCase = true)
        .replace("https://", "")
        .replace("http://", "", ignoreCase = true)
        .replace("www.", "")
        .replace("//", "")
