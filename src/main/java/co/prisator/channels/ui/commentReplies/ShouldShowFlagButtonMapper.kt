/*
 * Maps a possibly null flag to true when a flag exists and false for null.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.models.Flag

internal class ShouldShowFlagButtonMapper : Function<Flag?, Boolean> {

    public override fun apply(flag: Flag?): Boolean {
        return flag != null
    }
}
