/*
 * Defines the string values a notification type can take, as named constants that callers compare
 * against instead of literal spellings. The allTypes array gathers them for iteration.
 */
package co.prisator.channels.models

object NotificationType {
  /**
   * Const values are inlined into callers at compile time, so changing a spelling requires
   * recompiling the code that uses it.
   */
  const val NEW_POST = "NEW_POST"
  const val NEW_LIKE = "NEW_LIKE"
  const val NEW_POST_SILENT = "NEW_POST_SILENT"
  const val NEW_COMMENT = "NEW_COMMENT"
  const val NEW_REPLY = "NEW_REPLY"
  const val NEW_MEMBER_JOINED_CHANNEL = "NEW_MEMBER_JOINED_CHANNEL"
  const val MEMBER_VIEWED_POST = "MEMBER_VIEWED_POST"
  const val CHAT_INVITATION = "CHAT_INVITATION"
  const val CHAT_INVITATION_ACCEPTED = "CHAT_INVITATION_ACCEPTED"
  const val NEW_REPLY_TO_JOIN_NOTIFICATION = "NEW_REPLY_TO_JOIN_NOTIFICATION"
  const val MESSAGE_FLAGGED = "MESSAGE_FLAGGED"
  const val NEW_QUESTION = "NEW_QUESTION"
  const val NEW_QUESTION_COMMENT = "NEW_QUESTION_COMMENT"
  const val NEW_WELCOME_COMMENT = "NEW_WELCOME_COMMENT"
  const val NEW_APPRECIATION = "NEW_APPRECIATION"
  const val CLEAR_CACHE_SILENT = "CLEAR_CACHE_SILENT"
  const val NEW_EXTRA = "NEW_EXTRA"

  const val UNKNOWN = "UNKNOWN"

  /**
   * With source retention, this marker annotation exists only at compile time and is absent from
   * the compiled classes.
   */
  @Retention(AnnotationRetention.SOURCE)
  annotation class Type

  /**
   * Holds plain strings in declaration order, with UNKNOWN last, so lookups are string comparisons
   * rather than enum matches.
   */
  val allTypes = arrayOf(
      NEW_POST,
      NEW_LIKE,
      NEW_POST_SILENT,
      NEW_COMMENT,
      NEW_REPLY,
      NEW_MEMBER_JOINED_CHANNEL,
      MEMBER_VIEWED_POST,
      CHAT_INVITATION,
      CHAT_INVITATION_ACCEPTED,
      NEW_REPLY_TO_JOIN_NOTIFICATION,
      MESSAGE_FLAGGED,
      NEW_QUESTION,
      NEW_QUESTION_COMMENT,
      NEW_WELCOME_COMMENT,
      NEW_APPRECIATION,
      CLEAR_CACHE_SILENT,
      UNKNOWN
  )
}
