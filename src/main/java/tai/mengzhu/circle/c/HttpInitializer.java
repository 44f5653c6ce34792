package tai.mengzhu.circle.c;

import android.app.Application;

import i.e_2;
import i.f.i.o;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the shared HTTP client with cookies stored on disk, 10-second timeouts and a response
 * cache.
 */
public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void setupNetwork(Application app) {

        // Cookies and cache both sit under the external cache dir; the location depends on storage
        // being available.
        File cacheDirectory = new File(app.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(cacheDirectory))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // register the configured client
        o.m(client);
        o.p(true, true);

        File httpCacheDirectory = new File(app.getExternalCacheDir(), "RxHttpCache");
        // read from the cache when a request fails
        e_2.h(httpCacheDirectory, 100000L,
                i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
