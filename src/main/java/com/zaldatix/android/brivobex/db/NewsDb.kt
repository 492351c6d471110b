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

abstract class NewsDb : RoomDatabase() {
    /**
     * Go by each getter's return type, not its name; most names differ from the DAO they return.
     */
    abstract fun getVideoDao(): SearchNewsDao

    abstract fun getTagDao(): MediaNewsDao

    abstract fun getTopicDao(): FollowNewsDao

    abstract fun getOfflineDao(): TopNewsDao

    abstract fun getWebDao(): OfflineNewsDao

    abstract fun getStatDao(): NewsMediaDao

    abstract fun getCommentDao(): ForyouNewsDao

    abstract fun getLanguageDao(): SearchVideoNewsDao

    abstract fun getSearchDao(): ReadingReportsDao

    abstract fun getCacheDao(): LocalNewsDao

    abstract fun getLocalDao(): HeadlinesNewsDao

    abstract fun getFeedDao(): FcmPushDao

    abstract fun getSettingDao(): ElectionScheduleDao

    abstract fun getFavoriteDao(): PushConfigDao

    abstract fun getReadDao(): DetailNewsReqDao

    abstract fun getHistoryDao(): PreferenceNewsDao

    abstract fun getDraftDao(): PushNewsDao

    abstract fun getChannelDao(): app.news.dao.NewsDao

    abstract fun getMediaDao(): ResidentPushDao

    abstract fun getPushDao(): LocalPushDao

    abstract fun getAdDao(): NoticeDao

    abstract fun getNoticeDao(): RelateNewsDao

    abstract fun getSubscribeDao(): TopicNewsDao

    abstract fun getSubscribeVideoDao(): VideoNewsDao

    abstract fun getUserDao(): FavorNewsDao

    abstract fun getBookmarkDao(): CommentRecordDao

    abstract fun getArticleDao(): CityNewsDao

    abstract fun getVideoCommentDao(): CommentsDao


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
    }
}
