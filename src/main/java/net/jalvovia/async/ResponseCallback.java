/*
 * Turns the outcome of a call enqueued by PostRequest into a failure or a success for the caller's
 * RequestCallback. Transport errors, canceled calls and unsuccessful statuses go to the request's
 * deliverFailure. A successful body is read as text, wrapped in an HttpResult and posted to the
 * main thread through a DeliverRunnable. The response body is closed on each exit path of
 * onResponse.
 */
package net.jalvovia.async;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.kit.lang.text.StringBuilders;
import app.lib.common.net.http.base.HttpResult;
import app.lib.common.net.http.callback.RequestCallback;
import app.lib.common.net.http.client.HttpCall;
import app.lib.common.net.http.client.HttpCallback;
import app.lib.common.net.http.client.HttpResponse;
import app.lib.common.net.http.client.HttpResponseBody;
import app.lib.common.net.http.client.RealHttpCall;
import app.support.io.body.text.util.BodyReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseCallback implements HttpCallback {

        public final RequestCallback callback;

        public final PostRequest postRequest;

        public ResponseCallback(PostRequest postRequest, RequestCallback callback) {

            this.postRequest = postRequest;
            this.callback = callback;
        }

        @Override
        public void onFailure(HttpCall call, IOException e) {
            if (!(e instanceof SocketException)) {
                if (this.postRequest.retryCount < 0) {
                    Objects.requireNonNull(this.postRequest);
                }
            }
            // The message joins the "unknown" prefix with the exception's toString, and code -1
            // marks a failure with no HTTP status.
            String message = StringBuilders.of("unknown", ":").append(e.toString()).toString();
            this.postRequest.deliverFailure(this.callback, -1, message, e);
        }

        @Override
        public void onResponse(HttpCall call, HttpResponse response) {
            try {
                // Cancellation is checked first, so a canceled call reports "cancel" with code -1
                // even when the server answered successfully.
                if (((RealHttpCall) call).controller.canceled) {
                    this.postRequest.deliverFailure(this.callback, -1, "cancel", new IOException("Canceled!"));
                } else if (!response.isSuccessful()) {
                    // An unsuccessful response passes its own status code and message through,
                    // such as 404, with a null exception.
                    this.postRequest.deliverFailure(this.callback, response.code, response.message, null);
                } else if (this.callback != null) {
                    Object obj = null;
                    // The result type is String, so the body is always read as plain text.
                    if ((Object) String.class == JSONObject.class) {
                        HttpResponseBody body = response.body;
                        if (body != null) {
                            try {
                                obj = new JSONObject(BodyReader.readString(body));
                            } catch (Throwable ignored) {
                            }
                        }
                    } else if ((Object) String.class == JSONArray.class) {
                        HttpResponseBody body = response.body;
                        if (body != null) {
                            try {
                                obj = new JSONArray(BodyReader.readString(body));
                            } catch (Throwable ignored) {
                            }
                        }
                    } else {
                        // This is the branch taken, so the HttpResult carries the body text.
                        obj = BodyReader.readString(response.body);
                    }
                    // The result keeps the request so DeliverRunnable can pass both to onSuccess.
                    HttpResult result = new HttpResult<>(this.postRequest, obj);
                    if (response.headers != null) {
                        Map hashMap = new HashMap();
                        int size = response.headers.size();
                        for (int i = 0; i < size; i++) {
                            hashMap.put(response.headers.name(i), response.headers.value(i));
                        }
                    }
                    // Success is queued on mainHandler rather than called here.
                    this.postRequest.mainHandler.post(new DeliverRunnable(this, result));
                }
            } catch (Throwable th) {
                // Any exception while reading or building the result becomes a failure with code
                // -1 and a message prefixed "known:".
                try {
                    String message = "known:" + th.toString();
                    this.postRequest.deliverFailure(this.callback, -1, message, th);
                } catch (Throwable e1) {
                    // If delivering that failure throws, the body is closed before rethrowing,
                    // since the closing block below would be skipped.
                    try {
                        response.body.close();
                    } catch (Throwable e2) {
                    }
                    throw e1;
                }
            }
            // This close covers success, cancel, error status and handled exceptions, and any
            // error from close is ignored.
            try {
                response.body.close();
            } catch (Throwable e) {
            }

        }
}
