// A small stand-in written for this project for RxHttp's cache mode, which no registry serves.
package rxhttp.wrapper.cahce;

/** How a request uses the response cache. */
public enum CacheMode {
    /** Ask the network; read the cache only when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
