// A small stand-in written for this project for the HTTP library's cache setup, which no registry
// serves.
package i;

import java.io.File;

import i.f.b.b;
import okhttp3.Cache;

/** Holds the response cache settings. */
public class e_2 {

    private static Cache cache;
    private static b cacheMode;
    private static String[] ignoredKeys = new String[0];

    /** Sets the cache: an OkHttp cache in {@code dir} of at most {@code maxSize} bytes, and its mode. */
    public static void h(File dir, long maxSize, b mode) {
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    /** Sets the request parameters left out of the cache key. */
    public static void j(String... keys) {
        ignoredKeys = keys;
    }
}
