package com.zaldatix.android.brivobex.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.news.dao.CityNewsDao
import app.news.dao.CommentRecordDao
import app.news.dao.DetailNewsReqDao
import app.news.dao.ElectionScheduleDao
import app.news.dao.FavorNewsDao
import app.news.dao.FcmPushDao
import app.news.dao.FollowNewsDao
import app.news.dao.ForyouNewsDao
import app.news.dao.HeadlinesNewsDao
import app.news.dao.LocalNewsDao
import app.news.dao.LocalPushDao
import app.news.dao.MediaNewsDao
import app.news.dao.NewsMediaDao
import app.news.dao.NewsMigrations
import app.news.dao.NoticeDao
import app.news.dao.PreferenceNewsDao
import app.news.dao.PushConfigDao
import app.news.dao.PushNewsDao
import app.news.dao.ReadingReportsDao
import app.news.dao.RelateNewsDao
import app.news.dao.ResidentPushDao
import app.news.dao.SearchNewsDao
import app.news.dao.SearchVideoNewsDao
import app.news.dao.TopNewsDao
import app.news.dao.TopicNewsDao
import app.news.dao.VideoNewsDao
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.coroutineScope
import app.lifecycle.CleanCacheWorker
import com.zaldatix.android.brivobex.NewsApplication

abstract class NewsDb : RoomDatabase() {
    abstract fun searchNewsDao(): SearchNewsDao

    abstract fun mediaNewsDao(): MediaNewsDao

    abstract fun followNewsDao(): FollowNewsDao

    abstract fun topNewsDao(): TopNewsDao

    abstract fun offlineNewsDao(): OfflineNewsDao

    abstract fun newsMediaDao(): NewsMediaDao

    abstract fun foryouNewsDao(): ForyouNewsDao

    abstract fun searchVideoNewsDao(): SearchVideoNewsDao

    abstract fun readingReportsDao(): ReadingReportsDao

    abstract fun localNewsDao(): LocalNewsDao

    abstract fun headlinesNewsDao(): HeadlinesNewsDao

    abstract fun fcmPushDao(): FcmPushDao

    abstract fun electionScheduleDao(): ElectionScheduleDao

    abstract fun pushConfigDao(): PushConfigDao

    abstract fun detailNewsReqDao(): DetailNewsReqDao

    abstract fun preferenceNewsDao(): PreferenceNewsDao

    abstract fun pushNewsDao(): PushNewsDao

    /** The election feed's DAO (election_news joined with news). */
    abstract fun electionNewsDao(): app.news.dao.NewsDao

    abstract fun newsDao(): NewsDao

    abstract fun residentPushDao(): ResidentPushDao

    abstract fun localPushDao(): LocalPushDao

    abstract fun noticeDao(): NoticeDao

    /** The reminders of the notice tab are its notices. */
    fun remindDao(): NoticeDao = noticeDao()

    abstract fun relateNewsDao(): RelateNewsDao

    abstract fun topicNewsDao(): TopicNewsDao

    abstract fun videoNewsDao(): VideoNewsDao

    abstract fun favorNewsDao(): FavorNewsDao

    abstract fun commentRecordDao(): CommentRecordDao

    abstract fun cityNewsDao(): CityNewsDao

    /** The news DAO under the name the post and election screens use. */
    val retainDao: NewsDao get() = newsDao()

    /** The news DAO under the names the settings and me screens use. */
    fun getNewsDao(): NewsDao = newsDao()

    fun readDao(): NewsDao = newsDao()

    /** The followed-media DAO (news_media_v2); followedMediaIds lists the followed media. */
    fun followedMediaDao(): NewsMediaDao = newsMediaDao()

    /**
     * The settings screen's cache clean: the cached news, the image cache and the temporary share
     * folder, cleaned together; returns when all three are done.
     */
    suspend fun cleanCache(context: NewsApplication) {
        coroutineScope { CleanCacheWorker(this@NewsDb, context)(this) }
    }


    companion object {

        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile private var instance: NewsDb? = null

        val mutex: Mutex = Mutex()

        fun getDatabase(context: Context): NewsDb =
                instance ?: synchronized(this) {
                    var builder = Room.databaseBuilder(context, NewsDb::class.java, "news.db")

                    builder.addMigrations(NewsMigrations)
                    // When the registered migrations have no path from the stored schema version,
                    // Room drops and recreates the tables, so stored news, pushes and history are
                    // lost instead of the open failing.
                    builder.fallbackToDestructiveMigration()

                    builder.build().also { instance = it }
                }

        /** getDatabase under the name most callers use. */
        fun getInstance(context: Context): NewsDb = getDatabase(context)
    }
}
