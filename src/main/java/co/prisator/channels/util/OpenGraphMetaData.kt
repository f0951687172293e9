/*
 * Mutable holder for Open Graph preview fields, each starting empty until assigned.
 */
package co.prisator.channels.util

class OpenGraphMetaData {
    var imageUrl = ""
    var title = ""
    var description = ""
    var favicon = ""
}
