package com.zaldatix.android.brivobex.ui.post

import com.zaldatix.android.brivobex.network.rsp.SubjectResp

class SubjectListUpdateCoroutine(
    val activity: PostActivity,
    val result: Triple<Boolean, List<SubjectResp>, Int>
) {
    // Replaces the subject list shown by the adapter with the loaded one.
    fun run() {
        // Only result.second is used; the flag and count are ignored.
        val adapter = activity.getAllSubjectAdapter()
        adapter.subjects.clear()
        adapter.subjects.addAll(result.second)
        // Full refresh, since the whole list is replaced.
        adapter.notifyDataSetChanged()
    }
}
