package app.network

import app.device.DeviceInfo
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.req.LoginReq
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

/** Requests through the app's client: what its interceptors add arrives at the server replacement. */
@RunWith(RobolectricTestRunner::class)
class InterceptorServerTest {

    @Test
    fun commonParamsAndTheSessionTokenArriveAndServerErrorsReachTheHandler() = runBlocking {
        val server = LocalServer.server
        val api = RetryStateHolder.instance
        // No session yet: the client starts one (/api/enter/init), keeps it and sends its token.
        val user = api.executeWithConfig { fetchUserInfo() }.data?.data?.user
        val stored = GsonProvider.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java)
        assertEquals(stored.user.id, user?.id)
        assertEquals(UserSession.getCurrentUser()?.id, user?.id)
        assertTrue(stored.token.isNotEmpty())
        assertEquals(stored.token, server.lastHeader("/api/user/info", "token"))
        val base = JSONObject(server.lastHeader("/api/user/info", "base"))
        assertEquals(DeviceInfo.getDeviceId(RuntimeEnvironment.getApplication()), base.getString("device_id"))
        assertEquals("com.zaldatix.android.brivobex", base.getString("package_name"))
        assertEquals(10, server.lastHeader("/api/user/info", "nonce").length)

        // A refused request (no account id) reaches the caller's error handler with the server's code.
        var error: Throwable? = null
        api.collectFlow(api.requestFlow { thirdPartyLogin(LoginReq(type = 3, accountId = "", accessToken = "t")) },
            RequestOptions(false, null), { error = it }, null)
        assertEquals(-1, (error as ApiException).code)
    }

    @Test
    fun aCallerCancelledWhileItsRequestIsInFlightStopsThere() {
        val server = LocalServer.server
        var carriedOn = false
        // The server answers nothing while its data is held: the request stays in flight.
        val caller = synchronized(server.store()) {
            CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
                RetryStateHolder.instance.executeWithConfig { fetchUserInfo() }
                carriedOn = true
            }.also { it.cancel() }
        }
        runBlocking { caller.join() }
        assertFalse(carriedOn)
    }
}
