/*
 * Stateless SyncLock whose lock and unlock return at once and exclude nothing.
 */
package cq

object NoOpLock : SyncLock {
  override fun lock() = Unit

  override fun unlock() = Unit
}
