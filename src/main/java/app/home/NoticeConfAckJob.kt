/*
 * Success callback for notice-configuration updates that ignores its argument and does nothing.
 */
package app.home

internal object NoticeConfAckJob : suspend (Void?) -> Unit {
    override suspend fun invoke(v: Void?) {
    }
}
