/*
 * Provides a Gson deserializer that rebuilds a NewPostDraft from a JSON object. Required strings
 * are read directly, and optional keys are read only when present. The draft is built by its
 * constructor, then its editable properties are assigned.
 */
package co.prisator.channels.util.uploads.post

import com.google.gson.JsonDeserializer

object NewPostDraftDeserializer {

    val postDraftDeserializer =
        JsonDeserializer<NewPostDraft> { json, _, _ ->
            json.asJsonObject.let {
                // channelId, id and videoName are read without a presence check, so a missing key
                // makes the read throw.
                val channelId = it["channelId"].asString
                val id = it["id"].asString

                // Only the file name of the stored video is kept
                val videoName = it["videoName"].asString.let { videoName ->
                    if (videoName.isNotEmpty()) {
                        // Only the last path segment is kept, so "a/b/clip.mp4" becomes
                        // "clip.mp4".
                        videoName.substringAfterLast("/")
                    } else {
                        videoName
                    }
                }

                val photoUri = if (it.has("photoUri")) {
                    it["photoUri"].asString
                } else {
                    null
                }

                // A missing isPhoto key yields a video draft.
                val isPhoto = if (it.has("isPhoto")) {
                    it["isPhoto"].asBoolean
                } else {
                    false
                }

                val postDraft = NewPostDraft(channelId, id, videoName, isPhoto, photoUri)

                if (it.has("title")) {
                    postDraft.title = it["title"].asString
                }
                if (it.has("description")) {
                    postDraft.description = it["description"].asString
                }
                if (it.has("linkUrl")) {
                    // A blank link such as "  " is stored as null, while title and description are
                    // kept exactly as read.
                    postDraft.linkUrl = it["linkUrl"].asString.let { urlString ->
                        if (urlString.isBlank()) {
                            null
                        } else {
                            urlString
                        }
                    }
                }
                // The JSON key is attachmentUri, but it fills videoAttachmentUri.
                if (it.has("attachmentUri")) {
                    postDraft.videoAttachmentUri = it["attachmentUri"].asString
                }

                postDraft
            }
        }
}
