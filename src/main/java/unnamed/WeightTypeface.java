/*
 * Derives a typeface of a given weight and italic style from an existing one and caches results
 * per native typeface handle. The handle is read through reflection on Typeface's native_instance
 * field; if that field cannot be opened, every call returns null. A cache miss first looks up the
 * font family registered for the typeface, loads the closest matching font file from resources and
 * registers the result. If that yields nothing, it falls back to Typeface.create with a plain
 * style. All cache access is serialized on one lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

public abstract class WeightTypeface {
    /**
     * Maps a native handle to a SparseArray of typefaces keyed by weight and italic.
     */
    public static final LongObjectMap cache;
    public static final Field nativeInstanceField;
    public static final Object lock = new Object();

    static {
        // Stays null when the reflective lookup fails; the error is logged to Sentry, and
        // createWeightTypeface then returns null.
        Field declaredField = null;
        try {
            Field field = Typeface.class.getDeclaredField("native_instance");
            field.setAccessible(true);
            declaredField = field;
        } catch (Exception e) {
            io.sentry.android.core.SentryLogcatAdapter.e("WeightTypeface", e.getClass().getName(), e);
        }
        nativeInstanceField = declaredField;
        cache = new LongObjectMap(3);
    }

    public static Typeface createWeightTypeface(TypefaceCompatBase typefaceImpl, Context context, Typeface typeface, int weight, boolean italic) {
        Field field = nativeInstanceField;
        if (field == null) {
            return null;
        }
        // Cache key combines weight and italic flag
        int key = (weight << 1) | (italic ? 1 : 0);
        synchronized (lock) {
            long nativeInstance;
            try {
                nativeInstance = ((Number) field.get(typeface)).longValue();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            LongObjectMap cacheMap = cache;
            SparseArray sparseArray = (SparseArray) cacheMap.get(nativeInstance);
            // The first request for a handle creates its inner cache; otherwise a cache hit
            // returns at once.
            if (sparseArray == null) {
                sparseArray = new SparseArray(4);
                cacheMap.put(nativeInstance, sparseArray);
            } else {
                Typeface cached = (Typeface) sparseArray.get(key);
                if (cached != null) {
                    return cached;
                }
            }
            long uniqueKey = TypefaceCompatBase.getUniqueKey(typeface);
            // A unique key of 0 means no family can be looked up, which leads to the fallback.
            FontFamilyEntry fontFamily = uniqueKey == 0 ? null : (FontFamilyEntry) ((ConcurrentHashMap) typefaceImpl.fontFamilies).get(uniqueKey);
            Typeface result;
            if (fontFamily == null) {
                result = null;
            } else {
                Resources resources = context.getResources();
                // Picks the font closest in weight, preferring a matching italic style
                int bestScore = Integer.MAX_VALUE;
                FontFileEntry best = null;
                for (FontFileEntry entry : fontFamily.entries) {
                    // Weight distance counts twice and a style mismatch once, so weight dominates.
                    // For 700 upright, a 700 italic scores 1 and a 600 upright scores 200. Ties
                    // keep the earlier entry.
                    int score = Math.abs(entry.weight - weight) * 2 + (entry.italic == italic ? 0 : 1);
                    if (best == null || bestScore > score) {
                        best = entry;
                        bestScore = score;
                    }
                }
                if (best == null) {
                    result = null;
                } else {
                    int resourceId = best.resourceId;
                    String fileName = best.fileName;
                    result = TypefaceHelper.impl.createFromResourcesFontFile(context, resources, resourceId, fileName, 0);
                    if (result != null) {
                        String resourceUid = TypefaceHelper.createResourceUid(resources, resourceId, fileName, 0, 0);
                        TypefaceHelper.typefaceCache.put(resourceUid, result);
                    }
                    // Registers the new typeface under the same family so later calls can derive
                    // weights from it.
                    long resultKey = TypefaceCompatBase.getUniqueKey(result);
                    if (resultKey != 0L) {
                        ((ConcurrentHashMap) typefaceImpl.fontFamilies).put(resultKey, fontFamily);
                    }
                }
            }
            if (result == null) {
                // Weights of 600 and above are treated as bold
                result = Typeface.create(typeface, weight >= 600 ? italic ? 3 : 1 : italic ? 2 : 0);
            }
            // The fallback is cached as well, so the next call with the same handle and key
            // returns it without searching.
            sparseArray.put(key, result);
            return result;
        }
    }
}
