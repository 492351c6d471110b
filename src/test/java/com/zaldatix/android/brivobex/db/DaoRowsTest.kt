package com.zaldatix.android.brivobex.db

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The for-you and city lookups of a news not stored find nothing. */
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
}
