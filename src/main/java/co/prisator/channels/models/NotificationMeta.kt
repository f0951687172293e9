/*
 * Carries optional extras for a notification, a share link and the id of a user who joined, mapped
 * from Firestore keys. It is parcelable so it can travel nested inside Notification's parcel.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class NotificationMeta(
    @PropertyName("share_link")
    val shareLink: String? = null,
    @PropertyName("joined_user_id")
    val joinedUserId: String? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Both nullable strings are written and read in the same order without flags, so swapping either
   * side would silently exchange shareLink and joinedUserId.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(shareLink)
    parcel.writeString(joinedUserId)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NotificationMeta> {
      override fun createFromParcel(source: Parcel): NotificationMeta =
          NotificationMeta(
              source.readString(),
              source.readString()
          )

      override fun newArray(size: Int): Array<NotificationMeta?> = arrayOfNulls(size)
    }
  }
}
