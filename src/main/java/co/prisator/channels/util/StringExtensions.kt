package co.prisator.channels.util

fun String.addWebsitePrefixesIfNeeded() =
    if (!startsWith("https://", ignoreCase = true) && !startsWith("http://")) {
        "https://$this"
    } else {
        this
    }

fun String.removingWebsitePrefixes() =
    this.replace("https://", "")
        .replace("https://", "")
        .replace("http://", "")
        .replace("www.", "")
        .replace("//", "")
