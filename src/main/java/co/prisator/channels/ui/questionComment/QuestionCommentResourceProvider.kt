/*
 * Gets the header title string resource through the application context it is given.
 */
package co.prisator.channels.ui.questionComment

import android.content.Context
import co.prisator.channels.R

class QuestionCommentResourceProvider constructor(private val _applicationContext: Context) : QuestionCommentResourceProviderIntf {

    override fun getHeaderTitle(): String {
        return _applicationContext.getString(R.string.question_list_header_title)
    }

}
