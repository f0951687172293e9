/*
 * Only wraps the thumbnail URL LiveData a photo-only message displays.
 */
package co.prisator.channels.ui.customViews.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class PhotoOnlyMessageViewModel(
    val thumbUrl: LiveData<String>
 ) : ViewModel() {
}
