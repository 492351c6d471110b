/*
 * Turns a head-to-head candidate response into a model in a shared reference holder. When the
 * response list is null, the holder keeps its previous value, and a null title becomes empty.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.network.rsp.CandidateH2hResp
import kotlin.jvm.internal.Ref

internal class ElectionH2hCoroutine(
    private val h2hHolder: Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel>
) {
    fun invokeSuspend(data: CandidateH2hResp) {
        val list = data.list
        if (list != null) {
            h2hHolder.element = ParagraphModel.ElectionCandidateH2hModel(data.title ?: "", list)
        }
    }
}
