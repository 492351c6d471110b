/*
 * Estimates server time from HTTP Date headers. As an OkHttp interceptor it times each call, and
 * when the round trip beats the fastest seen so far it stores that round trip and server time
 * minus elapsedRealtime. getServerTimeMillis and its aliases then return the local clock unless
 * that clock falls outside a window around the estimate.
 */
package analytics

import android.os.SystemClock
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

object HttpConfig : Interceptor {
  private var offsetMillis = 0L
  private var hasServerOffset = false
  @Volatile var maxRoundTripMillis = Long.MAX_VALUE

  @JvmStatic
  fun getServerTimeMillis(): Long {
    // 1) 未校准/无 Date 时用本地
    var local: Long
    synchronized(this) {
      local = System.currentTimeMillis()
      if (!hasServerOffset) return local
      val est = offsetMillis + SystemClock.elapsedRealtime()
      val maxRtt = maxRoundTripMillis
      if (maxRtt == Long.MAX_VALUE) return local
      // 2) 本地时间早于服务器估算或超出其后 1/3 往返视窗时改用服务器估算
      val windowSkew = maxRtt / 3
      // Example: a maxRtt of 300 gives a windowSkew of 100. With est at 1000, a local 1050 is
      // returned, while a local 1150 or 990 returns 1000.
      return if (local < est || local > est + windowSkew) est else local
    }
  }

  /** Server time in ms (the calibrated clock), as the events and signed requests stamp it. */
  @JvmStatic
  fun getTimestamp(): Long = getServerTimeMillis()

  @JvmStatic
  fun timestamp(): Long = getServerTimeMillis()

  @JvmStatic
  fun serverTime(): Long = getServerTimeMillis()

  override fun intercept(chain: Interceptor.Chain): Response {
    // The cast needs OkHttp's RealInterceptorChain; any other chain throws ClassCastException.
    val realChain = chain as RealInterceptorChain
    val req = realChain.request()
    val t0 = SystemClock.elapsedRealtime()
    val resp = realChain.proceed(req)
    val rtt = SystemClock.elapsedRealtime() - t0
    val headers = resp.headers
    if (rtt < maxRoundTripMillis) {
      runCatching {
        headers.getDate("Date")?.time?.let { serverUtc ->
          synchronized(this) {
            // 往返校准：服务器UTC - 本地elapsed
            offsetMillis = serverUtc - SystemClock.elapsedRealtime()
            hasServerOffset = true
          }
          maxRoundTripMillis = rtt
        }
      }
    }
    return resp
  }
}
