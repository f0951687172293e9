/*
 * Maps each storage bucket to its root name; getStorageName prefixes the build environment.
 */
package co.prisator.channels

enum class StorageBucket(val root: String) {
    BACKUP("backup"),
    CHANNEL_LOGOS("channel-logos"),
    CHANNEL_PHOTOS("channel-photos"),
    CHANNEL_DOCUMENTS("channel-documents"),
    ANIMATED_VIDEO_THUMBNAILS("channel-video-animated-thumbnails"),
    VIDEO_THUMBNAILS("channel-video-thumbnails"),
    VIDEOS("channel-videos"),
    FIXTURES("firestore-fixtures"),
    PROFILE_PHOTOS("profile-photos"),
    TEMP_IMAGES("temp-images"),
    TEMP_VIDEOS("temp-videos"),
    TEMP_DOCUMENTS("temp-documents"),
    DEFAULT("");

    /**
     * For example, with environment "dev", VIDEOS yields "mpc-dev-channel-videos".
     */
    fun getStorageName(): String {
        return "mpc-${BuildConfig.MCEnvironment}-$root"
    }
}
