/*
 * Holds an artifact record filled by Gson from the JSON keys named in SerializedName, with value
 * equality over all four fields.
 */
package co.prisator.channels.util

import com.google.gson.annotations.SerializedName

class Artifact {
    @SerializedName("slug")
    var slug: String = ""
        /**
         * Setters are private, so outside code only reads values set by deserialization or the
         * defaults.
         */
        private set

    @SerializedName("artifact_type")
    var artifactType: String = ""
        private set

    /**
     * Not exposed outside the class; it counts only in equals, hashCode and toString.
     */
    @SerializedName("is_public_page_enabled")
    private var isPublicPageEnabled: Boolean = false

    @SerializedName("public_install_page_url")
    var publicInstallPageUrl: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Artifact) return false

        if (slug != other.slug) return false
        if (artifactType != other.artifactType) return false
        if (isPublicPageEnabled != other.isPublicPageEnabled) return false
        if (publicInstallPageUrl != other.publicInstallPageUrl) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal artifacts hash equally; the boolean adds
     * 1 or 0 and a null URL adds 0.
     */
    override fun hashCode(): Int {
        var result = slug.hashCode()
        result = 31 * result + artifactType.hashCode()
        result = 31 * result + (if (isPublicPageEnabled) 1 else 0)
        result = 31 * result + (publicInstallPageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Artifact(slug=$slug, artifactType=$artifactType, isPublicPageEnabled=$isPublicPageEnabled, publicInstallPageUrl=$publicInstallPageUrl)"
    }
}
