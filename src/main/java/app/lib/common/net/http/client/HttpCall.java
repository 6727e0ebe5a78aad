/*
 * Marker type returned by HttpClient.newCall; it declares no methods.
 */
package app.lib.common.net.http.client;

public interface HttpCall {
}
