package com.zaldatix.android.brivobex.ui.post

import android.net.Uri
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.CoroutineScope

// The blocks the post screen launches, under the names it launches them by. The last argument
// stands for the coroutine the block runs in and is not read.

/** Shows the loaded subject list. */
fun SubjectsCoroutine(
    activity: PostActivity,
    result: Triple<Boolean, List<SubjectResp>, Int>,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { SubjectListUpdateCoroutine(activity, result).run() }

/** Turns the result of a normal post into UI feedback. */
fun PostResultCoroutine(
    activity: PostActivity,
    result: Pair<Boolean, UgcDetailInfoRsp?>,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { CommentSubmitJob(activity, result).submit() }

/** Turns the result of an election post into UI feedback. */
fun ElectionResultCoroutine(
    activity: PostActivity,
    result: Pair<Boolean, ElectionDetailInfoRsp?>,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { ElectionSubmitJob(activity, result).submit() }

/** Saves the typed post as a draft, then closes the page. */
fun DraftSaver(
    activity: PostActivity,
    content: String,
    pics: List<Uri>,
    subjects: List<SubjectResp>,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { PostBackPressCacheTask(activity, content, pics, subjects).run() }

/** Closes the page without a draft. */
fun DraftDiscarder(activity: PostActivity, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { PostBackPressFinishTask(activity).run() }

/** Drops the stored draft of the page's mode. */
fun BackgroundTask(activity: PostActivity, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { ClearPostCacheCoroutine(activity).run() }
