/*
 * Turns two responses into a pair of their data, with null for a null response.
 */
package app.splash

import com.zaldatix.android.brivobex.network.rsp.BaseResponse

class UserInfoPairCoroutine(private val unusedParam: Any? = null) {
    operator fun invoke(t: BaseResponse<*>?, u: BaseResponse<*>?): Pair<Any?, Any?> {
        return t?.data to u?.data
    }
}
