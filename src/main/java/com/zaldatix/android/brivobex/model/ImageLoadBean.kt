/*
 * One image-load tracking event: the picture type, load time, city, success flag and network type,
 * plus how many times that same event happened. isUpEventSame compares all of these fields except
 * count.
 */
package com.zaldatix.android.brivobex.model

//图片加载埋点

data class ImageLoadBean(
    val pictureType: String,//图片类型，分为 封面图 CoverPicture 和 正文详情图 DetailsPicture
    val loadTime: String,//图片加载毫秒
    var count: Int = 0,//图片加载成功或失败的次数
    val currentCity: String,//当前城市
    val loadStatus: Boolean,//是否加载成功
    val netType: String,//当前网络类型
) {
    //除 count 外其余字段都相同时视为同一事件
    fun isUpEventSame(
        pictureType: String,
        loadTime: String,
        currentCity: String,
        loadStatus: Boolean,
        netType: String
    ): Boolean {
        // Strings are compared exactly, so the same load with a different loadTime text counts as
        // a separate event.
        return pictureType == this.pictureType && loadTime == this.loadTime &&
                currentCity == this.currentCity && loadStatus == this.loadStatus && netType == this.netType
    }
}

/**
 * Expected values for pictureType.
 */
const val PICTURE_TYPE_COVER = "CoverPicture"
const val PICTURE_TYPE_DETAIL = "DetailsPicture"
