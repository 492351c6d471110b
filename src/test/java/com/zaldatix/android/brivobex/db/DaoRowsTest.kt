package com.zaldatix.android.brivobex.db

import androidx.room.Room
import com.zaldatix.android.brivobex.model.ResidentPush
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The for-you and city lookups of a news not stored find nothing; a resident push's delete removes it. */
@RunWith(RobolectricTestRunner::class)
class DaoRowsTest {
    private val db by lazy {
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewsDb::class.java).allowMainThreadQueries().build()
    }

    @Test
    fun lookupsOfANewsNotStoredFindNothing() = runBlocking {
        val foryouId = db.foryouNewsDao().insertForyou(424242)
        val cityId = db.cityNewsDao().insertCityNews(424242, "Harbor")
        assertNull(foryouId)
        assertNull(cityId)
    }

    @Test
    fun deleteByIdRemovesTheResidentPush() = runBlocking {
        db.residentPushDao().insertResidentPush(ResidentPush(9001))
        db.residentPushDao().deleteById(9001)
        db.query("SELECT COUNT(*) FROM resident_push WHERE news_id = 9001", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
