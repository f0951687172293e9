/*
 * Describes and builds slash-separated Firestore document paths from collection and document
 * pairs.
 */
package co.prisator.channels.datalayer

data class PathSegment(
        val collection: DAO.Collection,
        val documentId: String
)

/**
 * For example, collectionNames "channels" and "posts" with ids c1 and p1 give
 * "channels/c1/posts/p1".
 */
fun List<PathSegment>.join(): String {
    var path = ""
    for (segment in this) {
        val segmentPath = "${segment.collection.collectionName}/${segment.documentId}"
        path = if (path.isEmpty()) segmentPath else "$path/$segmentPath"
    }
    return path
}
