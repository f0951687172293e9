/*
 * Holds a channel's settings read from Firestore, where each annotated field maps to a snake_case
 * document key and unknown keys are ignored. Each public getter first checks a string map of local
 * overrides kept in Preferences under CHANNEL_SETTING_OVERRIDES and uses the stored field only
 * when that key is absent. getAllSettings turns the effective values into ChannelSetting items,
 * and the Parcelable methods write and read the raw underscore fields in one fixed order.
 */
package co.prisator.channels.models

import android.os.Parcel
import android.os.Parcelable
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.featureFlags.FeatureFlagItemType
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.util.Date

@IgnoreExtraProperties
data class ChannelSettings(
        @JvmField @PropertyName("starts_at") val startsAt: Date? = null,
        @JvmField @PropertyName("ends_at") val endsAt: Date? = null,
        @JvmField @PropertyName("recording_limit_members_milli") val _recordingLimitMembersMilli: Long? = null,
        @JvmField @PropertyName("show_welcome_lobby") val _showWelcomeLobby: Boolean = true,
        @JvmField @PropertyName("show_questions") val _showQuestions: Boolean = false,
        @JvmField @PropertyName("show_extras") val _showExtras: Boolean = false,
        @JvmField @PropertyName("no_welcome_replies") val _noWelcomeReplies: Boolean = false,
        @JvmField @PropertyName("photo_post") val _photoPost: Boolean = false,
        @JvmField @PropertyName("unlimited_recording_admins") val _unlimitedRecordingAdmins: Boolean = false,
        @JvmField @PropertyName("unlimited_recording_members") val _unlimitedRecordingMembers: Boolean = false,
        @JvmField @PropertyName("post_background_audio") val _postBackgroundAudio: Boolean = true,
        @JvmField @PropertyName("extras_tab_name_override") val _extrasTabNameOverride: String? = null
): Parcelable {
        /**
         * The map is read again on every access, so each getter sees the current overrides, and a
         * null map value means no overrides apply.
         */
        private val overrides: Map<String, String>
                get() = Preferences.instance.getStringMap<String>("CHANNEL_SETTING_OVERRIDES")
                    .value ?: mapOf()

        /**
         * String.toBoolean is true only for "true" in any letter case, so an override such as
         * "yes" reads as false instead of falling back to the stored value.
         */
        val showWelcomeLobby: Boolean
                get() = overrides["showWelcomeLobby"]?.toBoolean() ?: _showWelcomeLobby
        val showQuestions: Boolean
                get() = overrides["showQuestions"]?.toBoolean() ?: _showQuestions
        val showExtras: Boolean
                get() = overrides["showExtras"]?.toBoolean() ?: _showExtras
        val noWelcomeReplies: Boolean
                get() = overrides["noWelcomeReplies"]?.toBoolean() ?: _noWelcomeReplies
        val photoPost: Boolean
                get() = overrides["photoPost"]?.toBoolean() ?: _photoPost
        val unlimitedRecordingAdmins: Boolean
                get() = overrides["unlimitedRecordingAdmins"]?.toBoolean() ?: _unlimitedRecordingAdmins
        val unlimitedRecordingMembers: Boolean
                get() = overrides["unlimitedRecordingMembers"]?.toBoolean() ?: _unlimitedRecordingMembers
        /**
         * Unlike the Boolean getters, a non-numeric override such as "abc" gives null from
         * toLongOrNull and so falls back to the stored limit.
         */
        val recordingLimitMembersMilli: Long?
                get() = overrides["recordingLimitMembersMilli"]?.toLongOrNull() ?: _recordingLimitMembersMilli
        val postBackgroundAudio: Boolean
                get() = overrides["postBackgroundAudio"]?.toBoolean() ?: _postBackgroundAudio
        val extrasTabNameOverride: String?
                get() = overrides["extrasTabNameOverride"] ?: _extrasTabNameOverride

        /**
         * Builds a new list on each call, in a fixed order, with item names equal to the override
         * keys the getters read; the items hold copies of the values, so toggling one does not
         * change this object.
         */
        fun getAllSettings(): List<ChannelSetting> {

                // The recording limit is truncated to Int, so 3,000,000,000 ms becomes
                // -1,294,967,296, and a null limit becomes -1.
                return listOf(
                    ChannelSetting(
                        "showWelcomeLobby",
                        FeatureFlagItemType.BOOL(showWelcomeLobby)),
                    ChannelSetting(
                        "showQuestions",
                        FeatureFlagItemType.BOOL(showQuestions)),
                    ChannelSetting(
                        "showExtras",
                        FeatureFlagItemType.BOOL(showExtras)),
                    ChannelSetting(
                        "noWelcomeReplies",
                        FeatureFlagItemType.BOOL(noWelcomeReplies)),
                    ChannelSetting(
                        "photoPost",
                        FeatureFlagItemType.BOOL(photoPost)),
                    ChannelSetting(
                        "unlimitedRecordingAdmins",
                        FeatureFlagItemType.BOOL(unlimitedRecordingAdmins)),
                    ChannelSetting(
                        "unlimitedRecordingMembers",
                        FeatureFlagItemType.BOOL(unlimitedRecordingMembers)),
                    ChannelSetting(
                        "recordingLimitMembersMilli",
                        FeatureFlagItemType.INT(recordingLimitMembersMilli?.toInt() ?: -1)),
                    ChannelSetting(
                        "postBackgroundAudio",
                        FeatureFlagItemType.BOOL(postBackgroundAudio)),
                    ChannelSetting(
                        "extrasTabNameOverride",
                        FeatureFlagItemType.STRING(extrasTabNameOverride))
                )
        }

        /**
         * Uses Any's class-name-and-hash form instead of the generated listing of fields.
         */
        override fun toString(): String = super.toString()

        // region Parcelable
        override fun describeContents() = 0

        /**
         * Only the stored fields are written, not the overrides, so a rebuilt copy reads the
         * overrides again from Preferences. CREATOR reads positionally, so any field change must
         * match in both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeSerializable(startsAt)
                writeSerializable(endsAt)
                // The 0/1 marker lets the reader tell null apart from every real Long value.
                if (_recordingLimitMembersMilli == null) {
                        writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(_recordingLimitMembersMilli)
                }
                // Booleans are written as 1 or 0, and the reader treats any non-zero value as
                // true.
                writeInt(if (_showWelcomeLobby) 1 else 0)
                writeInt(if (_showQuestions) 1 else 0)
                writeInt(if (_showExtras) 1 else 0)
                writeInt(if (_noWelcomeReplies) 1 else 0)
                writeInt(if (_photoPost) 1 else 0)
                writeInt(if (_unlimitedRecordingAdmins) 1 else 0)
                writeInt(if (_unlimitedRecordingMembers) 1 else 0)
                writeInt(if (_postBackgroundAudio) 1 else 0)
                writeString(_extrasTabNameOverride)
        }

        companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<ChannelSettings> {
                        override fun createFromParcel(parcel: Parcel) = parcel.run {
                                // The values are read in writeToParcel's order: two dates, then
                                // the marker and the Long, then eight booleans, then the string.
                                ChannelSettings(
                                        readSerializable() as Date?,
                                        readSerializable() as Date?,
                                        if (readInt() == 0) null else readLong(),
                                        readInt() != 0,
                                        readInt() != 0,
                                        readInt() != 0,
                                        readInt() != 0,
                                        readInt() != 0,
                                        readInt() != 0,
                                        readInt() != 0,
                                        readInt() != 0,
                                        readString()
                                )
                        }

                        override fun newArray(size: Int) = arrayOfNulls<ChannelSettings>(size)
                }
        }
        // endregion
}
