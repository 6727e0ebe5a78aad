/*
 * Pairs a response's data with the request that produced it, as onSuccess receives it.
 */
package app.lib.common.net.http.base;

public class HttpResult<T> {
    public final BaseRequest<?> request;
    public final T data;

    public HttpResult(BaseRequest<?> request, T data) {
        this.request = request;
        this.data = data;
    }
}
