/*
 * Marker type with no members, returned by CacheFactory.createMutableMap.
 */
package cq

interface MutableCacheMap<K, V>
