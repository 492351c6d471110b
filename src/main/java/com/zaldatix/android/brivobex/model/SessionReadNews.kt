package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

/*
“session 浏览新闻明细数据
参数：
news_id：新闻ID
count： session 查看次数
publish_time：新闻发布时间
read_time：阅读时间
”
*/
data class SessionReadNews(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("count") var count: Int,
    @SerializedName("publish_time") var publishTime: Long = 0,
    @SerializedName("read_time") var readTime: Long = System.currentTimeMillis() / 1000
)
