/*
 * Shares a single PreferenceManager2 per process, counting acquire and release calls, and hands
 * out one lazily created Preference subclass instance per class. Callers call acquire first;
 * getInstance returns whatever acquire created and does not create anything. getPreference builds
 * each subclass by reflection and caches it under the key prefix plus the class's simple name.
 * That same string is the SharedPreferences name given to the new object. findPreference reads
 * this cache without creating anything.
 */
package com.draratro.csx.sagent.util.preference;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 共通プリファレンス.
 * <p>
 * 本クラスのインスタンスは、各プロセス内で唯一であることに注意。
 */
public final class PreferenceManager2 {

    private static PreferenceManager2 instance;

    /**
     * Number of acquire calls not yet matched by release; instance is cleared only when the count
     * falls to zero.
     */
    private static int refCount;

    private final Context mContext;

    private final Map<String, Preference> mPreferenceMap = new ConcurrentHashMap<String, Preference>();

    /**
     * 特定のモジュールだけが提供できるPreferenceの場合
     * keyの衝突を防ぐためカスタムの接頭辞を指定する。
     */
    private final String keyPrefix;

    private PreferenceManager2(Context context, String _keyPrefix) {
        mContext = context;
        // Prefix "mod" gives "mod.", so the class Foo is stored and persisted as "mod.Foo"; null
        // gives "" and therefore plain "Foo".
        this.keyPrefix = _keyPrefix == null ? "" : _keyPrefix + '.';
    }

    synchronized public static void release() {
        // A release call with the count already at zero changes nothing, so extra releases cannot
        // drive the count negative.
        if (refCount > 0 && --refCount == 0) {
            instance = null;
        }
    }

    synchronized public static PreferenceManager2 getInstance() {
        return instance;
    }

    /**
     * 特定のモジュールだけが提供できるPreferenceを取得したい場合は第二引数にそのモジュールに特殊なプレフィックス文字列を指定する。
     * null可。インスタンス生成時のプレフィックスのみ有効。
     */
    synchronized public static PreferenceManager2 acquire(Context context, String keyPrefix) {
        // Only the first acquire creates the instance; later calls keep that context and prefix
        // and ignore their own arguments.
        if (instance == null) {
            instance = new PreferenceManager2(context, keyPrefix);
        }
        refCount++;
        return instance;
    }

    synchronized public final Preference findPreference(String key) {
        // The key should be a simple class name, because only getPreference fills this map; a
        // class not yet requested returns null.
        return mPreferenceMap.get(keyPrefix + key);
    }

    @SuppressWarnings("unchecked")
    public final <T extends Preference> T getPreference(Class<? extends Preference> clazz) {
        try {
            T p;
            synchronized (this) {
                // The lookup and creation share one lock so that two threads asking for the same
                // class get the same object. Classes with the same simple name in different
                // packages share one entry.
                p = (T) mPreferenceMap.get(keyPrefix + clazz.getSimpleName());
                if (p == null) {
                    // The class needs a public constructor taking (String, Context); reflection
                    // failures are rethrown unchecked. A cached object of another type fails with
                    // ClassCastException at the caller's assignment.
                    p = (T) clazz.getConstructor(String.class, Context.class)
                            .newInstance(keyPrefix + clazz.getSimpleName(), mContext);
                    mPreferenceMap.put(keyPrefix + clazz.getSimpleName(), p);
                }
            }
            return p;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
