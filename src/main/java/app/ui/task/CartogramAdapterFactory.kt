/*
 * Builds an ElectionCartogramAdapter whose click callback just casts the clicked item to
 * ElectionCartogramInfo.
 */
package app.ui.task

import com.zaldatix.android.brivobex.model.election.ElectionCartogramInfo

internal object CartogramAdapterFactory : (()-> ElectionCartogramAdapter) {
    override fun invoke(): ElectionCartogramAdapter {
        return ElectionCartogramAdapter(){ _, info -> info as ElectionCartogramInfo }
    }
}
