/*
 * Hands a finished HttpResult to the caller on the thread that runs it. run passes the originating
 * PostRequest and the result to the callback's onSuccess, and does nothing when that callback is
 * null.
 */
package net.jalvovia.async;

import app.lib.common.net.http.base.HttpResult;
import app.lib.common.net.http.callback.RequestCallback;

 public class DeliverRunnable implements Runnable {

     public final HttpResult result;

     public final ResponseCallback responseCallback;

     public DeliverRunnable(ResponseCallback responseCallback, HttpResult result) {
         this.responseCallback = responseCallback;
         this.result = result;
     }

     @Override
     public void run() {
         RequestCallback requestCallback = responseCallback.callback;
         if (requestCallback != null) {
             requestCallback.onSuccess(responseCallback.postRequest, result);
         }

     }
 }
