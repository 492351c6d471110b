/*
 * Room entity holding a news id; id is declared in the class body, so the data class equals and
 * hashCode ignore it.
 */
package com.zaldatix.android.brivobex.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalNews(
    val newsId:Long,
) {
    @PrimaryKey(autoGenerate = true)
    var id = 0L
}
