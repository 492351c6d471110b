/*
 * Room entity holding one news id per row; id 0 lets Room auto-generate the key.
 */
package com.zaldatix.android.brivobex.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VideoNews (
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
