/*
 * Models one reward task from the server and tracks its progress on the device. The six
 * constructor properties come from JSON and drive equals and the data-class hashCode.
 * localDoneIds, aliveTime and aliveDoneRound are changed only by the methods below. Repeatable
 * tasks count completed local ids in groups of count, up to round groups; task 107 instead
 * measures accumulated aliveTime in minutes. For ids 1 to 4, completion reads live device state,
 * and checkTaskDone also requires the server flag.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.google.gson.annotations.SerializedName

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.tencent.mmkv.MMKV

import json.GsonProvider

import app.util.PermissionUtils

import widget.DeskWidgetHelper

data class TaskItem(
    @SerializedName("task_id") val id: Int = 0,
    @SerializedName("fre_type") val type: Int = 0, // 任务类型 ： 1、一次性任务；2、每日任务
    @SerializedName("points") val points: Int = 0, // 任务奖励金币
    @SerializedName("round") val round: Int = 0, // 循环轮次
    @SerializedName("count_for_round") val count: Int = 0, // 循环任务条件 ：循环任务次数/单日循环任务次数
    @SerializedName("complete_flag") var done: Int = 0, // 实际的任务在服务器端的完成状态 ： 1、完成；0、未完成
) {
    /**
     * Stores each completed id as a string, and duplicates are not filtered.
     */
    var localDoneIds = ArrayList<String>() // 本地保存的完成的本地唯一 id
    
    /**
     * Milliseconds, since it is compared with minute counts multiplied by 60 * 1000.
     */
    var aliveTime: Long = 0L // 保活时长
    
    /**
     * Used only by task 107: the keep-alive rounds already credited, compared with elapsed whole
     * periods.
     */
    var aliveDoneRound = 0 // 保活完成的轮次
    
    fun markTaskDone() {
        done = 1
        // Setting aliveDoneRound to round makes roundContent show full progress for task 107.
        if (id == 107) {
            aliveDoneRound = round
        }
    }
    
    fun checkRoundTaskDone(): Boolean {
        // A zero round or count means there is no repeat rule, and returning here avoids dividing
        // by zero below.
        if (round == 0 || count == 0) {
            return false
        }
        
        // Each period lasts count minutes. E.g. count 10 and 25 minutes of aliveTime give 2
        // periods, so the result is true while only 1 round is credited.
        if (id == 107) {
            // 保活任务单独计算
            return aliveTime / (count * 60 * 1000L) > aliveDoneRound
        }
        
        val total = localDoneIds.size
        val allCountComplete = total % count == 0
        val acquiredRound = total / count
        // E.g. count 3 and round 2: 3 or 6 ids give true, 4 gives false, and 9 gives false because
        // 3 rounds exceed round.
        return total != 0 && allCountComplete && acquiredRound <= round
    }
    
    fun checkAliveTime(): Boolean {
        // E.g. round 3 and count 10 need 30 minutes, or 1,800,000 ms.
        val needTime = round * count * 60 * 1000L
        return aliveTime >= needTime
    }
    
    fun updateAliveTime(delta: Long) {
        aliveTime += delta
    }
    
    fun updateAliveDoneRound() {
        aliveDoneRound++
    }
    
    fun checkRealDone(): Boolean {
        return done == 1
    }
    
    /**
     * Appends even if the id is already present, so checkLocalIdTaskDone is the way to test first.
     */
    fun markLocalIdTaskDone(taskId: Long) {
        localDoneIds.add(taskId.toString())
    }
    
    fun localIdTaskSize(): Int {
        return localDoneIds.size
    }
    
    fun checkLocalIdTaskDone(taskId: Long): Boolean {
        return localDoneIds.contains(taskId.toString())
    }
    
    fun needChangeTaskDone(): Boolean {
        // E.g. count 3 and round 2 need 6 ids. With either at 0 the threshold is 0, so the result
        // is always true.
        return localDoneIds.size >= count * round
    }
    
    /**
     * Unlike checkTaskDone, ids 1 to 4 here ignore the server flag and report only the current
     * device condition.
     */
    fun checkTaskOneTimeSpecialDone(): Boolean {
        return when (id) {
            1 -> {
                // 通知权限授权任务
                PermissionUtils.isNotificationEnabled(NewsApplication.getApp())
            }
            2 -> {
                // 定位权限授权任务
                ContextCompat.checkSelfPermission(
                    NewsApplication.getApp(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            }
            3 -> {
                // Widget 授权任务
                DeskWidgetHelper.hasNewsDeskWidget() || DeskWidgetHelper.hasWeatherDeskWidget()
            }
            4 -> {
                // 第三方授权任务
                val auth: ThirdAuthModel? = try {
                    var json = ""
                    try {
                        json = MMKV.defaultMMKV()?.decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Gson returns null for empty text and a parse error is caught below, so auth
                    // is non-null only when a stored record parses.
                    GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                (auth != null)
            }
            else -> {
                checkRealDone()
            }
        }
    }
    
    fun isOneTimeTask(): Boolean {
        return type == 1
    }
    
    fun isDailyTask(): Boolean {
        return type == 2
    }
    
    /**
     * Needs both the live device condition and the server flag for ids 1 to 4, so revoking a
     * permission makes the task read as undone again.
     */
    fun checkTaskDone(): Boolean {
        return when (id) {
            1 -> {
                // 通知权限授权任务
                PermissionUtils.isNotificationEnabled(NewsApplication.getApp()) && checkRealDone()
            }
            2 -> {
                // 定位权限授权任务
                ContextCompat.checkSelfPermission(
                    NewsApplication.getApp(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && checkRealDone()
            }
            3 -> {
                // Widget 授权任务
                (DeskWidgetHelper.hasNewsDeskWidget() || DeskWidgetHelper.hasWeatherDeskWidget()) && checkRealDone()
            }
            4 -> {
                // 第三方授权任务
                val auth: ThirdAuthModel? = try {
                    var json = ""
                    try {
                        json = MMKV.defaultMMKV()?.decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                (auth != null) && checkRealDone()
            }
            else -> {
                checkRealDone()
            }
        }
    }
    
    fun getRoundContent(): String {
        // Task 107 shows whole minutes against total minutes. E.g. 25 minutes with count 10 and
        // round 3 gives "(25/30)".
        return if (checkRealDone()) {
            // 已完成
            if (id == 107) {
                "(${count * round}/${count * round})"
            } else {
                "($round/$round)"
            }
        } else {
            // 未完成
            if (id == 107) {
                "(${aliveTime / 60000L}/${count * round})"
            } else {
                // E.g. 7 ids with count 3 give 2, shown as "(2/5)" when round is 5. Unlike
                // roundContent, this value is not capped at round.
                val acquiredRound = (localDoneIds.size / count)
                "($acquiredRound/$round)"
            }
        }
    }
    
    override fun toString(): String {
        // Leaves out aliveDoneRound.
        return "\n\t\t[taskId       = $id" +
            "\n\t\t type         = $type" +
            "\n\t\t points       = $points" +
            "\n\t\t round        = $round" +
            "\n\t\t count        = $count" +
            "\n\t\t done         = $done" +
            "\n\t\t localDoneIds = $localDoneIds" +
            "\n\t\t aliveTime    = $aliveTime]"
    }
    
    /**
     * Compares only the six constructor properties, as the data-class hashCode does, so items that
     * differ only in local progress are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskItem) return false
        
        if (id != other.id) return false
        if (type != other.type) return false
        if (points != other.points) return false
        if (round != other.round) return false
        if (count != other.count) return false
        if (done != other.done) return false
        
        return true
    }
    

    /** The rounds finished so far out of [round], e.g. " (1/3)", shown after a repeatable task's description. */
    @get:JvmName("roundContentText")
    val roundContent: String
        get() {
            // The getter gets its own JVM name because its default name would clash with
            // getRoundContent(). A count of 0 counts as no rounds finished.
            val finished = if (id == 107) aliveDoneRound else if (count == 0) 0 else localDoneIds.size / count
            // The cap turns, e.g., 4 finished of 3 into " (3/3)".
            return " (${minOf(finished, round)}/$round)"
        }
}
