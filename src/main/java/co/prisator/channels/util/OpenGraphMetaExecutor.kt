/*
 * Fetches a web page with Jsoup and builds a link preview from it: title, description, image URL
 * and favicon. getMetadata does the work on the IO dispatcher inside a liveData builder. It reads
 * and writes a companion-level cache that all instances share, and emits a cached entry for a url
 * without fetching again. getMetaImageUrl maps that LiveData down to one image string, with a
 * placeholder drawable reference as the fallback. resolveURL turns relative paths found in the
 * page into absolute URLs against the page url.
 */
package co.prisator.channels.util

import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import co.prisator.channels.R
import co.prisator.channels.util.cache.SimpleCache
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.Dispatchers
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class OpenGraphMetaExecutor {
    companion object {
        /**
         * Lives in the companion, so fetched results and error fallbacks are shared by every
         * executor.
         */
        private val cache = SimpleCache<String, OpenGraphMetaData>()
    }

    // region Public Functions

    fun getMetaImageUrl(url: String?): LiveData<String> =
        getMetadata(url).map { data ->
            val metaUrl = data?.imageUrl ?: getDefaultImageString()

            // An empty imageUrl also gets the placeholder, for example when resolveURL failed and
            // "" was stored. A null result, from a url rejected as not a web URL, gets it through
            // the elvis above.
            if (metaUrl.isEmpty()) {
                getDefaultImageString()
            } else {
                metaUrl
            }
        }

    fun getMetadata(url: String?): LiveData<OpenGraphMetaData?> =
        liveData(Dispatchers.IO) {
            // A null url returns without emitting, so observers of this LiveData never receive a
            // value.
            if (url == null) {
                return@liveData
            }

            val cachedData = cache.get(url)
            if (cachedData != null) {
                emit(cachedData)
            } else {
                try {
                    // Both checks must pass. isNetworkUrl accepts only http and https, and WEB_URL
                    // must match the whole string. Any other url emits null and is not cached, so
                    // it is checked again on every call.
                    if (URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {
                        val metaData = OpenGraphMetaData()

                        // Blocking fetch with a 30 second timeout, following redirects so the
                        // final page is parsed. An IOException from here goes to the catch below.
                        val doc =
                            Jsoup.connect(url)
                                .timeout(30000)
                                .followRedirects(true)
                                .get()

                        metaData.title = getTitle(doc)
                        metaData.description = getDescription(doc)

                        // Find og:image
                        val image = doc.select("meta[property=og:image]")
                        if (image.size > 0) {
                            // attr on the selection returns the content of the first matching tag
                            // that has one.
                            val imageSrc = image.attr("content")

                            if (imageSrc.isNotEmpty()) {
                                // resolveURL gives null when the path cannot be resolved. That
                                // becomes "", which lets the fallback chain below run.
                                metaData.imageUrl =
                                    resolveURL(url, imageSrc) ?: ""
                                Log.debug(
                                    "LinkPreviewExecutor",
                                    "imageUrl ${metaData.imageUrl}"
                                )
                            }
                        }

                        // Fall back for images
                        if (metaData.imageUrl.isEmpty()) {
                            // With no usable og:image, the fallbacks are tried in this order: link
                            // rel=image_src, then apple-touch-icon, then icon. Only the first
                            // non-empty href is used, and the two icon branches also set favicon.
                            val imageSrcRel = doc.select("link[rel=image_src]").attr("href")
                            if (imageSrcRel.isNotEmpty()) {
                                metaData.imageUrl =
                                    resolveURL(url, imageSrcRel) ?: ""
                            } else {
                                val appleTouch =
                                    doc.select("link[rel=apple-touch-icon]").attr("href")
                                if (appleTouch.isNotEmpty()) {
                                    metaData.imageUrl =
                                        resolveURL(url, appleTouch) ?: ""
                                    metaData.favicon =
                                        resolveURL(url, appleTouch) ?: ""
                                } else {
                                    val icon = doc.select("link[rel=icon]").attr("href")
                                    if (icon.isNotEmpty()) {
                                        metaData.imageUrl =
                                            resolveURL(url, icon) ?: ""
                                        metaData.favicon =
                                            resolveURL(url, icon) ?: ""
                                    }
                                }
                            }
                        }

                        // Favicon
                        val favicon =
                            doc.select("link[rel=apple-touch-icon]").attr("href")
                        // Favicon prefers apple-touch-icon over icon, independently of which
                        // source supplied the image.
                        if (favicon.isNotEmpty()) {
                            metaData.favicon =
                                resolveURL(url, favicon) ?: ""
                        } else {
                            val faviconRel = doc.select("link[rel=icon]").attr("href")
                            if (faviconRel.isNotEmpty()) {
                                metaData.favicon =
                                    resolveURL(url, faviconRel) ?: ""
                            }
                        }

                        cache.add(metaData, url)
                        emit(metaData)
                    } else {
                        emit(null)
                    }
                } catch (e: IOException) {
                    Log.error("LinkPreviewExecutor", "Failed to parse preview link metadata", e)

                    val metaData = OpenGraphMetaData().also {
                        it.title = url
                        it.description = url.removingWebsitePrefixes().split("/")
                            .firstOrNull() ?: ""
                        it.imageUrl = getDefaultImageString()
                    }
                    cache.add(metaData, url)
                    emit(metaData)
                }
            }
        }

    fun resolveURL(url: String?, part: String?): String? {
        var resolved = part
        if (!URLUtil.isValidUrl(part)) {
            var baseUri: URI? = null
            try {
                baseUri = URI(url)
                baseUri = baseUri.resolve(part)
            } catch (e: Exception) {
                Log.error("LinkPreviewExecutor", "Failed to resolve url", e)
                baseUri = null
            }

            resolved = baseUri?.toString()
        }

        return resolved
    }

    /**
     * Tries name=description, then name=Description, then og:description. The first non-empty
     * content wins, and "" is returned when all are empty.
     */
    fun getDescription(doc: Document): String {
        var description = doc.select("meta[name=description]").attr("content")

        if (description.isEmpty()) {
            description = doc.select("meta[name=Description]").attr("content")
        }

        if (description.isEmpty()) {
            description = doc.select("meta[property=og:description]").attr("content")
        }

        if (description.isEmpty()) {
            return ""
        }

        return description
    }

    /**
     * Uses the og:title content, otherwise the document's title text. It can be empty when the
     * page has neither.
     */
    fun getTitle(doc: Document): String {
        var title = doc.select("meta[property=og:title]").attr("content")

        if (title.isEmpty()) {
            title = doc.title()
        }

        return title
    }

    /**
     * The placeholder as a res:/ string built from the drawable's integer resource id.
     */
    fun getDefaultImageString() = "res:/${R.drawable.channels_img_placeholder_cloud}"

    // endregion
}
