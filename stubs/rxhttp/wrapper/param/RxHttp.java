// A small stand-in written for this project for RxHttp's setup, which no registry serves.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

/** Keeps the configured HTTP client and the log switches. */
public class RxHttp {

    private static OkHttpClient client;
    // Nothing here logs, so the switches are only kept.
    private static boolean debug;
    private static boolean segmentPrint;

    /** Registers the client that requests go through. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugOn, boolean segmentPrintOn) {
        debug = debugOn;
        segmentPrint = segmentPrintOn;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
