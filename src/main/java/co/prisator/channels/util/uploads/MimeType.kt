/*
 * Maps known file extensions to MIME content types, choosing one from the text after a file name's
 * last dot.
 */
package co.prisator.channels.util.uploads

enum class MimeType(val fileExtension: String) {
    GIF("gif"),
    JPG("jpg"),
    JPEG("jpeg"),
    TIFF("tiff"),
    MPEG("mpeg"),
    JNG("jng"),
    SVG("svg"),
    PNG("png"),
    MP4("mp4"),
    PDF("pdf");

    val contentType get() = when (this) {
        GIF -> "image/gif"
        JPG -> "image/jpeg"
        JPEG -> "image/jpeg"
        TIFF -> "image/tiff"
        MPEG -> "video/mpeg"
        JNG -> "image/x-jng"
        SVG -> "image/svg+xml"
        PNG -> "image/png"
        MP4 -> "video/mp4"
        PDF -> "application/pdf"
    }

    companion object {
        fun from(fileName: String): MimeType {
            val fileExtension = fileName.split(".").lastOrNull() ?: ""
            // Matching is case-sensitive and falls back to JPG. For example, "clip.MP4" and
            // "notes" both give JPG, while "a.b.pdf" gives PDF.
            return values().find { it.fileExtension == fileExtension } ?: JPG
        }
    }
}
