/*
 * Holds optional attachments for a message: image name, document name, a nested Message and a
 * link. Firestore fills it by snake_case property names, and it can be passed between Android
 * components as a Parcel. writeToParcel and CREATOR must keep the same field order.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class ExtraMetadata(@JvmField @PropertyName("id") val id: String?,
                         @JvmField @PropertyName("image_name") val imageName: String? = null,
                         @JvmField @PropertyName("document_name") val documentName: String? = null,
                         @JvmField @PropertyName("message") val message: Message? = null,
                         @JvmField @PropertyName("link") val link: String? = null) : Parcelable {

    /**
     * Firestore needs a no-arg constructor; id starts as an empty string and every other field as
     * null.
     */
    constructor() : this("")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(imageName)
        parcel.writeString(documentName)
        // The local copy lets the compiler smart-cast to non-null, and a 0 or 1 marker tells the
        // reader whether a Message follows.
        val mMessage = message
        if (mMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mMessage.writeToParcel(parcel, i)
        }
        parcel.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraMetadata> = object : Parcelable.Creator<ExtraMetadata> {
            override fun createFromParcel(`in`: Parcel): ExtraMetadata {
                // Reads fields in the order writeToParcel wrote them: a marker of 0 gives null,
                // and any other value hands off to Message.CREATOR.
                return ExtraMetadata(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        (if (`in`.readInt() == 0) null else Message.CREATOR.createFromParcel(`in`)),
                        `in`.readString()
                )
            }

            override fun newArray(i: Int): Array<ExtraMetadata?> {
                return arrayOfNulls(i)
            }
        }
    }
}
