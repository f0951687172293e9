/*
 * Models a user record whose properties are annotated with snake_case Firestore field names, with
 * extra document fields ignored. The object can also be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order. The nested settings value is preceded by a presence flag.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.util.Date

@IgnoreExtraProperties
data class User(

    /** The user's ID. */
    @PropertyName("id")
    val id: String,

    @PropertyName("first_name")
    val firstName: String? = null,

    @PropertyName("last_name")
    val lastName: String? = null,

    @PropertyName("created_at")
    val createdAt: Date? = null,

    @PropertyName("last_active")
    val lastActive: Date? = null,

    /** The user's email address. */
    @PropertyName("email")
    val email: String? = null,

    @PropertyName("phone_number")
    val phoneNumber: String? = null,

    @PropertyName("profile_image_url")
    val profileImageUrl: String? = null,

    /** The user's settings (one-to-one). */
    @PropertyName("settings")
    val settings: UserSettings? = null,

    @PropertyName("pronouns")
    val pronouns: String? = null,

    @PropertyName("about")
    val about: String? = null

) : Parcelable {
    /**
     * The no-argument form, which Firestore object mapping requires, gives an empty id and leaves
     * every other field null.
     */
    @Suppress("unused")
    constructor() : this("")

    /**
     * Builds a user from profile details only. createdAt, lastActive and profileImageUrl stay
     * null, and the name, email and phone arguments must be non-null here.
     */
    constructor(userId: String,
                firstName: String,
                lastName: String,
                email: String,
                phoneNumber: String,
                settings: UserSettings?,
                pronouns: String? = null,
                about: String? = null) : this(userId,
                                              firstName,
                                              lastName,
                                              null,
                                              null,
                                              email,
                                              phoneNumber,
                                              null,
                                              settings,
                                              pronouns,
                                              about)

    //region Parcelable Methods

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in primary-constructor order so createFromParcel can pass them back
     * positionally. The dates use writeSerializable, so a null date reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.firstName)
        parcel.writeString(this.lastName)
        parcel.writeSerializable(this.createdAt)
        parcel.writeSerializable(this.lastActive)
        parcel.writeString(this.email)
        parcel.writeString(this.phoneNumber)
        parcel.writeString(this.profileImageUrl)
        // settings is written inline through its own writeToParcel, which needs an instance. A 0
        // or 1 flag therefore records whether its fields follow, and createFromParcel reads that
        // flag before deciding to call UserSettings.CREATOR.
        if (this.settings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.settings.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.pronouns)
        parcel.writeString(this.about)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // Reads must mirror the write order exactly. For example, swapping the email and
                // phoneNumber writes would swap those two values in the rebuilt user.
                return User(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else UserSettings.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    //endregion

}
