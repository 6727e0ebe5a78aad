/*
 * Receives a request's outcome, either onSuccess with an HttpResult or onFailure with a code,
 * message and throwable; callers set startTime themselves.
 */
package app.lib.common.net.http.callback;

import app.lib.common.net.http.base.BaseRequest;
import app.lib.common.net.http.base.HttpResult;

public abstract class RequestCallback {
    public long startTime;

    public abstract void onSuccess(BaseRequest<?> request, HttpResult<?> result);

    public abstract void onFailure(BaseRequest<?> request, int code, String message, Throwable throwable);
}
