/*
 * Carries one request's URL, headers, form params and retry count for a subclass's enqueue.
 * deliverFailure sends errors back through the main-thread Handler held by HttpManager.
 */
package app.lib.common.net.http.base;

import java.util.Map;

import app.lib.common.net.http.callback.RequestCallback;
import app.lib.common.net.http.manager.HttpManager;

public abstract class BaseRequest<R> {
    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int retryCount;

    public abstract void enqueue(RequestCallback callback);

    /** Delivers onFailure on the main thread. A null callback skips delivery. */
    public void deliverFailure(RequestCallback callback, int code, String message, Throwable throwable) {
        if (callback != null) {
            // The post runs later, so the callback receives this request object itself and sees
            // its fields as they are at that time.
            HttpManager.getInstance().mainHandler.post(() -> callback.onFailure(this, code, message, throwable));
        }
    }
}
