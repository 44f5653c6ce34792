/*
 * Configures the app-wide RxHttp client: cookies persisted to a folder in the external cache, 10 s
 * connect, read and write timeouts, debug logging, and a disk cache that serves stored responses
 * when the network request fails.
 */
package tai.mengzhu.circle.c;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void setupNetwork(Application app) {

        File cookieDirectory = new File(app.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDirectory))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // register the configured client
        RxHttp.init(client);
        RxHttp.setDebug(true, true);

        // Cache limit is 100000 bytes; the time parameter is left out of the cache key, so
        // requests differing only by it share one entry.
        File httpCacheDirectory = new File(app.getExternalCacheDir(), "RxHttpCache");
        // read from the cache when a request fails
        RxHttpPlugins.setCache(httpCacheDirectory, 100000L,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
