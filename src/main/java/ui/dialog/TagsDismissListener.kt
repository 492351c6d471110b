/*
 * When the tags dialog is dismissed, compares its areaKeyWordHistory with its areaKeyWords and
 * writes only the changed follow states to LocalFollowCityRepository. The work runs in a new IO
 * scope that is not tied to any lifecycle, so it continues after the dialog is gone.
 */
package ui.dialog

import app.base.DismissListener
import app.news.tag.LocalFollowCityRepository
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TagsDismissListener(private val tagsDialog: NewsTagsDialog) : DismissListener {
    override fun dismiss() {
        CoroutineScope(Dispatchers.IO).launch {
            Objects.toString(tagsDialog.areaKeyWords)
            Objects.toString(tagsDialog.areaKeyWordHistory)

            val followList = ArrayList<FollowCityListItem>()
            val unfollowList = ArrayList<FollowCityListItem>()

            // Entries are matched by id, using the first current entry with that id. History
            // entries with no match, and current entries missing from the history, are skipped.
            // For example, id 5 with follow false in the history and true now goes to followList,
            // stamped with the current time.
            tagsDialog.areaKeyWordHistory.forEach {
                for (n in tagsDialog.areaKeyWords) {
                    if (it.id == n.id) {
                        if(it.follow != n.follow) {
                            if(n.follow) {
                                followList.add(FollowCityListItem(n.id,n.name,n.names,System.currentTimeMillis()))
                            } else {
                                unfollowList.add(FollowCityListItem(n.id,n.name,n.names,System.currentTimeMillis()))
                            }
                        }
                        break
                    }
                }
            }

            followList.toString()
            unfollowList.toString()

            // The repository is called only when at least one follow state changed.
            if(followList.isNotEmpty() || unfollowList.isNotEmpty())
                LocalFollowCityRepository.updateFollow(followList, unfollowList)

        }
    }

}
