/*
 * Runs as a Runnable for the share screenshot. It sets the main image, sets the shared flag only
 * after the image is in place, and posts onDone to the share activity's handler so that completion
 * runs as a later message. For discussion items it reads the saved auth model from the MMKV
 * default store to choose a placeholder.
 */
package com.zaldatix.android.brivobex.ui.share

import android.graphics.drawable.Drawable
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.tencent.mmkv.MMKV
import app.binding.ViewShareImageScreenshotBinding
import json.GsonProvider
import kotlin.jvm.internal.Ref

//sets the share image, or a placeholder picked by the news type
class ShareImageLoadTask(
    val drawable: Drawable?,
    val binding: ViewShareImageScreenshotBinding,
    val news: News,
    val state: Ref.BooleanRef,
    val activity: ShareAppActivity,
    val onDone: Runnable
) :
    Runnable {


    override fun run() {
        drawable?.let {
            binding.imageView.setImageDrawable(it)
        } ?: run {
            binding.imageView.setImageResource(when (news.objType) {
                ObjTypeEnum.Post.type      -> {
                    R.drawable.small_news_user_content
                }
                ObjTypeEnum.Discuss.type   -> {
                    val auth = try {
                        var jsonAuth = ""
                        try {
                            // A missing key or a read error leaves the JSON empty.
                            val savedAuth = MMKV.defaultMMKV().decodeString("key_auth_model")
                            if (savedAuth != null) {
                                jsonAuth = savedAuth
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // Any parse failure is caught below and gives a null auth, which falls
                        // through to the loading picture.
                        GsonProvider.gson.fromJson(jsonAuth, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }

                    var countryCode = auth?.electionFlag
                    // Only an electionFlag of exactly "US" picks the election share picture; null
                    // or any other value gives the loading one.
                    when (countryCode) {
                        "US"                                                          -> {
                            R.drawable.small_election_share
                        }
                        else                                                          -> {
                            R.drawable.big_news_loading
                        }
                    }
                }

                else                                       -> {
                    R.drawable.big_news_loading
                }
            })
        }
        // The flag is set after the image, so onDone sees a filled image view.
        state.element = true
        ShareAppActivity.getHandler(activity).post(onDone)
    }

}
