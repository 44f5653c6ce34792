// A small stand-in written for this project for RxHttp's cache setup, which no registry serves.
package rxhttp;

import java.io.File;

import okhttp3.Cache;
import rxhttp.wrapper.cahce.CacheMode;

/** Holds the response cache settings. */
public class RxHttpPlugins {

    private static Cache cache;
    private static CacheMode cacheMode;
    private static String[] ignoredKeys = new String[0];

    /** Sets the cache: an OkHttp cache in {@code dir} of at most {@code maxSize} bytes, and its mode. */
    public static void setCache(File dir, long maxSize, CacheMode mode) {
        // These settings are only kept here; RxHttp applies them to its requests.
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    /** Sets the request parameters left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        ignoredKeys = keys;
    }
}
