package app.userinfo

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.NewsServer

/** Saving the uploaded photo as the user's photo: a photo the server refuses is reported as a failure. */
@RunWith(RobolectricTestRunner::class)
class UserPhotoUpdateTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aRefusedPhotoIsAFailure() {
        LocalServer.server.route("/api/user/updateUserPhoto") { throw NewsServer.ApiError(NewsServer.BAD_PARAM, "photo refused") }
        val vm = UserInfoViewModel()
        vm.updateUserPhoto("http://127.0.0.1/img/me.png")
        until { vm.pendingResult.value != null }
        assertEquals(false, vm.pendingResult.value?.first)
    }
}
