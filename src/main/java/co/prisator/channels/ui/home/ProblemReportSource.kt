/*
 * Records where a problem report was started, from a menu or an error dialog, each with a
 * snake_case string in underlying. It is Parcelable so it can travel in a Bundle. Parcelling
 * stores the constant's name, not underlying.
 */
package co.prisator.channels.ui.home

import android.os.Parcel
import android.os.Parcelable

enum class ProblemReportSource(val underlying: String) : Parcelable {
    HOME_MENU("home_menu"),
    POST_MENU("post_menu"),
    MESSAGE_MENU("message_menu"),
    FAQ_MENU("faq_menu"),
    CONTACT_SUPPORT_MENU("contact_support_menu"),

    DIALOG_DEEP_LINK_ERROR("dialog_deep_link_error"),
    DIALOG_POST_INVALID_LINK_ERROR("dialog_post_invalid_link_error"),
    DIALOG_POST_RECORD_ERROR("dialog_post_record_error"),
    DIALOG_COMMENT_RECORD_ERROR("dialog_comment_record_error"),
    DIALOG_COMMENT_EXPORT_ERROR("dialog_comment_export_error"),

    DIALOG_WELCOME_RECORD_ERROR("dialog_welcome_record_error"),

    DIALOG_QUESTION_DELETE_ERROR("dialog_question_delete_error");

    override fun describeContents() = 0

    // Parcelled by enum constant name
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProblemReportSource> {
            // Throws if the string is null or names no constant, so renaming a constant breaks
            // parcels written under the old name.
            override fun createFromParcel(parcel: Parcel) =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int) =
                arrayOfNulls<ProblemReportSource?>(size)
        }
    }
}
