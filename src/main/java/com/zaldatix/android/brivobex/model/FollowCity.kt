/*
 * Room entity for table follow_city, where the primary key allows each id at most once.
 */
package com.zaldatix.android.brivobex.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "follow_city")
@Keep
data class FollowCity(
    @PrimaryKey
    val id: Int
)
