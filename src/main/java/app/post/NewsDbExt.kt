package app.post

import com.zaldatix.android.brivobex.db.NewsDao
import com.zaldatix.android.brivobex.db.NewsDb

/** The news table's DAO, under the name the subject list reads it by. */
val NewsDb.retainDao: NewsDao get() = newsDao()
