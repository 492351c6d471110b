/*
 * Stand-in for com.tencent.mmkv.MMKV (Tencent MMKV key-value store).
 * Why a stand-in: the real MMKV is served by the registry but loads its native library
 * (libmmkv.so) on initialize(), which does not exist on the JVM under Robolectric.
 * This is a small working replacement written from the app's calls: values are kept in memory
 * per instance and written to <filesDir>/mmkv/<mmapID>.properties on every change (values are
 * tagged with their kind), so a new start of the app reads back what an earlier one stored.
 * Members follow MMKV's real public API (and the SharedPreferences / Editor it implements).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public static final int SINGLE_PROCESS_MODE = 1 << 0;
    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static String rootDir = null;
    private static final Map<String, MMKV> instances = new HashMap<>();

    // ---- static set-up -------------------------------------------------------------------

    /** Sets the root folder to <filesDir>/mmkv and returns it, as the real initialize does. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return initialize(app, new File(app.getFilesDir(), "mmkv").getAbsolutePath());
    }

    public static String initialize(Context context, String rootDir) {
        synchronized (instances) {
            if (MMKV.rootDir == null || !MMKV.rootDir.equals(rootDir)) {
                // A new root folder (a new app start) reads every instance afresh from its files.
                instances.clear();
            }
            MMKV.rootDir = rootDir;
            new File(rootDir).mkdirs();
        }
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static void onExit() {
        synchronized (instances) {
            instances.clear();
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_MMAP_ID, mode, cryptKey);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(rootDir, mmapID + ".properties"));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    // ---- instance ------------------------------------------------------------------------

    private final String mmapID;
    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    public String mmapID() {
        return mmapID;
    }

    // encode -------------------------------------------------------------------------------

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new LinkedHashSet<>(value));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    // decode -------------------------------------------------------------------------------

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).longValue() != 0;
        return defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        return defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1L : 0L;
        return defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).floatValue();
        return defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        return defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        return v instanceof Set ? new LinkedHashSet<>((Set<String>) v) : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    // keys ---------------------------------------------------------------------------------

    public boolean containsKey(String key) {
        synchronized (values) {
            return values.containsKey(key);
        }
    }

    public long count() {
        synchronized (values) {
            return values.size();
        }
    }

    public String[] allKeys() {
        synchronized (values) {
            if (values.isEmpty()) return null;
            return values.keySet().toArray(new String[0]);
        }
    }

    public void removeValueForKey(String key) {
        synchronized (values) {
            if (values.remove(key) != null) save();
        }
    }

    public void removeValuesForKeys(String[] keys) {
        synchronized (values) {
            boolean changed = false;
            for (String k : keys) changed |= values.remove(k) != null;
            if (changed) save();
        }
    }

    public void clearAll() {
        synchronized (values) {
            values.clear();
            save();
        }
    }

    public long totalSize() {
        return file.length();
    }

    public long actualSize() {
        return file.length();
    }

    /** Values are written on every change, so sync/async have nothing left to do. */
    public void sync() {
    }

    public void async() {
    }

    public void clearMemoryCache() {
    }

    public void close() {
        synchronized (instances) {
            instances.remove(mmapID);
        }
    }

    // SharedPreferences ---------------------------------------------------------------------

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException(
                "Intentionally Not Supported. Use allKeys() instead, getAll() not implement because type-erasure inside mmkv");
    }

    @Override
    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return decodeStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return decodeLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return decodeFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    // SharedPreferences.Editor --------------------------------------------------------------

    @Override
    public Editor putString(String key, String value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        encode(key, values);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    @Override
    public Editor remove(String key) {
        removeValueForKey(key);
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }

    // storage ------------------------------------------------------------------------------

    private Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    private boolean put(String key, Object value) {
        if (key == null) return false;
        synchronized (values) {
            if (value == null) {
                // MMKV treats encoding null as removing the key.
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return save();
        }
    }

    /** Each value is written as "<kind>:<text>" so that its kind comes back on reading. */
    private static String toText(Object v) {
        if (v instanceof Boolean) return "z:" + v;
        if (v instanceof Integer) return "i:" + v;
        if (v instanceof Long) return "l:" + v;
        if (v instanceof Float) return "f:" + v;
        if (v instanceof Double) return "d:" + v;
        if (v instanceof String) return "s:" + v;
        if (v instanceof byte[]) return "b:" + Base64.encodeToString((byte[]) v, Base64.NO_WRAP);
        if (v instanceof Set) {
            StringBuilder sb = new StringBuilder("S:");
            boolean first = true;
            for (Object o : (Set<?>) v) {
                if (!first) sb.append(',');
                first = false;
                sb.append(Base64.encodeToString(String.valueOf(o).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                        Base64.NO_WRAP));
            }
            return sb.toString();
        }
        return "s:" + v;
    }

    private static Object fromText(String t) {
        if (t == null || t.length() < 2 || t.charAt(1) != ':') return null;
        String body = t.substring(2);
        try {
            switch (t.charAt(0)) {
                case 'z': return Boolean.parseBoolean(body);
                case 'i': return Integer.parseInt(body);
                case 'l': return Long.parseLong(body);
                case 'f': return Float.parseFloat(body);
                case 'd': return Double.parseDouble(body);
                case 's': return body;
                case 'b': return Base64.decode(body, Base64.NO_WRAP);
                case 'S': {
                    Set<String> set = new LinkedHashSet<>();
                    if (!body.isEmpty()) {
                        for (String part : body.split(",", -1)) {
                            set.add(new String(Base64.decode(part, Base64.NO_WRAP),
                                    java.nio.charset.StandardCharsets.UTF_8));
                        }
                    }
                    return set;
                }
                default: return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void load() {
        if (!file.isFile()) return;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (IOException e) {
            return;
        }
        for (String k : p.stringPropertyNames()) {
            Object v = fromText(p.getProperty(k));
            if (v != null) values.put(k, v);
        }
    }

    private boolean save() {
        Properties p = new Properties();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            p.setProperty(e.getKey(), toText(e.getValue()));
        }
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        File tmp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            p.store(out, "MMKV stand-in: " + mmapID);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file) || copyOver(tmp);
    }

    private boolean copyOver(File tmp) {
        file.delete();
        return tmp.renameTo(file);
    }

    @Override
    public String toString() {
        return "MMKV[" + mmapID + "]";
    }
}
