/*
 * Models an app-update response that Gson builds from JSON and Android passes between components
 * as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order. Whether to show the update notice depends on the
 * force flag and on a list of ignored versions kept in MMKV as a count key plus indexed keys. The
 * event getters turn the force flag and the update method into string codes.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.net.errors.UserSession
import json.GsonProvider

data class UpdateVersion(
    @SerializedName("remind_type") val reminderType: Int,
    @SerializedName("force_update") val forceUpdate: Int,
    @SerializedName("update_method") val updateMethod: Int,
    @SerializedName("download_url") val downloadUrl: String = "",
    @SerializedName("redirect_url") val directUrl: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("client_version") val version: String,
    @SerializedName("new_package_name") val pkg: String,
    @SerializedName("splash_class_name") val scn: String,
) : Parcelable {

    /**
     * No-argument constructor that sets every field to 0 or an empty string.
     */
    constructor() : this(0, 0, 0, "", "", "", "", "", "", "")

    /**
     * Must read in exactly the order writeToParcel writes, and a null string read back becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    // Reads the ignored versions stored in MMKV; on any failure reports it and clears the stored array
    private fun isVersionIgnore(): Boolean {
        var ignoreVersionArray: ArrayList<String> = ArrayList();
        // Entries sit under this prefix plus an index: a count of 2 means keys ignore_version0 and
        // ignore_version1.
        var arryaSuffix = "ignore_version";
        var arraySizeKey = "ignore_version_array_index";
        var tempValue = "";
        try {
            var ignoreVersionArraySize = 0
            // If reading the count throws, the count stays 0 and no entries are read.
            try {
                ignoreVersionArraySize = MMKV.defaultMMKV().decodeInt(arraySizeKey);
            } catch (t: Exception) {
                t.toString();
            }
            for (index in 0 until ignoreVersionArraySize) {
                try {
                    tempValue = MMKV.defaultMMKV().decodeString("${arryaSuffix}$index") ?: "";
                } catch (t: Exception) {
                    tempValue = "";
                    t.toString();
                }
                // Empty or unreadable entries are skipped, and each stored value is JSON text
                // decoded back into a String.
                if (!TextUtils.isEmpty(tempValue)) {
                    var gson = GsonProvider.getGson()
                    val type = object : TypeToken<String>() {}.type
                    val result = gson.fromJson<String>(tempValue, type)
                    ignoreVersionArray.add(result)
                }
            }
        } catch (t: Throwable) {
            // Tags the report with the current user and the failing key and value before recording
            // the exception.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "");
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key $arryaSuffix, tempValue $tempValue, class ${String::class}");
                FirebaseCrashlytics.getInstance().recordException(t);
                // Removes each indexed entry and then the count key, so the next read finds an
                // empty list; if the count can't be read, only the count key is removed.
                MMKV.defaultMMKV().apply {
                    try {
                        MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                    } catch (t: Exception) {
                        t.toString()
                        0
                    }.let { size ->
                        repeat(size) {
                            removeValueForKey("ignore_version$it")
                        }
                    }
                    removeValueForKey("ignore_version_array_index")
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
        // After a failure, only the entries read before it can match.
        return ignoreVersionArray.contains(version);
    }

    /**
     * This order defines the Parcel layout, so keep it in step with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reminderType)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(updateMethod)
        parcel.writeString(downloadUrl)
        parcel.writeString(directUrl)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(version)
        parcel.writeString(pkg)
        parcel.writeString(scn)
    }

    override fun describeContents(): Int {
        return 0
    }

    val eventType get() = forceUpdate.toString()

    /**
     * Yields "0" when updateMethod is UPDATE_TYPE_GP (1), otherwise "1".
     */
    val eventStyle get() = if (updateMethod == UPDATE_TYPE_GP) "0" else "1"

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(parcel: Parcel): UpdateVersion {
            return UpdateVersion(parcel)
        }

        override fun newArray(size: Int): Array<UpdateVersion?> {
            return arrayOfNulls(size)
        }
    }

    fun isFullForce() = forceUpdate == FORCE_TYPE_FULL

    fun notForce() = forceUpdate == FORCE_TYPE_NONE

    /**
     * True unless the update isn't forced and its version is ignored. For example, forceUpdate 1
     * gives true without reading MMKV, while forceUpdate 0 with the version in the list gives
     * false.
     */
    fun showNotice(): Boolean = !(notForce() && isVersionIgnore())

    /**
     * Exact negation of showNotice, and it reads MMKV again on each call when the update isn't
     * forced.
     */
    fun isNonForceAndIgnore(): Boolean = notForce() && isVersionIgnore()
}
