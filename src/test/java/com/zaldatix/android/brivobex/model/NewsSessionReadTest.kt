package com.zaldatix.android.brivobex.model

import app.net.errors.RetryStateHolder
import app.util.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.serverNews

/** The session's read records and their report to the server. */
@RunWith(RobolectricTestRunner::class)
class NewsSessionReadTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    @Test
    fun readsRecordedWhileTheReportIsInFlightStayForTheNextReport() {
        val session = NewsSession.getInstance()
        val first = serverNews(1003)
        val second = serverNews(1005)
        val reads = { PrefsStore.getList<SessionReadNews>("session_read_news").map { it.newsId to it.count } }
        session.recordReadNews(first, 0)
        assertTrue(idleUntil(5_000) { reads() == listOf(1003L to 1) })
        // The server answers nothing while its data is held: the report stays in flight.
        synchronized(LocalServer.server.store()) {
            session.updateSessionForeground()
            assertTrue(idleUntil(5_000) { LocalServer.server.lastHeader("/api/news/reportCount", "nonce").isNotEmpty() })
            session.recordReadNews(first, 0)
            session.recordReadNews(second, 0)
            assertTrue(idleUntil(5_000) { reads().size == 2 && reads()[0].second == 2 })
        }
        assertTrue(idleUntil(10_000) { reads() != listOf(1003L to 2, 1005L to 1) })
        assertEquals(listOf(1003L to 1, 1005L to 1), reads())
    }
}
