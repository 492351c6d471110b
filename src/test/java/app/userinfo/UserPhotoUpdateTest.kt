package app.userinfo

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer
import stubserver.NewsServer
import stubserver.idleUntil

/** Saving the uploaded photo as the user's photo: a photo the server refuses is reported as a failure. */
@RunWith(RobolectricTestRunner::class)
class UserPhotoUpdateTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun aRefusedPhotoIsAFailure() {
        LocalServer.server.route("/api/user/updateUserPhoto") { throw NewsServer.ApiError(NewsServer.BAD_PARAM, "photo refused") }
        val vm = UserInfoViewModel()
        vm.updateUserPhoto("http://127.0.0.1/img/me.png")
        idleUntil(10_000) { vm.pendingResult.value != null }
        assertEquals(false, vm.pendingResult.value?.first)
    }
}
