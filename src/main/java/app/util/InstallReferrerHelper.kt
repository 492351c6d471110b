/*
 * Reads the Google Play install referrer and, when it points to a Facebook campaign, pulls an
 * encrypted payload and nonce out of its utm_content parameter. It stores both in MMKV and reports
 * them through GoogleChannelEvent. initInstallReferrer is the entry point; its listener parses the
 * referrer and hands the pair to cacheInstallInfo, which sends the event and sets the
 * InstallReferrer_is_sync_success flag. cacheInstallInfoIfPresent resends a stored pair, so a
 * later launch can retry the report without reconnecting. Once the flag is set, every later call
 * returns at once.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zaldatix.android.brivobex.network.event.GoogleChannelEvent
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class InstallReferrerHelper {
    /**
     * 初始化安装引荐者
     */
    fun initInstallReferrer(context: Context) {
        // MMKV read failures are swallowed and treated as not synced, so the referrer flow still
        // runs.
        var isSuccess = false
        try {
            isSuccess = MMKV.defaultMMKV().decodeBool(
                "InstallReferrer_is_sync_success",
                false
            )
        } catch (e: Exception) {
            e.toString()
        }
        if (isSuccess) {
            return
        }
        var cipher = ""
        try {
            cipher = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        // A stored cipher means parsing succeeded earlier, so only the report is retried from
        // storage and the Play service is not contacted again.
        if (!TextUtils.isEmpty(cipher)) {
            var isSynced = false
            try {
                isSynced = MMKV.defaultMMKV().decodeBool(
                    "InstallReferrer_is_sync_success",
                    false
                )
            } catch (e: Exception) {
                e.toString()
            }
            if (!isSynced) {
                cacheInstallInfoIfPresent(context)
            }
            return
        }
        Log.e("InstallReferrerClient", "initInstallReferrer.")
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        // The result arrives asynchronously on this listener, so initInstallReferrer returns
        // before any parsing happens.
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        //连接建立好了
                        Log.e("InstallReferrerClient", "Connection established.")
                        try {
                            val response: ReferrerDetails =
                                referrerClient.getInstallReferrer()
                            val referrerUrl = response.getInstallReferrer()
                            // The connection is closed right after the single read, so later steps
                            // work only on the string.
                            referrerClient.endConnection()
                            Log.e("InstallReferrerClient", "referrerUrl:$referrerUrl")
                            // 检查referrerUrl是不是facebook，不是直接return
                            if (TextUtils.isEmpty(referrerUrl)) {
                                cacheInstallInfoIfPresent(context)
                                return
                            }
                            // The match is a plain substring test anywhere in the URL. A
                            // non-matching referrer sets the sync flag, so later launches skip the
                            // lookup entirely.
                            if (referrerUrl?.contains("fb") == false &&
                                referrerUrl?.contains("facebook") == false) {
                                Log.e("InstallReferrerClient", "not from facebook")
                                try {
                                    MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                cacheInstallInfoIfPresent(context)
                                return
                            }
                            // For example, "utm_source=fb&utm_content=%7B...%7D" splits into two
                            // entries. Any entry starting with utm_content is taken, the last one
                            // wins, and only the "utm_content=" prefix is stripped.
                            val conditions = referrerUrl?.split("&".toRegex())?.dropLastWhile {
                                it.isEmpty()
                            }?.toTypedArray()
                            var utm_content:String? = null
                            conditions?.forEach {
                                // 判断是否也包含condition
                                if (it.startsWith("utm_content")) {
                                    utm_content = it.replace("utm_content=", "")
                                }
                            }
                            // If no such parameter was found, the value stays null and the empty
                            // check below falls back to stored data.
                            utm_content = Uri.decode(utm_content)
                            if (TextUtils.isEmpty(utm_content)) {
                                cacheInstallInfoIfPresent(context)
                                return
                            }
                            Log.e("InstallReferrerClient", "utm_content:$utm_content")
                            // utm_content must be JSON whose source field is itself a JSON string
                            // holding data and nonce. A missing key or bad JSON throws into the
                            // catch below, and nothing is stored.
                            val jsonObject = JSONObject(utm_content)
                            val sourceStr = jsonObject.getString("source")
                            Log.e("InstallReferrerClient", "source:$sourceStr")
                            // org.json returns the text "null" for a JSON null, so that value is
                            // checked alongside empty.
                            if (TextUtils.isEmpty(sourceStr) || sourceStr == "null") {
                                cacheInstallInfoIfPresent(context)
                                return
                            }
                            val jsonCipher = JSONObject(sourceStr)
                            val sourceCipher = jsonCipher.getString("data")
                            val sourceNonce = jsonCipher.getString("nonce")
                            //缓存起来
                            try {
                                // The pair is stored before reporting, so an interrupted or failed
                                // report can be resent later by cacheInstallInfoIfPresent.
                                MMKV.defaultMMKV().encode("InstallReferrer_install_info_cipher", sourceCipher)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            try {
                                MMKV.defaultMMKV().encode("InstallReferrer_install_info_nonce", sourceNonce)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            cacheInstallInfo(sourceCipher, sourceNonce)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("InstallReferrerClient",
                                e.localizedMessage ?: ""
                            )
                        }
                    }
                    // Non-OK responses only log; nothing is stored and no retry is scheduled here.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.e("InstallReferrerClient",
                            "API not available on the current Play Store app.")
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE-> {
                        Log.e("InstallReferrerClient",
                            "Connection couldn't be established")
                    }
                }
            }
            // Only logs; nothing reconnects here.
            override fun onInstallReferrerServiceDisconnected() {
                Log.e("InstallReferrerClient",
                    "onInstallReferrerServiceDisconnected"
                )
            }
        })
    }

    /**
     * The values go to GoogleChannelEvent.onEvent with the nonce first. The sync flag is set only
     * after that call returns without throwing, which stops all later attempts.
     */
    fun cacheInstallInfo(sourceCipher: String, sourceNonce: String) {
        Log.e("InstallReferrerClient", "cache cipher:$sourceCipher")
        Log.e("InstallReferrerClient", "cache nonce:$sourceNonce")
        GoogleChannelEvent.onEvent(sourceNonce, sourceCipher)
        try {
            MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
        } catch (e: Exception) {
            e.toString()
        }
        Log.e("InstallReferrerClient", "post success")
    }

    fun cacheInstallInfoIfPresent(context: Context) {
        var cipher = ""
        try {
            cipher = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        var nonce = ""
        try {
            nonce = MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_nonce") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        // Both values must be present; a lone cipher or nonce is ignored.
        if (!TextUtils.isEmpty(cipher) && !TextUtils.isEmpty(nonce)) {
            Log.e("InstallReferrerClient", "cache cipher:$cipher")
            Log.e("InstallReferrerClient", "cache nonce:$nonce")
            cacheInstallInfo(cipher, nonce)
        }
    }
}
