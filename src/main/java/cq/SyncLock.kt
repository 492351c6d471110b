/*
 * Minimal lock contract with paired lock and unlock, implemented by NoOpLock and
 * ReentrantSyncLock.
 */
package cq

interface SyncLock {
  fun lock()

  fun unlock()
}
