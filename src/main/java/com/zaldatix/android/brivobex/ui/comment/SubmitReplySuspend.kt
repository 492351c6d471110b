/*
 * Handles a reply submit. The trimmed input must pass CommentTextUtils, then the activity's own
 * check on the main thread. A user with a stored third-party auth record gets the keyboard through
 * postShowKeyboard, and so does one whose last login prompt time passes DateHelper.isToday. Anyone
 * else has the prompt time stored and the reply dialog shown, then is sent to LoginActivity for a
 * result.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.content.Intent
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import app.binding.InputBarBinding
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommentTextUtils
import app.util.DateHelper

internal class SubmitReplySuspend(
    private val binding: InputBarBinding,
    private val activity: NewsCommentActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val content = binding.input.text?.toString().orEmpty().trim()
        if (CommentTextUtils.isValidContent(content)) {
            withContext(Dispatchers.Main) {
                if (activity.checkContentValid(true)) {
                    // Any failure while reading or parsing the stored auth JSON gives null, which
                    // counts as having no auth record.
                    val reggerAuth: ThirdAuthModel? = try {
                        val authJson = try {
                            MMKV.defaultMMKV().decodeString("third_auth_key").orEmpty()
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        GsonProvider.getInstance().fromJson(authJson, ThirdAuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    val last = try {
                        // decodeLong returns 0 when the key was never written, and a read error
                        // also falls back to 0.
                        MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    if (reggerAuth != null || DateHelper.isToday(last)) {
                        activity.postShowKeyboard()
                    } else {
                        try {
                            // The time is stored before the login screen opens, so a later submit
                            // for which isToday holds skips the prompt even though no login result
                            // has been checked.
                            MMKV.defaultMMKV().encode("last_comment_news_do_login_time", System.currentTimeMillis())
                        } catch (e: Exception) {
                            e.toString()
                        }
                        activity.showReplyDialog()
                        val intent = Intent(activity, LoginActivity::class.java)
                        // These extras ask LoginActivity to return a result and tag the Comment
                        // source. The result is delivered through the activity's loginLauncher.
                        intent.putExtra("extra_key_is_get_result", true)
                        intent.putExtra("extra_key_from", LoginActivity.LoginSource.Comment)
                        activity.loginLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
