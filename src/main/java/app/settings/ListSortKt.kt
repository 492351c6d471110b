/*
 * Reports saved category names through PreferenceEvent. Once boot_guide_done is set, it also
 * records which saved categories were not checked before. The flag is set to true at the end, so
 * the comparison is skipped until one call has finished.
 */
package app.settings

import app.util.PrefsStore
import com.zaldatix.android.brivobex.network.event.PreferenceEvent
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV

fun syncCategories(save: List<NewsCategory>, mOriginPreferences: List<NewsCategory>) {
    val newEntries = save.map { it.name }.toMutableList()
    var applyPreferenced = false
    try {
        applyPreferenced = MMKV.defaultMMKV().decodeBool("boot_guide_done", false)
    } catch (e: Exception) {
        e.toString()
    }

    if (applyPreferenced) {
        val checkedOrigins = mOriginPreferences.filter { it.isCheck }
        val originEntries = checkedOrigins.map { it.name }.toMutableList()
        // Previously checked names are removed, so the event gets only newly chosen names. For
        // example, saved A, B, C with A checked sends B and C.
        newEntries.removeAll(originEntries)
        val newAdd = ArrayList<NewsCategory>()

        // Matches by id here, not by name. Saved ids 1, 2, 3 with checked id 1 give newAdd ids 2
        // and 3.
        for (category in save) {
            var inBoth = false
            for (origin in checkedOrigins) {
                if (origin.id == category.id) {
                    inBoth = true
                    break
                }
            }
            if (!inBoth) {
                newAdd.add(category)
            }
        }

        // Nothing is written when no category is new, so an earlier new_add_category list stays as
        // it was.
        if (newAdd.isNotEmpty()) {
            PrefsStore.instance.putList("new_add_category", newAdd.map { it.id }.toMutableList())
        }
    }
    PreferenceEvent.onPreferenceEvent(newEntries)

    try {
        MMKV.defaultMMKV().encode("boot_guide_done", true)
    } catch (e: Exception) {
        e.toString()
    }
}
