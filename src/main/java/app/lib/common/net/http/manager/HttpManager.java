/*
 * Process-wide holder for the shared HttpClient and a Handler on the main Looper, which
 * BaseRequest uses to post callbacks. It is created lazily on the first getInstance, under the
 * class lock.
 */
package app.lib.common.net.http.manager;

import android.os.Handler;
import android.os.Looper;

import app.lib.common.net.http.client.HttpClient;

public class HttpManager {
    private static HttpManager instance;

    public final HttpClient httpClient = new HttpClient();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }
}
