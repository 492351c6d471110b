/*
 * Static wrapper around the default MMKV instance that initializes the library lazily and hides
 * failures. init runs MMKV.initialize once, preferring the application context. If that throws,
 * init clears the flag again so a later getMmkv retries with the saved context. The getters return
 * a default instead of throwing, the putters drop failures silently, and objects are stored as
 * JSON strings through CommonUtils.getGson.
 */
package app.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util3.CommonUtils;

public final class MmkvStore {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static Context context;

    public static void init(Context context) {
        // compareAndSet lets only the first caller initialize; later calls return at once while
        // the flag is set.
        if (initialized.compareAndSet(false, true)) {
            Context applicationCtx = context != null ? context.getApplicationContext() : null;
            // Falls back to the given context when it has no application context.
            MmkvStore.context = applicationCtx == null ? context : applicationCtx;
            try {
                //初始化MMKV
                MMKV.initialize(MmkvStore.context);
            } catch (Throwable e) {
                initialized.set(false);
            }
        }
    }

    @NonNull
    public static MMKV getMmkv() {
        if (!initialized.get()) {
            init(context);
        }
        return MMKV.defaultMMKV();
    }

    /**
     * Reads the stored string and parses it into classOfT; any read or parse failure gives null.
     */
    public static <T> T getObject(String key, Class<T> classOfT) {
        try {
            final String json = getString(key);
            return CommonUtils.getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> void putObject(String key, T ob) {
        try {
            // A null object removes the key rather than storing a serialized null.
            if (null == ob) {
                getMmkv().removeValueForKey(key);
            } else {
                putString(key, CommonUtils.getGson().toJson(ob));
            }
        } catch (Exception e) {
        }

    }

    public static double getDouble(String key) {
        try {
            return getMmkv().decodeDouble(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * defaultValue is returned both for a missing key and when reading throws.
     */
    public static int getInt(String key, int defaultValue) {
        try {
            return getMmkv().decodeInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key) {
        try {
            return getMmkv().decodeLong(key, 0);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String getString(String key) {
        try {
            // Missing keys and failures both read as the empty string.
            return getMmkv().decodeString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void putDouble(String key, double value) {
        try {
            getMmkv().encode(key, value);
        } catch (Exception e) {
        }

    }

    public static void putInt(String key, int value) {
        try {
            getMmkv().encode(key, value);
        } catch (Exception e) {

        }
    }

    public static void putLong(String key, long value) {
        try {
            getMmkv().encode(key, value);
        } catch (Exception e) {

        }
    }

    public static void putString(String key, String value) {
        try {
            getMmkv().encode(key, value);
        } catch (Exception e) {

        }
    }

}
