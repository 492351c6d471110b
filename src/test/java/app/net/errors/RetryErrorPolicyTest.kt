package app.net.errors

import com.common.android.coroutinehttp.lib.ApiException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/** Which failures the requests' retry policy tries again. */
class RetryErrorPolicyTest {
    private val policy = RetryErrorPolicy()

    @Test
    fun networkFailuresAreRetriedAndServerAnswersAreNot() {
        assertTrue(policy.handle(SocketTimeoutException()))
        assertTrue(policy.handle(IOException("reset")))
        assertFalse(policy.handle(ApiException(500, "server error")))
        assertFalse(policy.handle(IllegalStateException()))
    }

    @Test
    fun aCancellationIsRetriedOnlyWhenItsDirectCauseIsANetworkFailure() {
        assertTrue(policy.handle(CancellationException().apply { initCause(SocketTimeoutException()) }))
        assertFalse(policy.handle(CancellationException().apply { initCause(RuntimeException(IOException())) }))
        assertFalse(policy.handle(CancellationException()))
    }
}
