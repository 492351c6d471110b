package app.repository.offline

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb

class NewsRepository(val db: NewsDb = NewsDb.getDatabase(NewsApplication.appContext)) {
    val database: NewsDb get() = db
    val newsCacheLibDatabase: NewsDb get() = db

    companion object {
        val instance: NewsRepository by lazy { NewsRepository() }

        @JvmStatic
        fun getInstance(): NewsRepository = instance
    }
}
