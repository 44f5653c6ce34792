// A small stand-in written for this project for the HTTP library's cache mode, which no registry
// serves.
package i.f.b;

/** How a request uses the response cache. */
public enum b {
    /** Ask the network; read the cache only when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
