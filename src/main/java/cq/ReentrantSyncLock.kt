/*
 * SyncLock that delegates to a Lock, a new ReentrantLock unless one is passed in; subclasses may
 * override lock() but not unlock().
 */
package cq

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class ReentrantSyncLock(val lock: Lock = ReentrantLock()) : SyncLock {
  override fun lock() = lock.lock()

  final override fun unlock() = lock.unlock()
}
