package com.zaldatix.android.brivobex.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 存储在首页各个Tab内容
 */
@Entity
data class TopNews (
    /**
     * 新闻id
     */
    val newsId: Long
) {
    /**
     * 自增id
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
