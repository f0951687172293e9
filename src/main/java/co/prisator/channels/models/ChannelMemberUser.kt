/*
 * Links one user to one channel by their two ids and a key built from them. Instances are read
 * from JSON through Gson and passed between components as a Parcelable. The optional platform is
 * written after a 0 or 1 flag, so the reader knows whether platform data follows. fromjson sets
 * the key only once both ids are present.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.datalayer.AdaptableModel
import co.prisator.channels.datalayer.queryExecutor.Queryable
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@IgnoreExtraProperties
data class ChannelMemberUser(
    override var key: String,

    @JvmField
    @SerializedName("user_id")
    val userId: String,

    @JvmField
    @SerializedName("channel_id")
    val channelId: String,

    @JvmField
    val email: String? = null,

    @JvmField
    val platform: UserPlatform? = null
) : Parcelable, AdaptableModel, Queryable {

    /**
     * Gives Gson and Firestore an empty instance to fill; key stays empty unless it is set
     * afterwards, as fromjson does.
     */
    constructor() : this("", "", "", null)

    override val id get() = userId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(userId)
        parcel.writeString(channelId)
        parcel.writeString(email)
        // The flag is written first; a 1 is followed by the platform's own parcel data, and
        // createFromParcel reads the flag before deciding whether to call UserPlatform.CREATOR.
        if (platform == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            platform.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelMemberUser> {
            override fun createFromParcel(parcel: Parcel): ChannelMemberUser = ChannelMemberUser(
                key = parcel.readString()!!,
                userId = parcel.readString()!!,
                channelId = parcel.readString()!!,
                email = parcel.readString(),
                platform = if (parcel.readInt() == 0) null else UserPlatform.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ChannelMemberUser?> = arrayOfNulls(size)
        }

        fun fromjson(
            json: String,
            gson: Gson = Gson()
        ) : ChannelMemberUser? {
            val user = gson.fromJson(json, ChannelMemberUser::class.java)
            // Drops a record missing either id: JSON like {"user_id":"u1"} leaves channelId empty
            // and returns null. Otherwise any key in the JSON is replaced by the one
            // ChannelMemberUserKey(channelId, userId) builds.
            if (user.userId.isNotEmpty() && user.channelId.isNotEmpty()) {
                user.key = ChannelMemberUserKey(user.channelId, user.userId).key!!
                return user
            }

            return null
        }
    }
}
