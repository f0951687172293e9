/*
 * Callable deriving, from a message stream, whether each message is audio-only and not a photo.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.models.Message

class AudioOnlyLiveData(
    private val liveMessage: LiveData<Message>
) : () -> LiveData<Boolean> {
    operator override fun invoke(): LiveData<Boolean> {
        // A null audioOnly or a null isPhoto yields false.
        return Transformations.map(liveMessage) { message ->
            message.audioOnly == true && // audio only message
                    message.isPhoto == false // is NOT a photo message
        }
    }
}
