/*
 * Single callback letting the recorder view ask its host to open the photo picker.
 */
package co.prisator.channels.ui.recorder

interface VideoRecorderViewV1Delegate {
  fun showPhotoPicker()
}
