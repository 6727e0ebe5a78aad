/*
 * Builds and sends an asynchronous HTTP request from the url, headers and params inherited from
 * BaseRequest. enqueue copies each header, encodes the params into a form body sent with POST, and
 * posts a start-time stamp to the main thread. It then hands the call to a ResponseCallback, which
 * later delivers the outcome.
 */
package net.jalvovia.async;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.lib.common.net.http.base.BaseRequest;
import app.lib.common.net.http.callback.RequestCallback;
import app.lib.common.net.http.client.ContentType;
import app.lib.common.net.http.client.FormRequestBody;
import app.lib.common.net.http.client.HttpCall;
import app.lib.common.net.http.client.HttpClient;
import app.lib.common.net.http.client.HttpHeaders;
import app.lib.common.net.http.client.HttpRequest;
import app.lib.common.net.http.client.RealHttpCall;
import app.lib.common.net.http.client.UrlCanonicalizer;
import app.lib.common.net.http.manager.HttpManager;

public class PostRequest extends BaseRequest<PostRequest> {
    public HttpClient httpClient;
    public Handler mainHandler;

    public PostRequest() {
        ContentType.parse("application/json;charset=utf-8");

        // Both the client and the handler come from HttpManager when the request is constructed,
        // and enqueue dereferences both.
        httpClient = HttpManager.getInstance().httpClient;

        mainHandler = HttpManager.getInstance().mainHandler;
    }
    @Override
    public void enqueue(RequestCallback callback) {
        final HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url(url);
        if (headers != null && !headers.isEmpty()) {
            HttpHeaders requestHeaders = null;

            HttpHeaders.Builder headersBuilder = new HttpHeaders.Builder();
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    headersBuilder.add(key, headers.get(key));
                }
                requestHeaders = new HttpHeaders(headersBuilder);
            }
            if (requestHeaders != null) {
                builder.headers(requestHeaders);
            }
        }
        if (params != null && !params.isEmpty()) {
            FormRequestBody formBody = null;
            try {
                List<String> names = new ArrayList<>();
                List<String> values = new ArrayList<>();
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    // Null or empty keys are skipped entirely, while a null value is sent as an
                    // empty string, so a param "a" with value null becomes the pair a with an
                    // empty value.
                    if (!TextUtils.isEmpty(key)) {
                        String value = params.get(key);
                        if (value == null) {
                            value = "";
                        }
                        // Names and values are added in step, so index i of each list forms one
                        // pair for FormRequestBody.
                        names.add(UrlCanonicalizer.canonicalize(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                        values.add(UrlCanonicalizer.canonicalize(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                    }
                }
                formBody = new FormRequestBody(names, values);
            } catch (Throwable e) {
            }
            // If encoding throws, formBody stays null and no body or method is set here.
            if (formBody != null) {
                builder.method("POST", formBody);
            }
        }
        final HttpRequest request = builder.build();
        // Record the request start time on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback fails inside this main-thread task, not in enqueue, and the call
                // below is still enqueued.
                Objects.requireNonNull(callback);
                callback.startTime = SystemClock.elapsedRealtime();
            }
        });
        // The call is cast to RealHttpCall to reach its enqueue, so the client must return that
        // type.
        HttpCall call = this.httpClient.newCall(request);
        ResponseCallback responseCallback = new ResponseCallback(this, callback);
        ((RealHttpCall) call).enqueue(responseCallback);
    }

}
