/*
 * Event carrying a download state with position and total. The state uses the constants below: -1
 * means failure, and 0 to 3 cover the other stages.
 */
package com.zaldatix.android.brivobex.core.eventbus

class OfflineEvent(val state: Int, val position: Int, val total: Int) {
    companion object {
        const val DOWNLOAD_STATE_START = 0  //开始下载
        const val DOWNLOAD_STATE_DOWN = 1   //下载中
        const val DOWNLOAD_STATE_END = 2 //下载结束
        const val DOWNLOAD_STATE_NO_DATA = 3 //没有数据
        const val DOWNLOAD_STATE_FAIL = -1 //下载失败
    }
}
