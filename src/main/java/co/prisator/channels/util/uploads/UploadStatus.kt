/*
 * Lifecycle states of an upload; only PENDING and FAILED uploads may be started.
 */
package co.prisator.channels.util.uploads

enum class UploadStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETE,
    FAILED,
    DELETED;

    val canBeStarted: Boolean
        get() = this == PENDING || this == FAILED
}
