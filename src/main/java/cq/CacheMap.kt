/*
 * Marker type with no members, returned by CacheFactory.createMap.
 */
package cq

interface CacheMap<K, V>
