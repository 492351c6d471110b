/*
 * Wraps the default MMKV instance in getters and setters that swallow exceptions, so reads fall
 * back to false, zero, a given default or an empty string, and writes silently do nothing when
 * they fail. Objects are stored as Gson JSON strings. Lists have two layouts: putList writes each
 * element under key plus index and the count under key plus "_array_index", read back by readArray
 * and getList, while putListV2 writes the whole list as one JSON string under the key itself, read
 * back by getArrayV2. Each reader understands only its own writer's layout.
 */
package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tencent.mmkv.MMKV
import json.getGson
import com.google.gson.reflect.TypeToken
import app.net.errors.UserSession

object PrefsStore {

        /** The store itself, for callers that reach it through an instance. */
        val instance: PrefsStore
            get() = this

        /**
         * False both when the key is absent and when MMKV throws.
         */
        fun contains(key: String): Boolean {
            return try {
                MMKV.defaultMMKV().containsKey(key)
            } catch (ex: Exception) {
                ex.toString()
                false
            }
        }

        /**
         * getFlag and isFlagSet are getBoolean under other names, so a missing key reads as false.
         */
        fun getFlag(key: String): Boolean = getBoolean(key)

        fun isFlagSet(key: String): Boolean = getBoolean(key)

        /**
         * saveLong, put, saveJson and putArray only forward; put and saveJson are the same call.
         */
        fun saveLong(key: String, value: Long) = putLong(key, value)

        fun <T> put(key: String, value: T?) = putObject(key, value)

        fun <T> saveJson(key: String, value: T?) = putObject(key, value)

        fun <T> putArray(key: String, list: List<T>?) = putList(key, list)

        /**
         * Reads a list written by putList; elements that can't be read are skipped, and a
         * missing list reads as empty.
         */
        fun <T> readArray(key: String, elementType: TypeToken<T>): ArrayList<T> {
            val result = ArrayList<T>()
            // An absent count reads as 0 from getInt, so the loop does not run and the list is
            // empty.
            val count = getInt(key + "_array_index")
            for (index in 0 until count) {
                try {
                    // A missing element key gives "" from getString, which Gson reads as null, so
                    // the let skips that index instead of adding null.
                    getGson().fromJson<T>(getString(key + index), elementType.type)?.let { result.add(it) }
                } catch (ex: Exception) {
                    ex.toString()
                }
            }
            return result
        }

        /**
         * Builds the TypeToken at the call site, where T is reified, so the element type survives
         * erasure before readArray hands it to Gson.
         */
        inline fun <reified T> getList(key: String): ArrayList<T> =
            readArray(key, object : TypeToken<T>() {})

        /** Reads a list written whole by putListV2 (an ArrayList, as callers cast it); a missing or broken value reads as empty. */
        inline fun <reified T> getArrayV2(key: String): ArrayList<T> {
            return try {
                val json = getString(key)
                // An unset key gives "" from getString and returns an empty list without calling
                // Gson.
                if (json.isEmpty()) ArrayList()
                else getGson().fromJson<ArrayList<T>>(json, object : TypeToken<ArrayList<T>>() {}.type) ?: ArrayList()
            } catch (ex: Exception) {
                ex.toString()
                ArrayList()
            }
        }

        fun getBoolean(key: String): Boolean {
            return try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeBool(key, false)
            } catch (ex: Exception) {
                ex.toString()
                false
            }
        }

        fun getBooleanOrDefault(key: String, default: Boolean): Boolean {
            return try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeBool(key, default)
            } catch (ex: Exception) {
                ex.toString()
                default
            }
        }


        /**
         * Only the failure path is fixed to 0.0f here; a missing key gives whatever decodeFloat
         * returns without a default.
         */
        fun getFloat(key: String): Float {
            return try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeFloat(key)
            } catch (ex: Exception) {
                ex.toString()
                0.0f
            }
        }


        /**
         * A missing key gives MMKV's default of 0, which putList and readArray rely on to treat an
         * absent count as no elements.
         */
        fun getInt(key: String): Int {
            return try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeInt(key)
            } catch (ex: Exception) {
                ex.toString()
                0
            }
        }


        fun getIntOrDefault(key: String, default: Int): Int {
            return try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeInt(key, default)
            } catch (ex: Exception) {
                ex.toString()
                default
            }
        }


        /**
         * The only long getter, so every caller must supply its own default.
         */
        fun getLong(key: String, default: Long): Long {
            return try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeLong(key, default)
            } catch (ex: Exception) {
                ex.toString()
                default
            }
        }


        /**
         * Never returns null: a missing key and a failure both give "", which getArrayV2,
         * readArray and putObject's removal all depend on.
         */
        fun getString(key: String): String {
            return try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.decodeString(key) ?: ""
            } catch (ex: Exception) {
                ex.toString()
                ""
            }
        }


        fun <T> putList(key: String, list: List<T>?) {

            try {
                val mmkv = MMKV.defaultMMKV()
                // A null or empty list removes the old element keys the same way, then stores a
                // count of 0.
                if (list.isNullOrEmpty()) {
                    val arrayIndex = getInt(key + "_array_index")
                    for (index in 0 until arrayIndex) {
                        mmkv.removeValueForKey(key + index)
                    }
                    putInt(key + "_array_index", 0)
                    return
                }

                // Removing up to the old count first leaves no stale entries: with an old count of
                // 5 and a new list of 2, keys key0 to key4 go, then key0 and key1 are written and
                // the count becomes 2.
                val arrayIndex = getInt(key + "_array_index")
                for (index in 0 until arrayIndex) {
                    mmkv.removeValueForKey(key + index)
                }
                list.indices.forEach { putString(key + it, getGson().toJson(list[it])) }
                // Written after every element, so if Gson throws while encoding an element the
                // count is not updated.
                putInt(key + "_array_index", list.size)
            } catch (ex: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.currentUser?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "key $key, list ${list?.size}  content ${list?.toString()}")
                    FirebaseCrashlytics.getInstance().recordException(ex)
                } catch (ex: Exception) {
                    ex.toString()
                }
            }
        }

        /**
         * A null list is encoded by Gson as the text "null", which getArrayV2 parses back to null
         * and then replaces with an empty list. The per-index keys from putList are left
         * untouched.
         */
        fun <T> putListV2(key: String, list: List<T>?) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode(key, getGson().toJson(list))
            } catch (ex: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.currentUser?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "putArrayV2 key $key, list ${list?.size}  content ${list?.toString()}")
                    FirebaseCrashlytics.getInstance().recordException(ex)
                } catch (ex: Exception) {
                    ex.toString()
                }
            }
        }


        fun <T> putObject(key: String, value: T?) {
            try {
                val mmkv = MMKV.defaultMMKV()
                if (value == null) {
                    // A null value removes the key instead of storing JSON "null", so a later
                    // getString reads "".
                    mmkv.removeValueForKey(key)
                } else {
                    putString(key, getGson().toJson(value))
                }
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        /**
         * Like every put here, failures are swallowed, so a caller cannot tell that a write did
         * not happen.
         */
        fun putBoolean(key: String, value: Boolean) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode(key, value)
            } catch (ex: Exception) {
                ex.toString()
            }
        }


        fun putFloat(key: String, value: Float) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode(key, value)
            } catch (ex: Exception) {
                ex.toString()
            }
        }


        fun putInt(key: String, value: Int) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode(key, value)
            } catch (ex: Exception) {
                ex.toString()
            }
        }


        fun putLong(key: String, value: Long) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode(key, value)
            } catch (ex: Exception) {
                ex.toString()
            }
        }


        fun putString(key: String, value: String) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode(key, value)
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        /**
         * The key is passed to MMKV as given, null included.
         */
        fun remove(key: String?) {
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.removeValueForKey(key)
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        /** getBooleanOrDefault in the two-argument call form. */
        fun getBoolean(key: String, default: Boolean): Boolean = getBooleanOrDefault(key, default)

        /** The forms that also take a Context (the store needs none). */
        fun putString(context: android.content.Context, key: String, value: String) = putString(key, value)

        fun getInt(context: android.content.Context, key: String): Int = getInt(key)

    }
