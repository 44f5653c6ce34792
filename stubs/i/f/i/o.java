// A small stand-in written for this project for the HTTP library's setup, which no registry serves.
package i.f.i;

import okhttp3.OkHttpClient;

/** Keeps the configured HTTP client and the library's two switches. */
public class o {

    private static OkHttpClient client;
    // The caller sets both switches to true and its comments do not say what they mean, so they
    // are kept as given.
    private static boolean first;
    private static boolean second;

    /** Registers the client that requests go through. */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean firstOn, boolean secondOn) {
        first = firstOn;
        second = secondOn;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
