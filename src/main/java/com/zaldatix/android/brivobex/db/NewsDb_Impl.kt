/*
 * Backs the app's local news store through Room. It builds the open helper that creates, drops,
 * checks and opens the schema, and it hands out one shared DAO object per accessor. Every accessor
 * uses the same double-checked pattern on a volatile field, locking on this instance, so a DAO is
 * built on its first call and later calls return it without locking. The CREATE statements, the
 * stored identity hash and the expected columns in onValidateSchema must agree column for column.
 * clearAllTables and the invalidation tracker both read TABLE_NAMES, so a new table has to be
 * added there as well as to createAllTables and dropAllTables.
 */
package com.zaldatix.android.brivobex.db

import app.news.dao.CityNewsDao
import app.news.dao.CityNewsDao2
import app.news.dao.CommentRecordDao
import app.news.dao.CommentRecordDaoImpl
import app.news.dao.DetailNewsReqDao
import app.news.dao.DetailNewsReqDaoImpl
import app.news.dao.ElectionNewsDaoImpl
import app.news.dao.ElectionScheduleDao
import dao.ElectionScheduleDaoImpl
import app.news.dao.FavorNewsDao
import dao.FavorNewsDaoImpl
import app.news.dao.FcmPushDao
import dao.FcmPushDaoImpl
import app.news.dao.FollowNewsDao
import app.news.dao.FollowNewsDaoImpl
import app.news.dao.ForyouNewsDao
import app.news.dao.ForyouNewsDaoImpl
import app.news.dao.HeadlinesNewsDao
import app.news.dao.HeadlinesNewsDaoImpl
import app.news.dao.LocalNewsDao
import app.news.dao.LocalNewsDao2
import app.news.dao.LocalPushDao
import app.news.dao.LocalPushDao2
import app.news.dao.MediaNewsDao
import app.news.dao.MediaNewsDaoImpl
import app.news.dao.NewsDatabaseMigration5To6
import app.news.dao.NewsMediaDao
import app.news.dao.NewsMediaDaoImpl
import app.news.dao.NoticeDao
import app.news.dao.NoticeDao2
import app.news.dao.PreferenceNewsDao
import app.news.dao.PreferenceNewsDaoImpl
import app.news.dao.PushConfigDao
import app.news.dao.PushConfigDaoImpl
import app.news.dao.PushNewsDao
import app.news.dao.PushNewsRecordDao
import app.news.dao.ReadingReportsDao
import app.news.dao.ReadingReportsDao2
import app.news.dao.RelateNewsDao
import app.news.dao.RelateNewsDao2
import app.news.dao.ResidentPushDao
import app.news.dao.ResidentPushDaoImpl
import app.news.dao.SearchNewsDao
import app.news.dao.SearchNewsDaoImpl
import app.news.dao.SearchVideoNewsDao
import app.news.dao.SearchVideoNewsDaoImpl
import app.news.dao.TopNewsDao
import app.news.dao.TopNewsDaoImpl
import app.news.dao.TopicNewsDao
import app.news.dao.TopicNewsDao2
import app.news.dao.VideoNewsDao
import app.news.dao.VideoNewsDao2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import java.util.Objects

/**
 * Room-style database implementation. Each DAO is created lazily on first request and then reused
 * for the life of this instance. The schema is created, checked and opened through the helper
 * built in createOpenHelper().
 */
class NewsDb_Impl : NewsDb() {

    /**
     * Holds what every instance shares: the table list read by both clearAllTables and
     * createInvalidationTracker, and small helpers used while creating and checking the schema.
     * None of it needs an open connection, so it can be used before the helper has opened the
     * file.
     */
    companion object {
        @JvmField
        val START_INDEX = 0

        /** Every table of the schema, as created in createAllTables. */
        private val TABLE_NAMES = arrayOf("news", "local_news", "preference_news", "follow_news", "media_news",
                    "search_news", "newest_news", "foryou_news", "headlines_news", "topic_news", "offline_news", "top_news",
                    "comment_record", "detail_news_req_record", "city_news", "push_news_record", "election_news", "notice",
                    "fcm_push", "local_push", "reading_reports", "push_config", "election_schedule", "relate_news",
                    "video_news", "media_news_v2", "favor_news", "search_video_news", "resident_push", "news_media_v2", "news_black_set")

        /** Runs each statement in order on the database. */
        private fun execAll(db: SupportSQLiteDatabase, vararg statements: String) {
            // Statements run one at a time in the given order, with no transaction of their own.
            // If one throws, the rest are skipped, and the ones already run stay applied unless an
            // enclosing transaction is rolled back. Passing no statements does nothing.
            for (sql in statements) {
                db.execSQL(sql)
            }
        }

        /** Puts the table's last column into its column map and returns the table's (empty) foreign keys. */
        private fun putLastColumn(columns: HashMap<String, TableInfo.Column>, name: String,
                column: TableInfo.Column, foreignKeyCount: Int): HashSet<TableInfo.ForeignKey> {
            // The column goes into the map the caller is building. The returned set is always new
            // and empty, because foreignKeyCount only sets its starting capacity. Every call in
            // this file passes 0, so no table declares a foreign key.
            columns.put(name, column)
            return HashSet(foreignKeyCount)
        }

        /**
         * Builds the mismatch text by plain concatenation, so the table parts come from each
         * TableInfo's toString. For the news table the result is the head text naming the table,
         * then the expected structure, then the Found separator, then the structure read from
         * disk. That string becomes the message of the failed validation result.
         */
        private fun expectedFound(head: String, expected: TableInfo, found: String, actual: TableInfo): String =
                head + expected + found + actual
    }

    /**
     * Each of these fields caches one DAO, built on demand by its accessor, and null means it has
     * not been built yet. They are volatile so that a thread reading a non-null value on the
     * unlocked fast path also sees the object fully constructed, as it was written under the lock.
     */
    @JvmField @Volatile var cityNewsDaoImpl: CityNewsDao2? = null
    @JvmField @Volatile var mediaNewsDaoImpl: MediaNewsDaoImpl? = null
    @JvmField @Volatile var searchNewsDaoImpl: SearchNewsDaoImpl? = null
    @JvmField @Volatile var foryouNewsDaoImpl: ForyouNewsDaoImpl? = null
    @JvmField @Volatile var headlinesNewsDaoImpl: HeadlinesNewsDaoImpl? = null
    @JvmField @Volatile var topicNewsDaoImpl: TopicNewsDao2? = null
    /**
     * OfflineNewsDaoImpl is not imported, so it resolves in this file's own package, like
     * OfflineNewsDao, which offlineNewsDao returns.
     */
    @JvmField @Volatile var offlineNewsDaoImpl: OfflineNewsDaoImpl? = null
    @JvmField @Volatile var detailNewsReqDaoImpl: DetailNewsReqDaoImpl? = null
    @JvmField @Volatile var topNewsDaoImpl: TopNewsDaoImpl? = null
    @JvmField @Volatile var commentRecordDaoImpl: CommentRecordDaoImpl? = null
    /**
     * Stores a PushNewsRecordDao, which pushNewsDao hands out under the PushNewsDao interface
     * type.
     */
    @JvmField @Volatile var pushNewsDaoImpl: PushNewsRecordDao? = null
    /**
     * Stores an ElectionNewsDaoImpl, but electionNewsDao returns it as app.news.dao.NewsDao, not
     * as the NewsDao of this package.
     */
    @JvmField @Volatile var electionNewsDaoImpl: ElectionNewsDaoImpl? = null
    @JvmField @Volatile var noticeDaoImpl: NoticeDao2? = null
    @JvmField @Volatile var relateNewsDaoImpl: RelateNewsDao2? = null
    @JvmField @Volatile var videoNewsDaoImpl: VideoNewsDao2? = null
    @JvmField @Volatile var favorNewsDaoImpl: FavorNewsDaoImpl? = null
    @JvmField @Volatile var searchVideoNewsDaoImpl: SearchVideoNewsDaoImpl? = null
    @JvmField @Volatile var electionScheduleDaoImpl: ElectionScheduleDaoImpl? = null
    @JvmField @Volatile var pushConfigDaoImpl: PushConfigDaoImpl? = null
    @JvmField @Volatile var residentPushDaoImpl: ResidentPushDaoImpl? = null
    @JvmField @Volatile var readingReportsDaoImpl: ReadingReportsDao2? = null
    @JvmField @Volatile var localPushDaoImpl: LocalPushDao2? = null
    @JvmField @Volatile var fcmPushDaoImpl: FcmPushDaoImpl? = null
    /**
     * NewsDaoImpl and the NewsDao it is returned as are unqualified, so both come from this file's
     * package. They are distinct from app.news.dao.NewsDao.
     */
    @JvmField @Volatile var newsDaoImpl: NewsDaoImpl? = null
    @JvmField @Volatile var newsMediaDaoImpl: NewsMediaDaoImpl? = null
    @JvmField @Volatile var localNewsDaoImpl: LocalNewsDao2? = null
    @JvmField @Volatile var followNewsDaoImpl: FollowNewsDaoImpl? = null
    @JvmField @Volatile var preferenceNewsDaoImpl: PreferenceNewsDaoImpl? = null

    /**
     * The first call builds a FollowNewsDaoImpl bound to this database, and later calls return
     * that same object. The unlocked check at the top is the fast path once the field is set. The
     * second check inside the lock stops two threads that both saw null from each building an
     * instance, where the later one would overwrite the earlier.
     */
    override fun followNewsDao(): FollowNewsDao {
        if (followNewsDaoImpl != null) {
            return followNewsDaoImpl!!
        }
        // Locks on the database object itself. Every DAO accessor in this class takes the same
        // lock, so the first-time construction of different DAOs is serialized as well.
        synchronized(this) {
            if (followNewsDaoImpl == null) {
                followNewsDaoImpl = FollowNewsDaoImpl(this)
            }
            // Returns inside the lock, after the re-check, so the caller gets whichever instance
            // won: the one just built, or one another thread stored first.
            return followNewsDaoImpl!!
        }
    }

    /**
     * Same double-checked lazy build as followNewsDao, here for ForyouNewsDaoImpl. The first
     * caller creates it and every later caller shares it.
     */
    override fun foryouNewsDao(): ForyouNewsDao {
        if (foryouNewsDaoImpl != null) {
            return foryouNewsDaoImpl!!
        }
        synchronized(this) {
            if (foryouNewsDaoImpl == null) {
                foryouNewsDaoImpl = ForyouNewsDaoImpl(this)
            }
            return foryouNewsDaoImpl!!
        }
    }

    /**
     * Lazily builds and caches a HeadlinesNewsDaoImpl. The null check is repeated under the lock
     * so that two first callers do not each construct one.
     */
    override fun headlinesNewsDao(): HeadlinesNewsDao {
        if (headlinesNewsDaoImpl != null) {
            return headlinesNewsDaoImpl!!
        }
        synchronized(this) {
            if (headlinesNewsDaoImpl == null) {
                headlinesNewsDaoImpl = HeadlinesNewsDaoImpl(this)
            }
            return headlinesNewsDaoImpl!!
        }
    }

    /**
     * Builds a LocalNewsDao2 on first use and returns it typed as the LocalNewsDao interface. The
     * field keeps the concrete type, which is why the field and return types differ.
     */
    override fun localNewsDao(): LocalNewsDao {
        if (localNewsDaoImpl != null) {
            return localNewsDaoImpl!!
        }
        synchronized(this) {
            if (localNewsDaoImpl == null) {
                localNewsDaoImpl = LocalNewsDao2(this)
            }
            return localNewsDaoImpl!!
        }
    }

    /**
     * Builds a LocalPushDao2 once and returns it as LocalPushDao. The fast path skips the lock
     * after the first call.
     */
    override fun localPushDao(): LocalPushDao {
        if (localPushDaoImpl != null) {
            return localPushDaoImpl!!
        }
        synchronized(this) {
            if (localPushDaoImpl == null) {
                localPushDaoImpl = LocalPushDao2(this)
            }
            return localPushDaoImpl!!
        }
    }

    /**
     * Lazily creates the MediaNewsDaoImpl, using the same volatile-field and re-check pattern as
     * the other accessors.
     */
    override fun mediaNewsDao(): MediaNewsDao {
        if (mediaNewsDaoImpl != null) {
            return mediaNewsDaoImpl!!
        }
        synchronized(this) {
            if (mediaNewsDaoImpl == null) {
                mediaNewsDaoImpl = MediaNewsDaoImpl(this)
            }
            return mediaNewsDaoImpl!!
        }
    }

    /**
     * Returns the DAO for this package's NewsDao type, built as NewsDaoImpl on the first call.
     * electionNewsDao returns a different interface, app.news.dao.NewsDao, so the two accessors
     * are not interchangeable.
     */
    override fun newsDao(): NewsDao {
        if (newsDaoImpl != null) {
            return newsDaoImpl!!
        }
        synchronized(this) {
            if (newsDaoImpl == null) {
                newsDaoImpl = NewsDaoImpl(this)
            }
            return newsDaoImpl!!
        }
    }

    /**
     * Builds a NewsMediaDaoImpl on first use and caches it. Concurrent first calls are resolved by
     * the check inside the lock.
     */
    override fun newsMediaDao(): NewsMediaDao {
        if (newsMediaDaoImpl != null) {
            return newsMediaDaoImpl!!
        }
        synchronized(this) {
            if (newsMediaDaoImpl == null) {
                newsMediaDaoImpl = NewsMediaDaoImpl(this)
            }
            return newsMediaDaoImpl!!
        }
    }

    /**
     * Lazily creates a NoticeDao2 and returns it as NoticeDao.
     */
    override fun noticeDao(): NoticeDao {
        if (noticeDaoImpl != null) {
            return noticeDaoImpl!!
        }
        synchronized(this) {
            if (noticeDaoImpl == null) {
                noticeDaoImpl = NoticeDao2(this)
            }
            return noticeDaoImpl!!
        }
    }

    /**
     * Lazily builds the OfflineNewsDaoImpl from this package, double-checked under the shared
     * lock.
     */
    override fun offlineNewsDao(): OfflineNewsDao {
        if (offlineNewsDaoImpl != null) {
            return offlineNewsDaoImpl!!
        }
        synchronized(this) {
            if (offlineNewsDaoImpl == null) {
                offlineNewsDaoImpl = OfflineNewsDaoImpl(this)
            }
            return offlineNewsDaoImpl!!
        }
    }

    /**
     * Creates the PreferenceNewsDaoImpl on first request. Later requests return the cached object
     * without locking.
     */
    override fun preferenceNewsDao(): PreferenceNewsDao {
        if (preferenceNewsDaoImpl != null) {
            return preferenceNewsDaoImpl!!
        }
        synchronized(this) {
            if (preferenceNewsDaoImpl == null) {
                preferenceNewsDaoImpl = PreferenceNewsDaoImpl(this)
            }
            return preferenceNewsDaoImpl!!
        }
    }

    /**
     * Builds a PushConfigDaoImpl once and reuses it for every later call on this database
     * instance.
     */
    override fun pushConfigDao(): PushConfigDao {
        if (pushConfigDaoImpl != null) {
            return pushConfigDaoImpl!!
        }
        synchronized(this) {
            if (pushConfigDaoImpl == null) {
                pushConfigDaoImpl = PushConfigDaoImpl(this)
            }
            return pushConfigDaoImpl!!
        }
    }

    /**
     * Creates a PushNewsRecordDao on first call and returns it as PushNewsDao, following the same
     * lazy pattern.
     */
    override fun pushNewsDao(): PushNewsDao {
        if (pushNewsDaoImpl != null) {
            return pushNewsDaoImpl!!
        }
        synchronized(this) {
            if (pushNewsDaoImpl == null) {
                pushNewsDaoImpl = PushNewsRecordDao(this)
            }
            return pushNewsDaoImpl!!
        }
    }

    /**
     * Lazily builds a ReadingReportsDao2 and returns it as ReadingReportsDao.
     */
    override fun readingReportsDao(): ReadingReportsDao {
        if (readingReportsDaoImpl != null) {
            return readingReportsDaoImpl!!
        }
        synchronized(this) {
            if (readingReportsDaoImpl == null) {
                readingReportsDaoImpl = ReadingReportsDao2(this)
            }
            return readingReportsDaoImpl!!
        }
    }

    /**
     * Builds a RelateNewsDao2 on first use, returned as RelateNewsDao. The lock only matters until
     * the field is set.
     */
    override fun relateNewsDao(): RelateNewsDao {
        if (relateNewsDaoImpl != null) {
            return relateNewsDaoImpl!!
        }
        synchronized(this) {
            if (relateNewsDaoImpl == null) {
                relateNewsDaoImpl = RelateNewsDao2(this)
            }
            return relateNewsDaoImpl!!
        }
    }

    /**
     * Lazily creates the ResidentPushDaoImpl, re-checking the field under the lock before
     * constructing it.
     */
    override fun residentPushDao(): ResidentPushDao {
        if (residentPushDaoImpl != null) {
            return residentPushDaoImpl!!
        }
        synchronized(this) {
            if (residentPushDaoImpl == null) {
                residentPushDaoImpl = ResidentPushDaoImpl(this)
            }
            return residentPushDaoImpl!!
        }
    }

    /**
     * Builds and caches the SearchNewsDaoImpl. Every call after the first takes the unlocked
     * branch.
     */
    override fun searchNewsDao(): SearchNewsDao {
        if (searchNewsDaoImpl != null) {
            return searchNewsDaoImpl!!
        }
        synchronized(this) {
            if (searchNewsDaoImpl == null) {
                searchNewsDaoImpl = SearchNewsDaoImpl(this)
            }
            return searchNewsDaoImpl!!
        }
    }

    /**
     * Lazily creates a SearchVideoNewsDaoImpl with the same double-checked pattern.
     */
    override fun searchVideoNewsDao(): SearchVideoNewsDao {
        if (searchVideoNewsDaoImpl != null) {
            return searchVideoNewsDaoImpl!!
        }
        synchronized(this) {
            if (searchVideoNewsDaoImpl == null) {
                searchVideoNewsDaoImpl = SearchVideoNewsDaoImpl(this)
            }
            return searchVideoNewsDaoImpl!!
        }
    }

    /**
     * Builds a TopNewsDaoImpl on first call and caches it in its volatile field.
     */
    override fun topNewsDao(): TopNewsDao {
        if (topNewsDaoImpl != null) {
            return topNewsDaoImpl!!
        }
        synchronized(this) {
            if (topNewsDaoImpl == null) {
                topNewsDaoImpl = TopNewsDaoImpl(this)
            }
            return topNewsDaoImpl!!
        }
    }

    /**
     * Lazily creates a TopicNewsDao2 and returns it typed as TopicNewsDao.
     */
    override fun topicNewsDao(): TopicNewsDao {
        if (topicNewsDaoImpl != null) {
            return topicNewsDaoImpl!!
        }
        synchronized(this) {
            if (topicNewsDaoImpl == null) {
                topicNewsDaoImpl = TopicNewsDao2(this)
            }
            return topicNewsDaoImpl!!
        }
    }

    /**
     * Builds a VideoNewsDao2 once and hands it out as VideoNewsDao after that.
     */
    override fun videoNewsDao(): VideoNewsDao {
        if (videoNewsDaoImpl != null) {
            return videoNewsDaoImpl!!
        }
        synchronized(this) {
            if (videoNewsDaoImpl == null) {
                videoNewsDaoImpl = VideoNewsDao2(this)
            }
            return videoNewsDaoImpl!!
        }
    }

    /**
     * Both maps are empty. The first maps tables to shadow tables and the second maps views to the
     * tables behind them, so change tracking here covers only the plain tables named in
     * TABLE_NAMES. The spread operator passes the array's 31 names as the vararg.
     * room_master_table is not among them, so writing the identity hash raises no change notice.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val map = HashMap<String, String>(0)
        val map1 = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, map, map1, *TABLE_NAMES)
    }

    /**
     * Empties every table in one transaction, then checkpoints and compacts the file.
     */
    override fun clearAllTables() {
        // Room's main-thread check runs before any connection is touched. A call from the UI
        // thread therefore fails without deleting anything, unless main-thread queries were
        // allowed when the database was built.
        super.assertNotMainThread()
        // The writable connection is fetched before the transaction starts. That lets the same
        // object run the checkpoint and VACUUM after the transaction has ended.
        val db = super.openHelper.writableDatabase
        try {
            // All the DELETEs share one transaction. Either every table is emptied, or, if any
            // statement throws, setTransactionSuccessful is skipped and endTransaction rolls all
            // of them back.
            super.beginTransaction()
            for (table in TABLE_NAMES) {
                // DELETE without WHERE removes every row but keeps the table definition, so the
                // schema still validates afterward. The order does not matter because no table
                // declares a foreign key. room_master_table is not in the list, so the stored
                // identity hash survives the clear.
                db.execSQL("DELETE FROM `$table`")
            }
            super.setTransactionSuccessful()
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, and rolls back
            // otherwise. It comes first in the finally block so that the checkpoint and VACUUM
            // below work on the committed or restored state.
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses to run VACUUM inside a transaction. If the caller already held an
            // outer transaction, endTransaction above only closed the nested level and
            // inTransaction is still true, so the compaction step is skipped.
            if (!db.inTransaction()) {
                // VACUUM rebuilds the file so that space freed by the deletes goes back to the
                // file system instead of remaining as free pages inside it.
                db.execSQL("VACUUM")
            }
        }
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper drives the open. For a new file it calls createAllTables and onCreate, it
        // runs migrations when the stored version differs and checks the result with
        // onValidateSchema, and it calls onOpen once the connection is ready. The 6 is the schema
        // version this delegate describes. Of the two strings after the delegate, the first is the
        // identity hash also written into room_master_table, and the second is a legacy hash the
        // helper also accepts.
        val openHelper = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(6) {
            // Creates every table and stores the schema identity hash.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                val database = db
                // Statements go in groups of four per execAll call. Order only matters where an index
                // refers to a table, so the table must come first.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `voice_id` TEXT NOT NULL DEFAULT '', `push_shown` INTEGER NOT NULL DEFAULT 0, `thumbnail_url` TEXT NOT NULL DEFAULT '', `topic_id` TEXT NOT NULL DEFAULT '', `duplicate_show` INTEGER NOT NULL DEFAULT 0, `hot_word_flag` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, `is_liked` INTEGER NOT NULL DEFAULT 0, `read_count` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `tags` TEXT NOT NULL DEFAULT '', `category_id` INTEGER NOT NULL DEFAULT 0, `area_keywords` TEXT NOT NULL DEFAULT '', `image_size` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `is_web_view` INTEGER NOT NULL DEFAULT 0, `article_tags` TEXT NOT NULL DEFAULT '', `cover_list` TEXT NOT NULL DEFAULT '', `custom_info` TEXT NOT NULL DEFAULT '', `hot_tags` TEXT NOT NULL DEFAULT '', `category_tags` TEXT NOT NULL DEFAULT '', `push_group` INTEGER NOT NULL DEFAULT 0, `commentator_list` TEXT NOT NULL DEFAULT '', `last_read_time` INTEGER NOT NULL DEFAULT 0, `content_type` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `show_fragment` INTEGER NOT NULL DEFAULT 0, `area_list` TEXT NOT NULL DEFAULT '', `summary` TEXT NOT NULL DEFAULT '', `obj_type` INTEGER NOT NULL DEFAULT 0, `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0, `news_source_title` TEXT NOT NULL DEFAULT '', `day_time` INTEGER NOT NULL DEFAULT 0, `description` TEXT NOT NULL DEFAULT '', `similarity_flag` INTEGER NOT NULL DEFAULT 0, `collection_count` INTEGER NOT NULL DEFAULT 0, `need_reporting` INTEGER DEFAULT 0, `push_type` INTEGER NOT NULL DEFAULT 0, `event_id` TEXT NOT NULL DEFAULT '', `recommend_type` TEXT NOT NULL DEFAULT '0', `state_name` TEXT NOT NULL DEFAULT '', `city_name` TEXT NOT NULL DEFAULT '', `iso` TEXT NOT NULL DEFAULT '', `is_interest` INTEGER NOT NULL DEFAULT 0, `is_history` TEXT NOT NULL DEFAULT '0', `batch_id` TEXT NOT NULL DEFAULT '', `copyrighted` INTEGER NOT NULL DEFAULT 0, `end_text` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestId` TEXT NOT NULL DEFAULT '')",
                        "CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                        "CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
                // search_news gets its unique index right after the table it refers to. The index
                // makes a plain insert of a second row with the same search_key and link_url pair
                // fail. Its name and column order must match the Index built in onValidateSchema.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))",
                        "CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)",
                        "CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))")
                // foryou_news is the only table where news_id defaults to 0. `group` is
                // backtick-quoted because GROUP is an SQL keyword. Both details reappear in the
                // expected columns in onValidateSchema.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                        "CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, `topic_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                        "CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // comment_record has no id column. Its key is the pair of recommend_id and
                // reply_id, so the same reply under the same recommend_id is a single row. `show`
                // defaults to 1 and `like` is quoted because LIKE is a keyword.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))",
                        "CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // notice uses its own id as primary key without AUTOINCREMENT. fcm_push stores
                // news_id as TEXT, unlike the INTEGER news_id of the other tables, and its id
                // column sits before screen_status and show_expire instead of last.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` TEXT NOT NULL DEFAULT 'image', `type` TEXT NOT NULL DEFAULT 'local', `push_show_time` INTEGER NOT NULL DEFAULT 0, `badge_shown` INTEGER NOT NULL DEFAULT 0, `obj_type` INTEGER NOT NULL DEFAULT 0, `media_name` TEXT NOT NULL DEFAULT '', `like_count` TEXT NOT NULL DEFAULT '', `read_count` TEXT NOT NULL DEFAULT '', `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT DEFAULT '', `news_title` TEXT NOT NULL DEFAULT '', `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_head_url` TEXT NOT NULL DEFAULT '', `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `notice_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `day_time` INTEGER NOT NULL DEFAULT 0, `news_list` TEXT NOT NULL DEFAULT '', `is_short_video` TEXT NOT NULL DEFAULT '0', `media_id` INTEGER NOT NULL DEFAULT 0, `from_user_id` INTEGER NOT NULL DEFAULT 0, `news_event` TEXT NOT NULL DEFAULT '0', `recommend_type` TEXT NOT NULL DEFAULT '0', `state_name` TEXT NOT NULL DEFAULT '', `city_name` TEXT NOT NULL DEFAULT '', `iso` TEXT NOT NULL DEFAULT '', `media_name` TEXT NOT NULL DEFAULT '', `like_count` TEXT NOT NULL DEFAULT '0', `read_count` TEXT NOT NULL DEFAULT '0', `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `crime_map_report` TEXT NOT NULL DEFAULT '', `data_id` TEXT NOT NULL DEFAULT '', `approx_traffic` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_status` INTEGER NOT NULL DEFAULT 0, `show_expire` INTEGER NOT NULL DEFAULT 0)")
                // push_config has no DEFAULT on its first seventeen columns, so an insert that
                // leaves any of them out fails the NOT NULL rule. push_type is TEXT here, while
                // local_push stores push_type as INTEGER. election_schedule quotes `desc` because
                // DESC is a keyword.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `local_push` (`news_id` INTEGER NOT NULL, `push_type` INTEGER NOT NULL DEFAULT 0, `push_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `reading_reports` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `push_config` (`push_type` TEXT NOT NULL, `pull_freq` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `pre_load_ad` INTEGER NOT NULL, `is_hang` INTEGER NOT NULL, `screen_status` INTEGER NOT NULL, `light_screen` INTEGER NOT NULL, `need_sound` INTEGER NOT NULL, `need_vibrate` INTEGER NOT NULL, `mask_return_key` INTEGER NOT NULL, `close_pop_window` INTEGER NOT NULL, `use_ac` INTEGER NOT NULL, `first_day_effect` INTEGER NOT NULL, `show_detail` INTEGER NOT NULL, `show_expire` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `langscape_display` INTEGER NOT NULL DEFAULT 0, `reception_display` INTEGER NOT NULL DEFAULT 0, `max_flag` INTEGER NOT NULL DEFAULT 0, `allow_clean` INTEGER NOT NULL DEFAULT 1, `close_pop_window_by_unlock` INTEGER NOT NULL DEFAULT 1, `is_mute` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                        "CREATE TABLE IF NOT EXISTS `election_schedule` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `specialId` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `has_news` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `system_calendar_id` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // media_news_v2 adds a type column and its own AUTOINCREMENT id, whereas
                // media_news keys on news_id alone. media_news_v2 can therefore hold several rows
                // for one news_id, and media_news cannot.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `relate_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                        "CREATE TABLE IF NOT EXISTS `video_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `media_news_v2` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                        "CREATE TABLE IF NOT EXISTS `favor_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // room_master_table is created last. Unlike the app tables it is neither in
                // TABLE_NAMES nor dropped in dropAllTables, so clearing or dropping the app tables
                // leaves the identity row in place.
                execAll(database,
                        "CREATE TABLE IF NOT EXISTS `search_video_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `resident_push` (`news_id` INTEGER NOT NULL, `push_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `news_media_v2` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `icon_url` TEXT NOT NULL DEFAULT '', `follow_status` INTEGER NOT NULL DEFAULT 0, `insert_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))",
                        "CREATE TABLE IF NOT EXISTS `news_black_set` (`news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `report_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with a fixed id keeps exactly one row: rerunning it overwrites
                // the hash instead of adding a second row. The hash text must equal the identity
                // hash passed to RoomOpenHelper after the delegate, because the helper compares
                // the two when the file is opened.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d524fe24f0e88c5e4dac2eb03f1a2c8')")
            }

            // Drops every table, then notifies the registered callbacks.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                val database = db
                // Tables are dropped in TABLE_NAMES order, four per execAll call. IF EXISTS lets
                // this run on a file where some of the tables were never created.
                execAll(database, "DROP TABLE IF EXISTS `news`", "DROP TABLE IF EXISTS `local_news`",
                        "DROP TABLE IF EXISTS `preference_news`", "DROP TABLE IF EXISTS `follow_news`")
                execAll(database, "DROP TABLE IF EXISTS `media_news`",
                        "DROP TABLE IF EXISTS `search_news`", "DROP TABLE IF EXISTS `newest_news`",
                        "DROP TABLE IF EXISTS `foryou_news`")
                execAll(database, "DROP TABLE IF EXISTS `headlines_news`",
                        "DROP TABLE IF EXISTS `topic_news`", "DROP TABLE IF EXISTS `offline_news`",
                        "DROP TABLE IF EXISTS `top_news`")
                execAll(database, "DROP TABLE IF EXISTS `comment_record`",
                        "DROP TABLE IF EXISTS `detail_news_req_record`", "DROP TABLE IF EXISTS `city_news`",
                        "DROP TABLE IF EXISTS `push_news_record`")
                execAll(database, "DROP TABLE IF EXISTS `election_news`",
                        "DROP TABLE IF EXISTS `notice`", "DROP TABLE IF EXISTS `fcm_push`",
                        "DROP TABLE IF EXISTS `local_push`")
                execAll(database, "DROP TABLE IF EXISTS `reading_reports`",
                        "DROP TABLE IF EXISTS `push_config`", "DROP TABLE IF EXISTS `election_schedule`",
                        "DROP TABLE IF EXISTS `relate_news`")
                execAll(database, "DROP TABLE IF EXISTS `video_news`",
                        "DROP TABLE IF EXISTS `media_news_v2`", "DROP TABLE IF EXISTS `favor_news`",
                        "DROP TABLE IF EXISTS `search_video_news`")
                // The last three drops are issued one at a time instead of through execAll, with
                // the same effect. After them every table in TABLE_NAMES is gone.
                database.execSQL("DROP TABLE IF EXISTS `resident_push`")
                database.execSQL("DROP TABLE IF EXISTS `news_media_v2`")
                database.execSQL("DROP TABLE IF EXISTS `news_black_set`")
                // Each registered callback is only checked for null here. No callback method is
                // invoked after the tables are dropped.
                val callbacks = this@NewsDb_Impl.mCallbacks!!
                if (callbacks != null) {
                    val size = callbacks.size
                    for (i in 0 until size) {
                        Objects.requireNonNull(this@NewsDb_Impl.mCallbacks!![i])
                    }
                }
            }

            // Runs after createAllTables on a new file. Like dropAllTables, it walks the
            // registered callbacks and only null-checks each one. onOpen is where callbacks are
            // actually called.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val callbacks = this@NewsDb_Impl.mCallbacks!!
                if (callbacks != null) {
                    val size = callbacks.size
                    for (i in 0 until size) {
                        Objects.requireNonNull(this@NewsDb_Impl.mCallbacks!![i])
                    }
                }
            }

            // Runs each time a connection is opened, after any create or migration step has
            // finished.
            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored on the database first, so that the tracker setup and
                // callbacks below, and later DAO work, use this same connection.
                this@NewsDb_Impl.mDatabase = db
                // Tracker setup comes before the callbacks, so by the time any callback's onOpen
                // runs, the tracker has been initialized on this connection.
                this@NewsDb_Impl.internalInitInvalidationTracker(db)
                val callbacks = this@NewsDb_Impl.mCallbacks!!
                if (callbacks != null) {
                    val size = callbacks.size
                    for (i in 0 until size) {
                        // Callbacks are called in list order, and each one receives the same
                        // connection.
                        this@NewsDb_Impl.mCallbacks!![i].onOpen(db)
                    }
                }
            }

            // Compares the expected schema of every table with the one found on disk.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // These are the expected columns of `news`. The capacity 75 is its column count:
                // 74 are put here and requestId is added through putLastColumn. Each Column gives
                // the name, the SQL type, the NOT NULL flag, the primary-key position (0 when not
                // in the key), the default text exactly as written in the CREATE statement, and
                // the same origin flag used by every column in this file.
                val hashMap = HashMap<String, TableInfo.Column>(75)
                hashMap.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", 1))
                hashMap.put("org_img_url", TableInfo.Column("org_img_url", "TEXT", true, 0, "''", 1))
                hashMap.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''", 1))
                hashMap.put("content", TableInfo.Column("content", "TEXT", true, 0, "''", 1))
                hashMap.put("link_url", TableInfo.Column("link_url", "TEXT", true, 0, "''", 1))
                hashMap.put("author", TableInfo.Column("author", "TEXT", true, 0, "''", 1))
                // Text defaults keep their SQL quotes, so DEFAULT 'local' in the CREATE statement
                // becomes "'local'" here. A column with no DEFAULT clause, such as publish_time,
                // uses null instead.
                hashMap.put("type", TableInfo.Column("type", "TEXT", true, 0, "'local'", 1))
                hashMap.put("news_type", TableInfo.Column("news_type", "TEXT", true, 0, "'image'", 1))
                hashMap.put("like_count", TableInfo.Column("like_count", "INTEGER", true, 0, "0", 1))
                hashMap.put("publish_time", TableInfo.Column("publish_time", "INTEGER", true, 0, null, 1))
                hashMap.put("video_id", TableInfo.Column("video_id", "TEXT", true, 0, "''", 1))
                hashMap.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null, 1))
                hashMap.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''", 1))
                hashMap.put("media_icon_url", TableInfo.Column("media_icon_url", "TEXT", true, 0, "''", 1))
                hashMap.put("followed", TableInfo.Column("followed", "INTEGER", true, 0, "0", 1))
                hashMap.put("comment_count", TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1))
                hashMap.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1))
                hashMap.put("is_shown", TableInfo.Column("is_shown", "INTEGER", true, 0, "0", 1))
                hashMap.put("media_home_url", TableInfo.Column("media_home_url", "TEXT", true, 0, "''", 1))
                hashMap.put("content_total_length", TableInfo.Column("content_total_length", "INTEGER", true, 0, "0", 1))
                // full_content has notNull false because its CREATE definition omits NOT NULL
                // while keeping DEFAULT ''. Setting true here without changing the table would
                // make validation fail for every existing file.
                hashMap.put("full_content", TableInfo.Column("full_content", "TEXT", false, 0, "''", 1))
                hashMap.put("voice_id", TableInfo.Column("voice_id", "TEXT", true, 0, "''", 1))
                hashMap.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1))
                hashMap.put("thumbnail_url", TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''", 1))
                hashMap.put("topic_id", TableInfo.Column("topic_id", "TEXT", true, 0, "''", 1))
                hashMap.put("duplicate_show", TableInfo.Column("duplicate_show", "INTEGER", true, 0, "0", 1))
                hashMap.put("hot_word_flag", TableInfo.Column("hot_word_flag", "INTEGER", true, 0, "0", 1))
                hashMap.put("share_count", TableInfo.Column("share_count", "INTEGER", true, 0, "0", 1))
                hashMap.put("is_liked", TableInfo.Column("is_liked", "INTEGER", true, 0, "0", 1))
                hashMap.put("read_count", TableInfo.Column("read_count", "INTEGER", true, 0, "0", 1))
                hashMap.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1))
                hashMap.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1))
                hashMap.put("tags", TableInfo.Column("tags", "TEXT", true, 0, "''", 1))
                hashMap.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, "0", 1))
                hashMap.put("area_keywords", TableInfo.Column("area_keywords", "TEXT", true, 0, "''", 1))
                hashMap.put("image_size", TableInfo.Column("image_size", "TEXT", true, 0, "''", 1))
                hashMap.put("hot_comment", TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1))
                hashMap.put("is_web_view", TableInfo.Column("is_web_view", "INTEGER", true, 0, "0", 1))
                hashMap.put("article_tags", TableInfo.Column("article_tags", "TEXT", true, 0, "''", 1))
                hashMap.put("cover_list", TableInfo.Column("cover_list", "TEXT", true, 0, "''", 1))
                hashMap.put("custom_info", TableInfo.Column("custom_info", "TEXT", true, 0, "''", 1))
                hashMap.put("hot_tags", TableInfo.Column("hot_tags", "TEXT", true, 0, "''", 1))
                hashMap.put("category_tags", TableInfo.Column("category_tags", "TEXT", true, 0, "''", 1))
                hashMap.put("push_group", TableInfo.Column("push_group", "INTEGER", true, 0, "0", 1))
                hashMap.put("commentator_list", TableInfo.Column("commentator_list", "TEXT", true, 0, "''", 1))
                hashMap.put("last_read_time", TableInfo.Column("last_read_time", "INTEGER", true, 0, "0", 1))
                hashMap.put("content_type", TableInfo.Column("content_type", "INTEGER", true, 0, "0", 1))
                hashMap.put("res_id", TableInfo.Column("res_id", "INTEGER", true, 0, "0", 1))
                hashMap.put("show_fragment", TableInfo.Column("show_fragment", "INTEGER", true, 0, "0", 1))
                hashMap.put("area_list", TableInfo.Column("area_list", "TEXT", true, 0, "''", 1))
                hashMap.put("summary", TableInfo.Column("summary", "TEXT", true, 0, "''", 1))
                hashMap.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, "0", 1))
                hashMap.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0, "''", 1))
                hashMap.put("election_content", TableInfo.Column("election_content", "TEXT", true, 0, "''", 1))
                hashMap.put("ai_rewrite_flag", TableInfo.Column("ai_rewrite_flag", "INTEGER", true, 0, "0", 1))
                hashMap.put("news_source_title", TableInfo.Column("news_source_title", "TEXT", true, 0, "''", 1))
                hashMap.put("day_time", TableInfo.Column("day_time", "INTEGER", true, 0, "0", 1))
                hashMap.put("description", TableInfo.Column("description", "TEXT", true, 0, "''", 1))
                hashMap.put("similarity_flag", TableInfo.Column("similarity_flag", "INTEGER", true, 0, "0", 1))
                hashMap.put("collection_count", TableInfo.Column("collection_count", "INTEGER", true, 0, "0", 1))
                // need_reporting is nullable for the same reason: its CREATE definition has
                // DEFAULT 0 but no NOT NULL.
                hashMap.put("need_reporting", TableInfo.Column("need_reporting", "INTEGER", false, 0, "0", 1))
                hashMap.put("push_type", TableInfo.Column("push_type", "INTEGER", true, 0, "0", 1))
                hashMap.put("event_id", TableInfo.Column("event_id", "TEXT", true, 0, "''", 1))
                // recommend_type is TEXT with the quoted default '0', so the expected default is
                // the text zero, not the integer. An unquoted "0" would not match the CREATE
                // statement.
                hashMap.put("recommend_type", TableInfo.Column("recommend_type", "TEXT", true, 0, "'0'", 1))
                hashMap.put("state_name", TableInfo.Column("state_name", "TEXT", true, 0, "''", 1))
                hashMap.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, "''", 1))
                hashMap.put("iso", TableInfo.Column("iso", "TEXT", true, 0, "''", 1))
                hashMap.put("is_interest", TableInfo.Column("is_interest", "INTEGER", true, 0, "0", 1))
                hashMap.put("is_history", TableInfo.Column("is_history", "TEXT", true, 0, "'0'", 1))
                hashMap.put("batch_id", TableInfo.Column("batch_id", "TEXT", true, 0, "''", 1))
                hashMap.put("copyrighted", TableInfo.Column("copyrighted", "INTEGER", true, 0, "0", 1))
                hashMap.put("end_text", TableInfo.Column("end_text", "TEXT", true, 0, "''", 1))
                // id is the only primary-key column, at position 1, with no default. Every other
                // column of news carries position 0.
                hashMap.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                // requestId is the last column in the CREATE statement and goes in through
                // putLastColumn, which also returns the empty foreign-key set. Its mixed-case name
                // must match the CREATE text exactly.
                val foreignKeys = putLastColumn(hashMap, "requestId",
                        TableInfo.Column("requestId", "TEXT", true, 0, "''", 1), 0)
                val indices = HashSet<TableInfo.Index>(0)
                // TableInfo groups the table name, columns, foreign keys and indices. The news
                // table has no index, so an empty set is expected.
                val tableInfo = TableInfo("news", hashMap, foreignKeys, indices)
                // TableInfo.read builds the same structure from the table as it exists in the
                // opened file, so the comparison below is expected against actual.
                val read = TableInfo.read(db, "news")
                // The first table whose expected and found structures differ ends validation.
                // Tables after it are not checked in that call, and only that table appears in the
                // message.
                if (tableInfo != read) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("news(com.zaldatix.android.brivobex.model.News).\n Expected:\n",
                                    tableInfo, "\n Found:\n", read))
                }
                // local_news has two columns: news_id, and id as primary key. id has a null
                // default because its CREATE statement gives it no DEFAULT clause.
                val hashMap2 = HashMap<String, TableInfo.Column>(2)
                hashMap2.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                val foreignKeys2 = putLastColumn(hashMap2, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices2 = HashSet<TableInfo.Index>(0)
                val tableInfo2 = TableInfo("local_news", hashMap2, foreignKeys2, indices2)
                val read2 = TableInfo.read(db, "local_news")
                if (tableInfo2 != read2) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("local_news(com.zaldatix.android.brivobex.model.LocalNews).\n Expected:\n",
                                    tableInfo2, "\n Found:\n", read2))
                }
                val hashMap3 = HashMap<String, TableInfo.Column>(4)
                hashMap3.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap3.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null, 1))
                hashMap3.put("category_name", TableInfo.Column("category_name", "TEXT", true, 0, "''", 1))
                // Here id has default "0", mirroring DEFAULT 0 in the preference_news CREATE
                // statement. The default text must follow each table's own statement, which is why
                // local_news uses null and this table uses "0".
                val foreignKeys3 = putLastColumn(hashMap3, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                val indices3 = HashSet<TableInfo.Index>(0)
                val tableInfo3 = TableInfo("preference_news", hashMap3, foreignKeys3, indices3)
                val read3 = TableInfo.read(db, "preference_news")
                if (tableInfo3 != read3) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("preference_news(com.zaldatix.android.brivobex.model.PreferenceNews).\n Expected:\n",
                                    tableInfo3, "\n Found:\n", read3))
                }
                val hashMap4 = HashMap<String, TableInfo.Column>(3)
                hashMap4.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap4.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null, 1))
                // follow_news id also carries default "0", matching its CREATE statement.
                val foreignKeys4 = putLastColumn(hashMap4, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                val indices4 = HashSet<TableInfo.Index>(0)
                val tableInfo4 = TableInfo("follow_news", hashMap4, foreignKeys4, indices4)
                val read4 = TableInfo.read(db, "follow_news")
                if (tableInfo4 != read4) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("follow_news(com.zaldatix.android.brivobex.model.FollowNews).\n Expected:\n",
                                    tableInfo4, "\n Found:\n", read4))
                }
                // media_news has no id column. news_id is its primary key at position 1, and
                // media_id is an ordinary column with no default.
                val hashMap5 = HashMap<String, TableInfo.Column>(2)
                hashMap5.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null, 1))
                val foreignKeys5 = putLastColumn(hashMap5, "media_id",
                        TableInfo.Column("media_id", "INTEGER", true, 0, null, 1), 0)
                val indices5 = HashSet<TableInfo.Index>(0)
                val tableInfo5 = TableInfo("media_news", hashMap5, foreignKeys5, indices5)
                val read5 = TableInfo.read(db, "media_news")
                if (tableInfo5 != read5) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("media_news(com.zaldatix.android.brivobex.model.MediaNews).\n Expected:\n",
                                    tableInfo5, "\n Found:\n", read5))
                }
                val hashMap6 = HashMap<String, TableInfo.Column>(4)
                hashMap6.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap6.put("search_key", TableInfo.Column("search_key", "TEXT", true, 0, "''", 1))
                hashMap6.put("link_url", TableInfo.Column("link_url", "TEXT", true, 0, "''", 1))
                val foreignKeys6 = putLastColumn(hashMap6, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                // search_news is the only table whose expected structure includes an index, so
                // this set has room for one.
                val indices6 = HashSet<TableInfo.Index>(1)
                // The expected index is unique and covers search_key then link_url, both
                // ascending, matching the CREATE UNIQUE INDEX statement. Swapping the column order
                // or dropping unique would no longer equal what read finds.
                indices6.add(TableInfo.Index("index_search_news_search_key_link_url", true,
                        Arrays.asList("search_key", "link_url"),
                        Arrays.asList("ASC", "ASC")))
                val tableInfo6 = TableInfo("search_news", hashMap6, foreignKeys6, indices6)
                val read6 = TableInfo.read(db, "search_news")
                if (tableInfo6 != read6) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("search_news(com.zaldatix.android.brivobex.model.SearchNews).\n Expected:\n",
                                    tableInfo6, "\n Found:\n", read6))
                }
                // newest_news keys on news_id, like media_news. is_hot and is_show are NOT NULL
                // integers defaulting to 0, with is_show added last through putLastColumn.
                val hashMap7 = HashMap<String, TableInfo.Column>(3)
                hashMap7.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null, 1))
                hashMap7.put("is_hot", TableInfo.Column("is_hot", "INTEGER", true, 0, "0", 1))
                val foreignKeys7 = putLastColumn(hashMap7, "is_show",
                        TableInfo.Column("is_show", "INTEGER", true, 0, "0", 1), 0)
                val indices7 = HashSet<TableInfo.Index>(0)
                val tableInfo7 = TableInfo("newest_news", hashMap7, foreignKeys7, indices7)
                val read7 = TableInfo.read(db, "newest_news")
                if (tableInfo7 != read7) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("newest_news(com.zaldatix.android.brivobex.model.NewestNews).\n Expected:\n",
                                    tableInfo7, "\n Found:\n", read7))
                }
                val hashMap8 = HashMap<String, TableInfo.Column>(3)
                // news_id here expects default "0" because of DEFAULT 0 in foryou_news. Writing
                // null, as the other tables do, would fail validation for this table.
                hashMap8.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, "0", 1))
                hashMap8.put("group", TableInfo.Column("group", "INTEGER", true, 0, "0", 1))
                val foreignKeys8 = putLastColumn(hashMap8, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices8 = HashSet<TableInfo.Index>(0)
                val tableInfo8 = TableInfo("foryou_news", hashMap8, foreignKeys8, indices8)
                val read8 = TableInfo.read(db, "foryou_news")
                if (tableInfo8 != read8) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("foryou_news(com.zaldatix.android.brivobex.model.ForyouNews).\n Expected:\n",
                                    tableInfo8, "\n Found:\n", read8))
                }
                val hashMap9 = HashMap<String, TableInfo.Column>(2)
                hashMap9.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // headlines_news id expects default "0", following DEFAULT 0 in its CREATE
                // statement.
                val foreignKeys9 = putLastColumn(hashMap9, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                val indices9 = HashSet<TableInfo.Index>(0)
                val tableInfo9 = TableInfo("headlines_news", hashMap9, foreignKeys9, indices9)
                val read9 = TableInfo.read(db, "headlines_news")
                if (tableInfo9 != read9) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("headlines_news(com.zaldatix.android.brivobex.model.HeadlinesNews).\n Expected:\n",
                                    tableInfo9, "\n Found:\n", read9))
                }
                val hashMap10 = HashMap<String, TableInfo.Column>(3)
                hashMap10.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // topic_id is INTEGER with no default here, whereas the news table stores topic_id
                // as TEXT defaulting to ''. Values moved between the two tables change type.
                hashMap10.put("topic_id", TableInfo.Column("topic_id", "INTEGER", true, 0, null, 1))
                val foreignKeys10 = putLastColumn(hashMap10, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                val indices10 = HashSet<TableInfo.Index>(0)
                val tableInfo10 = TableInfo("topic_news", hashMap10, foreignKeys10, indices10)
                val read10 = TableInfo.read(db, "topic_news")
                if (tableInfo10 != read10) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("topic_news(com.zaldatix.android.brivobex.model.TopicNews).\n Expected:\n",
                                    tableInfo10, "\n Found:\n", read10))
                }
                val hashMap11 = HashMap<String, TableInfo.Column>(2)
                hashMap11.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // offline_news id has no DEFAULT in its CREATE statement, so the expected default
                // is null.
                val foreignKeys11 = putLastColumn(hashMap11, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices11 = HashSet<TableInfo.Index>(0)
                val tableInfo11 = TableInfo("offline_news", hashMap11, foreignKeys11, indices11)
                val read11 = TableInfo.read(db, "offline_news")
                if (tableInfo11 != read11) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("offline_news(com.zaldatix.android.brivobex.model.OfflineNews).\n Expected:\n",
                                    tableInfo11, "\n Found:\n", read11))
                }
                val hashMap12 = HashMap<String, TableInfo.Column>(2)
                hashMap12.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // top_news mirrors offline_news: news_id plus an AUTOINCREMENT id with null
                // default.
                val foreignKeys12 = putLastColumn(hashMap12, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices12 = HashSet<TableInfo.Index>(0)
                val tableInfo12 = TableInfo("top_news", hashMap12, foreignKeys12, indices12)
                val read12 = TableInfo.read(db, "top_news")
                if (tableInfo12 != read12) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("top_news(com.zaldatix.android.brivobex.model.TopNews).\n Expected:\n",
                                    tableInfo12, "\n Found:\n", read12))
                }
                val hashMap13 = HashMap<String, TableInfo.Column>(5)
                hashMap13.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // recommend_id and reply_id take key positions 1 and 2, in the order given by
                // PRIMARY KEY(`recommend_id`, `reply_id`). news_id stays at 0, so it is not part
                // of the key.
                hashMap13.put("recommend_id", TableInfo.Column("recommend_id", "INTEGER", true, 1, null, 1))
                hashMap13.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 2, null, 1))
                // show defaults to "1", unlike the 0 defaults elsewhere, matching DEFAULT 1 in
                // comment_record.
                hashMap13.put("show", TableInfo.Column("show", "INTEGER", true, 0, "1", 1))
                val foreignKeys13 = putLastColumn(hashMap13, "like",
                        TableInfo.Column("like", "INTEGER", true, 0, "0", 1), 0)
                val indices13 = HashSet<TableInfo.Index>(0)
                val tableInfo13 = TableInfo("comment_record", hashMap13, foreignKeys13, indices13)
                val read13 = TableInfo.read(db, "comment_record")
                if (tableInfo13 != read13) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("comment_record(com.zaldatix.android.brivobex.model.CommentRecord).\n Expected:\n",
                                    tableInfo13, "\n Found:\n", read13))
                }
                val hashMap14 = HashMap<String, TableInfo.Column>(4)
                hashMap14.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap14.put("detail_news_id", TableInfo.Column("detail_news_id", "INTEGER", true, 0, null, 1))
                hashMap14.put("type", TableInfo.Column("type", "TEXT", true, 0, "''", 1))
                // detail_news_req_record keeps type as TEXT defaulting to '', while election_news
                // and favor_news store type as INTEGER.
                val foreignKeys14 = putLastColumn(hashMap14, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices14 = HashSet<TableInfo.Index>(0)
                val tableInfo14 = TableInfo("detail_news_req_record", hashMap14, foreignKeys14, indices14)
                val read14 = TableInfo.read(db, "detail_news_req_record")
                if (tableInfo14 != read14) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("detail_news_req_record(com.zaldatix.android.brivobex.model.DetailNewsReqRecord).\n Expected:\n",
                                    tableInfo14, "\n Found:\n", read14))
                }
                val hashMap15 = HashMap<String, TableInfo.Column>(3)
                hashMap15.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // city_name is NOT NULL with no default, so every insert into city_news must
                // supply it.
                hashMap15.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, null, 1))
                val foreignKeys15 = putLastColumn(hashMap15, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices15 = HashSet<TableInfo.Index>(0)
                val tableInfo15 = TableInfo("city_news", hashMap15, foreignKeys15, indices15)
                val read15 = TableInfo.read(db, "city_news")
                if (tableInfo15 != read15) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("city_news(com.zaldatix.android.brivobex.model.CityNews).\n Expected:\n",
                                    tableInfo15, "\n Found:\n", read15))
                }
                // push_news_record has 16 columns: 15 put here plus id through putLastColumn.
                val hashMap16 = HashMap<String, TableInfo.Column>(16)
                hashMap16.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap16.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", 1))
                hashMap16.put("content", TableInfo.Column("content", "TEXT", true, 0, "''", 1))
                hashMap16.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''", 1))
                hashMap16.put("comment_count", TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1))
                hashMap16.put("news_type", TableInfo.Column("news_type", "TEXT", true, 0, "'image'", 1))
                hashMap16.put("type", TableInfo.Column("type", "TEXT", true, 0, "'local'", 1))
                hashMap16.put("push_show_time", TableInfo.Column("push_show_time", "INTEGER", true, 0, "0", 1))
                hashMap16.put("badge_shown", TableInfo.Column("badge_shown", "INTEGER", true, 0, "0", 1))
                hashMap16.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, "0", 1))
                hashMap16.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''", 1))
                // like_count and read_count are TEXT defaulting to '' in this table, while news
                // stores them as INTEGER 0 and fcm_push as TEXT '0'.
                hashMap16.put("like_count", TableInfo.Column("like_count", "TEXT", true, 0, "''", 1))
                hashMap16.put("read_count", TableInfo.Column("read_count", "TEXT", true, 0, "''", 1))
                hashMap16.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0, "''", 1))
                hashMap16.put("election_content", TableInfo.Column("election_content", "TEXT", true, 0, "''", 1))
                val foreignKeys16 = putLastColumn(hashMap16, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices16 = HashSet<TableInfo.Index>(0)
                val tableInfo16 = TableInfo("push_news_record", hashMap16, foreignKeys16, indices16)
                val read16 = TableInfo.read(db, "push_news_record")
                if (tableInfo16 != read16) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("push_news_record(com.zaldatix.android.brivobex.model.PushNewsRecord).\n Expected:\n",
                                    tableInfo16, "\n Found:\n", read16))
                }
                val hashMap17 = HashMap<String, TableInfo.Column>(3)
                hashMap17.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap17.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                // election_news id is an AUTOINCREMENT key with null default. type is an INTEGER
                // with no default.
                val foreignKeys17 = putLastColumn(hashMap17, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices17 = HashSet<TableInfo.Index>(0)
                val tableInfo17 = TableInfo("election_news", hashMap17, foreignKeys17, indices17)
                val read17 = TableInfo.read(db, "election_news")
                if (tableInfo17 != read17) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("election_news(com.zaldatix.android.brivobex.model.election.ElectionNews).\n Expected:\n",
                                    tableInfo17, "\n Found:\n", read17))
                }
                // notice has 15 columns, and id comes first as primary key at position 1.
                val hashMap18 = HashMap<String, TableInfo.Column>(15)
                hashMap18.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                hashMap18.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap18.put("comment_id", TableInfo.Column("comment_id", "INTEGER", true, 0, null, 1))
                hashMap18.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 0, null, 1))
                // news_img is nullable with default '', matching its CREATE text, which has no NOT
                // NULL.
                hashMap18.put("news_img", TableInfo.Column("news_img", "TEXT", false, 0, "''", 1))
                hashMap18.put("news_title", TableInfo.Column("news_title", "TEXT", true, 0, "''", 1))
                hashMap18.put("from_user_name", TableInfo.Column("from_user_name", "TEXT", true, 0, "''", 1))
                hashMap18.put("from_user_head_url", TableInfo.Column("from_user_head_url", "TEXT", true, 0, "''", 1))
                // from_user_account_type has no default, so, like type, obj_type, create_time and
                // notice_flag, every insert into notice must give it.
                hashMap18.put("from_user_account_type",
                        TableInfo.Column("from_user_account_type", "INTEGER", true, 0, null, 1))
                hashMap18.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                hashMap18.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, null, 1))
                hashMap18.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, 1))
                hashMap18.put("notice_flag", TableInfo.Column("notice_flag", "INTEGER", true, 0, null, 1))
                hashMap18.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1))
                val foreignKeys18 = putLastColumn(hashMap18, "notice_type",
                        TableInfo.Column("notice_type", "INTEGER", true, 0, "0", 1), 0)
                val indices18 = HashSet<TableInfo.Index>(0)
                val tableInfo18 = TableInfo("notice", hashMap18, foreignKeys18, indices18)
                val read18 = TableInfo.read(db, "notice")
                if (tableInfo18 != read18) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("notice(com.zaldatix.android.brivobex.model.Notice).\n Expected:\n",
                                    tableInfo18, "\n Found:\n", read18))
                }
                // fcm_push has 37 columns: 36 put here plus show_expire through putLastColumn.
                val hashMap19 = HashMap<String, TableInfo.Column>(37)
                hashMap19.put("notice_type", TableInfo.Column("notice_type", "TEXT", true, 0, "''", 1))
                hashMap19.put("jump_pape", TableInfo.Column("jump_pape", "TEXT", true, 0, "''", 1))
                // news_id is TEXT with default '' in this table, so its expected type differs from
                // the INTEGER news_id everywhere else.
                hashMap19.put("news_id", TableInfo.Column("news_id", "TEXT", true, 0, "''", 1))
                hashMap19.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", 1))
                hashMap19.put("content", TableInfo.Column("content", "TEXT", true, 0, "''", 1))
                hashMap19.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''", 1))
                hashMap19.put("comment_count", TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1))
                hashMap19.put("news_type", TableInfo.Column("news_type", "INTEGER", true, 0, "0", 1))
                hashMap19.put("obj_type", TableInfo.Column("obj_type", "TEXT", true, 0, "''", 1))
                // push_group is TEXT defaulting to '0' here, while news stores push_group as
                // INTEGER 0.
                hashMap19.put("push_group", TableInfo.Column("push_group", "TEXT", true, 0, "'0'", 1))
                hashMap19.put("push_id", TableInfo.Column("push_id", "TEXT", true, 0, "''", 1))
                hashMap19.put("push_conf", TableInfo.Column("push_conf", "TEXT", true, 0, "''", 1))
                hashMap19.put("commentator_list", TableInfo.Column("commentator_list", "TEXT", true, 0, "''", 1))
                hashMap19.put("hot_comment", TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1))
                hashMap19.put("res_id", TableInfo.Column("res_id", "TEXT", true, 0, "'0'", 1))
                hashMap19.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, "0", 1))
                hashMap19.put("day_time", TableInfo.Column("day_time", "INTEGER", true, 0, "0", 1))
                hashMap19.put("news_list", TableInfo.Column("news_list", "TEXT", true, 0, "''", 1))
                hashMap19.put("is_short_video", TableInfo.Column("is_short_video", "TEXT", true, 0, "'0'", 1))
                hashMap19.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, "0", 1))
                hashMap19.put("from_user_id", TableInfo.Column("from_user_id", "INTEGER", true, 0, "0", 1))
                hashMap19.put("news_event", TableInfo.Column("news_event", "TEXT", true, 0, "'0'", 1))
                hashMap19.put("recommend_type", TableInfo.Column("recommend_type", "TEXT", true, 0, "'0'", 1))
                hashMap19.put("state_name", TableInfo.Column("state_name", "TEXT", true, 0, "''", 1))
                hashMap19.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, "''", 1))
                hashMap19.put("iso", TableInfo.Column("iso", "TEXT", true, 0, "''", 1))
                hashMap19.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''", 1))
                hashMap19.put("like_count", TableInfo.Column("like_count", "TEXT", true, 0, "'0'", 1))
                hashMap19.put("read_count", TableInfo.Column("read_count", "TEXT", true, 0, "'0'", 1))
                hashMap19.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0, "''", 1))
                hashMap19.put("election_content", TableInfo.Column("election_content", "TEXT", true, 0, "''", 1))
                hashMap19.put("crime_map_report", TableInfo.Column("crime_map_report", "TEXT", true, 0, "''", 1))
                hashMap19.put("data_id", TableInfo.Column("data_id", "TEXT", true, 0, "''", 1))
                hashMap19.put("approx_traffic", TableInfo.Column("approx_traffic", "TEXT", true, 0, "''", 1))
                // id is the primary key at position 1 even though it is not the last column. Key
                // position depends on the PRIMARY KEY declaration, not on where the column
                // appears.
                hashMap19.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                hashMap19.put("screen_status", TableInfo.Column("screen_status", "INTEGER", true, 0, "0", 1))
                val foreignKeys19 = putLastColumn(hashMap19, "show_expire",
                        TableInfo.Column("show_expire", "INTEGER", true, 0, "0", 1), 0)
                val indices19 = HashSet<TableInfo.Index>(0)
                val tableInfo19 = TableInfo("fcm_push", hashMap19, foreignKeys19, indices19)
                val read19 = TableInfo.read(db, "fcm_push")
                if (tableInfo19 != read19) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("fcm_push(com.zaldatix.android.brivobex.model.FcmPush).\n Expected:\n",
                                    tableInfo19, "\n Found:\n", read19))
                }
                val hashMap20 = HashMap<String, TableInfo.Column>(4)
                hashMap20.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap20.put("push_type", TableInfo.Column("push_type", "INTEGER", true, 0, "0", 1))
                hashMap20.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1))
                // local_push id has no DEFAULT in its CREATE statement, hence the null default.
                // push_type and push_shown default to 0.
                val foreignKeys20 = putLastColumn(hashMap20, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices20 = HashSet<TableInfo.Index>(0)
                val tableInfo20 = TableInfo("local_push", hashMap20, foreignKeys20, indices20)
                val read20 = TableInfo.read(db, "local_push")
                if (tableInfo20 != read20) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("local_push(com.zaldatix.android.brivobex.model.LocalPush).\n Expected:\n",
                                    tableInfo20, "\n Found:\n", read20))
                }
                val hashMap21 = HashMap<String, TableInfo.Column>(2)
                hashMap21.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // reading_reports holds only news_id and an AUTOINCREMENT id.
                val foreignKeys21 = putLastColumn(hashMap21, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices21 = HashSet<TableInfo.Index>(0)
                val tableInfo21 = TableInfo("reading_reports", hashMap21, foreignKeys21, indices21)
                val read21 = TableInfo.read(db, "reading_reports")
                if (tableInfo21 != read21) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("reading_reports(com.zaldatix.android.brivobex.model.ReadingReports).\n Expected:\n",
                                    tableInfo21, "\n Found:\n", read21))
                }
                // push_config has 24 columns: 23 put here plus id through putLastColumn.
                val hashMap22 = HashMap<String, TableInfo.Column>(24)
                // push_type is NOT NULL TEXT with no default, so inserts must always provide it.
                hashMap22.put("push_type", TableInfo.Column("push_type", "TEXT", true, 0, null, 1))
                hashMap22.put("pull_freq", TableInfo.Column("pull_freq", "INTEGER", true, 0, null, 1))
                hashMap22.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
                hashMap22.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
                hashMap22.put("pre_load_ad", TableInfo.Column("pre_load_ad", "INTEGER", true, 0, null, 1))
                hashMap22.put("is_hang", TableInfo.Column("is_hang", "INTEGER", true, 0, null, 1))
                hashMap22.put("screen_status", TableInfo.Column("screen_status", "INTEGER", true, 0, null, 1))
                hashMap22.put("light_screen", TableInfo.Column("light_screen", "INTEGER", true, 0, null, 1))
                hashMap22.put("need_sound", TableInfo.Column("need_sound", "INTEGER", true, 0, null, 1))
                hashMap22.put("need_vibrate", TableInfo.Column("need_vibrate", "INTEGER", true, 0, null, 1))
                hashMap22.put("mask_return_key", TableInfo.Column("mask_return_key", "INTEGER", true, 0, null, 1))
                hashMap22.put("close_pop_window", TableInfo.Column("close_pop_window", "INTEGER", true, 0, null, 1))
                hashMap22.put("use_ac", TableInfo.Column("use_ac", "INTEGER", true, 0, null, 1))
                hashMap22.put("first_day_effect", TableInfo.Column("first_day_effect", "INTEGER", true, 0, null, 1))
                hashMap22.put("show_detail", TableInfo.Column("show_detail", "INTEGER", true, 0, null, 1))
                hashMap22.put("show_expire", TableInfo.Column("show_expire", "INTEGER", true, 0, null, 1))
                hashMap22.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, null, 1))
                hashMap22.put("langscape_display", TableInfo.Column("langscape_display", "INTEGER", true, 0, "0", 1))
                hashMap22.put("reception_display", TableInfo.Column("reception_display", "INTEGER", true, 0, "0", 1))
                hashMap22.put("max_flag", TableInfo.Column("max_flag", "INTEGER", true, 0, "0", 1))
                // allow_clean and close_pop_window_by_unlock default to 1, while the other added
                // flags default to 0, as in the CREATE statement.
                hashMap22.put("allow_clean", TableInfo.Column("allow_clean", "INTEGER", true, 0, "1", 1))
                hashMap22.put("close_pop_window_by_unlock",
                        TableInfo.Column("close_pop_window_by_unlock", "INTEGER", true, 0, "1", 1))
                hashMap22.put("is_mute", TableInfo.Column("is_mute", "INTEGER", true, 0, "0", 1))
                // push_config id expects default "0", matching DEFAULT 0 on its AUTOINCREMENT key.
                val foreignKeys22 = putLastColumn(hashMap22, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                val indices22 = HashSet<TableInfo.Index>(0)
                val tableInfo22 = TableInfo("push_config", hashMap22, foreignKeys22, indices22)
                val read22 = TableInfo.read(db, "push_config")
                if (tableInfo22 != read22) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("push_config(com.zaldatix.android.brivobex.model.PushConfig).\n Expected:\n",
                                    tableInfo22, "\n Found:\n", read22))
                }
                // election_schedule has 12 columns, and none of them has a default, so every
                // insert must provide all of them.
                val hashMap23 = HashMap<String, TableInfo.Column>(12)
                hashMap23.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                hashMap23.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                hashMap23.put("specialId", TableInfo.Column("specialId", "INTEGER", true, 0, null, 1))
                hashMap23.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
                // The column name desc is stored without quotes here. The backticks appear only in
                // the CREATE statement.
                hashMap23.put("desc", TableInfo.Column("desc", "TEXT", true, 0, null, 1))
                hashMap23.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
                hashMap23.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
                hashMap23.put("has_news", TableInfo.Column("has_news", "INTEGER", true, 0, null, 1))
                hashMap23.put("is_subscription", TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1))
                hashMap23.put("subscription_type", TableInfo.Column("subscription_type", "INTEGER", true, 0, null, 1))
                hashMap23.put("system_calendar_id", TableInfo.Column("system_calendar_id", "INTEGER", true, 0, null, 1))
                val foreignKeys23 = putLastColumn(hashMap23, "insert_time",
                        TableInfo.Column("insert_time", "INTEGER", true, 0, null, 1), 0)
                val indices23 = HashSet<TableInfo.Index>(0)
                val tableInfo23 = TableInfo("election_schedule", hashMap23, foreignKeys23, indices23)
                val read23 = TableInfo.read(db, "election_schedule")
                if (tableInfo23 != read23) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("election_schedule(com.zaldatix.android.brivobex.model.election.ElectionSchedule).\n Expected:\n",
                                    tableInfo23, "\n Found:\n", read23))
                }
                val hashMap24 = HashMap<String, TableInfo.Column>(2)
                hashMap24.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // relate_news id expects default "0", following DEFAULT 0 in its CREATE statement.
                val foreignKeys24 = putLastColumn(hashMap24, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                val indices24 = HashSet<TableInfo.Index>(0)
                val tableInfo24 = TableInfo("relate_news", hashMap24, foreignKeys24, indices24)
                val read24 = TableInfo.read(db, "relate_news")
                if (tableInfo24 != read24) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("relate_news(com.zaldatix.android.brivobex.model.RelateNews).\n Expected:\n",
                                    tableInfo24, "\n Found:\n", read24))
                }
                val hashMap25 = HashMap<String, TableInfo.Column>(2)
                hashMap25.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // video_news id has no DEFAULT, so the expected default is null.
                val foreignKeys25 = putLastColumn(hashMap25, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices25 = HashSet<TableInfo.Index>(0)
                val tableInfo25 = TableInfo("video_news", hashMap25, foreignKeys25, indices25)
                val read25 = TableInfo.read(db, "video_news")
                if (tableInfo25 != read25) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("video_news(com.zaldatix.android.brivobex.model.VideoNews).\n Expected:\n",
                                    tableInfo25, "\n Found:\n", read25))
                }
                // media_news_v2 expects four columns, with type an INTEGER that has no default.
                val hashMap26 = HashMap<String, TableInfo.Column>(4)
                hashMap26.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap26.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null, 1))
                hashMap26.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                val foreignKeys26 = putLastColumn(hashMap26, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, "0", 1), 0)
                val indices26 = HashSet<TableInfo.Index>(0)
                val tableInfo26 = TableInfo("media_news_v2", hashMap26, foreignKeys26, indices26)
                val read26 = TableInfo.read(db, "media_news_v2")
                if (tableInfo26 != read26) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("media_news_v2(com.zaldatix.android.brivobex.model.MediaNewsV2).\n Expected:\n",
                                    tableInfo26, "\n Found:\n", read26))
                }
                val hashMap27 = HashMap<String, TableInfo.Column>(3)
                hashMap27.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                hashMap27.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                // favor_news type is an INTEGER with no default, and its id is an AUTOINCREMENT
                // key with null default.
                val foreignKeys27 = putLastColumn(hashMap27, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices27 = HashSet<TableInfo.Index>(0)
                val tableInfo27 = TableInfo("favor_news", hashMap27, foreignKeys27, indices27)
                val read27 = TableInfo.read(db, "favor_news")
                if (tableInfo27 != read27) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("favor_news(com.zaldatix.android.brivobex.model.FavorNews).\n Expected:\n",
                                    tableInfo27, "\n Found:\n", read27))
                }
                val hashMap28 = HashMap<String, TableInfo.Column>(3)
                hashMap28.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // search_video_news keeps search_key with default '' but has no link_url column
                // and no index, unlike search_news.
                hashMap28.put("search_key", TableInfo.Column("search_key", "TEXT", true, 0, "''", 1))
                val foreignKeys28 = putLastColumn(hashMap28, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices28 = HashSet<TableInfo.Index>(0)
                val tableInfo28 = TableInfo("search_video_news", hashMap28, foreignKeys28, indices28)
                val read28 = TableInfo.read(db, "search_video_news")
                if (tableInfo28 != read28) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("search_video_news(com.zaldatix.android.brivobex.model.SearchVideoNews).\n Expected:\n",
                                    tableInfo28, "\n Found:\n", read28))
                }
                val hashMap29 = HashMap<String, TableInfo.Column>(3)
                hashMap29.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null, 1))
                // resident_push push_shown defaults to 0, and id has no DEFAULT.
                hashMap29.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1))
                val foreignKeys29 = putLastColumn(hashMap29, "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0)
                val indices29 = HashSet<TableInfo.Index>(0)
                val tableInfo29 = TableInfo("resident_push", hashMap29, foreignKeys29, indices29)
                val read29 = TableInfo.read(db, "resident_push")
                if (tableInfo29 != read29) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("resident_push(com.zaldatix.android.brivobex.model.ResidentPush).\n Expected:\n",
                                    tableInfo29, "\n Found:\n", read29))
                }
                val hashMap30 = HashMap<String, TableInfo.Column>(5)
                // news_media_v2 keys on media_id at position 1 and has no id column.
                hashMap30.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 1, null, 1))
                hashMap30.put("name", TableInfo.Column("name", "TEXT", true, 0, "''", 1))
                hashMap30.put("icon_url", TableInfo.Column("icon_url", "TEXT", true, 0, "''", 1))
                hashMap30.put("follow_status", TableInfo.Column("follow_status", "INTEGER", true, 0, "0", 1))
                val foreignKeys30 = putLastColumn(hashMap30, "insert_time",
                        TableInfo.Column("insert_time", "INTEGER", true, 0, "0", 1), 0)
                val indices30 = HashSet<TableInfo.Index>(0)
                val tableInfo30 = TableInfo("news_media_v2", hashMap30, foreignKeys30, indices30)
                val read30 = TableInfo.read(db, "news_media_v2")
                if (tableInfo30 != read30) {
                    return RoomOpenHelper.ValidationResult(false,
                            expectedFound("news_media_v2(com.zaldatix.android.brivobex.model.NewsMediaV2).\n Expected:\n",
                                    tableInfo30, "\n Found:\n", read30))
                }
                // Reached only when every compared table matched. The null message is used only
                // when validation fails.
                return RoomOpenHelper.ValidationResult(true, null)
            }

            // Nothing is prepared before migrations run.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            // Body is the single call dropFtsSyncTriggers(db); nothing else runs at this point.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }
        }, "7d524fe24f0e88c5e4dac2eb03f1a2c8", "8d19d2fb82a96b0e45209c85b94242ed")
        // The builder starts from the configuration's context and takes its name and the helper
        // above; the configuration's factory turns the finished settings into the returned object.
        val helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build()
        // The configuration's factory decides which concrete helper is returned. RoomOpenHelper is
        // passed as its callback, so create, upgrade and open events all reach the delegate above.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration)
    }

    /**
     * Maps each DAO type to the type-converter classes it needs. Every list is empty, so no DAO
     * here depends on a converter. The 28 keys match the 28 DAO accessors.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(ElectionScheduleDao::class.java, Collections.emptyList())
        map.put(PushConfigDao::class.java, Collections.emptyList())
        map.put(ResidentPushDao::class.java, Collections.emptyList())
        map.put(ReadingReportsDao::class.java, Collections.emptyList())
        map.put(LocalPushDao::class.java, Collections.emptyList())
        map.put(FcmPushDao::class.java, Collections.emptyList())
        // The unqualified NewsDao resolves to this file's package, so it is a different key from
        // app.news.dao.NewsDao below and both stay in the map.
        map.put(NewsDao::class.java, Collections.emptyList())
        map.put(NewsMediaDao::class.java, Collections.emptyList())
        map.put(LocalNewsDao::class.java, Collections.emptyList())
        map.put(FollowNewsDao::class.java, Collections.emptyList())
        map.put(PreferenceNewsDao::class.java, Collections.emptyList())
        map.put(CityNewsDao::class.java, Collections.emptyList())
        map.put(MediaNewsDao::class.java, Collections.emptyList())
        map.put(SearchNewsDao::class.java, Collections.emptyList())
        map.put(ForyouNewsDao::class.java, Collections.emptyList())
        map.put(HeadlinesNewsDao::class.java, Collections.emptyList())
        map.put(TopicNewsDao::class.java, Collections.emptyList())
        map.put(OfflineNewsDao::class.java, Collections.emptyList())
        map.put(DetailNewsReqDao::class.java, Collections.emptyList())
        map.put(TopNewsDao::class.java, Collections.emptyList())
        map.put(CommentRecordDao::class.java, Collections.emptyList())
        map.put(PushNewsDao::class.java, Collections.emptyList())
        // Qualified to tell it apart from the NewsDao of this package. It is the type
        // electionNewsDao returns.
        map.put(app.news.dao.NewsDao::class.java, Collections.emptyList())
        map.put(NoticeDao::class.java, Collections.emptyList())
        map.put(RelateNewsDao::class.java, Collections.emptyList())
        map.put(VideoNewsDao::class.java, Collections.emptyList())
        map.put(FavorNewsDao::class.java, Collections.emptyList())
        map.put(SearchVideoNewsDao::class.java, Collections.emptyList())
        return map
    }

    /**
     * Lazily builds a CityNewsDao2 and returns it as CityNewsDao, re-checking under the lock like
     * every other accessor.
     */
    override fun cityNewsDao(): CityNewsDao {
        if (cityNewsDaoImpl != null) {
            return cityNewsDaoImpl!!
        }
        synchronized(this) {
            if (cityNewsDaoImpl == null) {
                cityNewsDaoImpl = CityNewsDao2(this)
            }
            return cityNewsDaoImpl!!
        }
    }

    /**
     * Builds a CommentRecordDaoImpl on the first call and returns the cached instance afterward.
     */
    override fun commentRecordDao(): CommentRecordDao {
        if (commentRecordDaoImpl != null) {
            return commentRecordDaoImpl!!
        }
        synchronized(this) {
            if (commentRecordDaoImpl == null) {
                commentRecordDaoImpl = CommentRecordDaoImpl(this)
            }
            return commentRecordDaoImpl!!
        }
    }

    /**
     * Lazily creates a DetailNewsReqDaoImpl, using the same volatile field and double check as the
     * others.
     */
    override fun detailNewsReqDao(): DetailNewsReqDao {
        if (detailNewsReqDaoImpl != null) {
            return detailNewsReqDaoImpl!!
        }
        synchronized(this) {
            if (detailNewsReqDaoImpl == null) {
                detailNewsReqDaoImpl = DetailNewsReqDaoImpl(this)
            }
            return detailNewsReqDaoImpl!!
        }
    }

    /**
     * Builds an ElectionNewsDaoImpl once but returns it as app.news.dao.NewsDao. Callers get that
     * interface, not this package's NewsDao that newsDao returns.
     */
    override fun electionNewsDao(): app.news.dao.NewsDao {
        if (electionNewsDaoImpl != null) {
            return electionNewsDaoImpl!!
        }
        synchronized(this) {
            if (electionNewsDaoImpl == null) {
                electionNewsDaoImpl = ElectionNewsDaoImpl(this)
            }
            return electionNewsDaoImpl!!
        }
    }

    /**
     * Lazily builds an ElectionScheduleDaoImpl, whose class is imported from the dao package
     * rather than app.news.dao.
     */
    override fun electionScheduleDao(): ElectionScheduleDao {
        if (electionScheduleDaoImpl != null) {
            return electionScheduleDaoImpl!!
        }
        synchronized(this) {
            if (electionScheduleDaoImpl == null) {
                electionScheduleDaoImpl = ElectionScheduleDaoImpl(this)
            }
            return electionScheduleDaoImpl!!
        }
    }

    /**
     * Creates a FavorNewsDaoImpl on first use, also from the dao package, and caches it.
     */
    override fun favorNewsDao(): FavorNewsDao {
        if (favorNewsDaoImpl != null) {
            return favorNewsDaoImpl!!
        }
        synchronized(this) {
            if (favorNewsDaoImpl == null) {
                favorNewsDaoImpl = FavorNewsDaoImpl(this)
            }
            return favorNewsDaoImpl!!
        }
    }

    /**
     * Lazily builds an FcmPushDaoImpl from the dao package and shares it across callers.
     */
    override fun fcmPushDao(): FcmPushDao {
        if (fcmPushDaoImpl != null) {
            return fcmPushDaoImpl!!
        }
        synchronized(this) {
            if (fcmPushDaoImpl == null) {
                fcmPushDaoImpl = FcmPushDaoImpl(this)
            }
            return fcmPushDaoImpl!!
        }
    }

    /**
     * The spec map is not read. A new NewsDatabaseMigration5To6 is built on each call and returned
     * as the only Migration, which fits getRequiredAutoMigrationSpecs asking for no spec.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>(NewsDatabaseMigration5To6())
    }

    /**
     * Returns an empty, new set, so Room has no AutoMigrationSpec instances to supply to
     * getAutoMigrations.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }
}
