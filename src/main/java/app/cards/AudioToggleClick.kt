/*
 * Click handler for the listening dialog's play/pause control. While the service is running, play
 * state 3 pauses playback and any other state resumes it. When the service is not running, it
 * builds a one-item playlist from the dialog's news and then starts the service.
 */
package app.cards

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.service.AudioService

class AudioToggleClick(
  private val dialog: ListenNewsPlayDialog,
  private val activity: FragmentActivity
) : Function1<View, Unit> {

  override fun invoke(view: View) {
    AudioService.also { sModel ->
      if (AudioService.serviceRunning) {
        // State 3 is the only value treated as currently playing.
        if (sModel.getPlayState() == 3) {
          UpEventHelper.reportSimpleEvent("ListeningPage_Pause_Click")
          sModel.pause()
        } else {
          UpEventHelper.reportSimpleEvent("ListeningPage_Play_Click")
          sModel.play(AudioService.editionType)
        }
      } else {
        UpEventHelper.reportSimpleEvent("ListeningPage_Play_Click")
        // Throws a NullPointerException if the dialog has no news.
        val audioItems = listOf(dialog.news!!)
        // The playlist is set before the service starts.
        sModel.setPlayList(audioItems)
        activity.startService(Intent(dialog.context, AudioService::class.java))
      }
    }
  }
}
