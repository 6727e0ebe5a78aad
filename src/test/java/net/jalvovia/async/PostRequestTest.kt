/*
 * Runs PostRequest against a JDK HttpServer on a free local port. For each exchange the server
 * records the method, the body and the Content-Type and X-Token headers in received. It replies
 * "hello" with 200, or 404 with no body for /missing. send fills in url, headers and params and
 * enqueues with an Outcome callback. It then idles the Robolectric main looper until a result
 * arrives or 10 s pass, because results are posted to the main thread and run only when that
 * looper is idled.
 */
package net.jalvovia.async

import android.os.Looper
import app.lib.common.net.http.base.BaseRequest
import app.lib.common.net.http.base.HttpResult
import app.lib.common.net.http.callback.RequestCallback
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostRequestTest {

    private val received = mutableListOf<String>()
    /**
     * Port 0 lets the OS choose a free port, which send reads back from server.address.port; a
     * backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received += exchange.requestMethod
            received += exchange.requestBody.readBytes().decodeToString()
            // A missing header prints as "null", which the GET case expects for Content-Type.
            received += "${exchange.requestHeaders.getFirst("Content-Type")} ${exchange.requestHeaders.getFirst("X-Token")}"
            val reply = "hello".toByteArray()
            if (exchange.requestURI.path == "/missing") {
                // A length of -1 tells the server that no response body follows.
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, reply.size.toLong())
                exchange.responseBody.write(reply)
            }
            exchange.close()
        }
        start()
    }

    private class Outcome : RequestCallback() {
        var result: Any? = null
        var onMainThread = false

        override fun onSuccess(request: BaseRequest<*>, result: HttpResult<*>) {
            this.result = result.data
            // Checked inside the callback, so it records which thread ran the delivery.
            onMainThread = Looper.myLooper() == Looper.getMainLooper()
        }

        override fun onFailure(request: BaseRequest<*>, code: Int, message: String, throwable: Throwable?) {
            result = "$code $message"
        }
    }

    private fun send(path: String, params: Map<String, String?>?, port: Int = server.address.port): Outcome {
        val outcome = Outcome()
        PostRequest().apply {
            url = "http://127.0.0.1:$port$path"
            headers = mapOf("X-Token" to "t1")
            this.params = params
        }.enqueue(outcome)
        // Polls until result is set: idle() runs posted callbacks, and the sleep gives the worker
        // thread time between idles.
        val end = System.currentTimeMillis() + 10_000
        while (outcome.result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun postsFormAndDeliversBodyOnMainThread() {
        // linkedMapOf keeps insertion order, which the expected body relies on; the null value and
        // the empty name test how params are filtered.
        val outcome = send("/phrase", linkedMapOf("q" to "a b&c=d+é", "n" to null, "" to "dropped"))

        // The expected body traced: space gives %20, & gives %26, = gives %3D, + gives %2B and é
        // gives its UTF-8 bytes %C3%A9. n with a null value is sent as n=, and the pair with an
        // empty name does not appear.
        assertEquals(listOf("POST", "q=a%20b%26c%3Dd%2B%C3%A9&n=", "application/x-www-form-urlencoded t1"), received)
        assertEquals("hello", outcome.result)
        assertTrue(outcome.onMainThread)
        // startTime has to be set by the time the result is delivered.
        assertNotEquals(0L, outcome.startTime)
    }

    @Test
    fun failuresReachOnFailureAndNoParamsSendsGet() {
        // A 404 must reach onFailure with the code and the reason phrase "Not Found".
        assertEquals("404 Not Found", send("/missing", mapOf("k" to "v")).result)

        // Opens and closes a socket to get a port with no listener, so connecting there is
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The refused connection must give code -1 and a message that starts with "unknown:"
        // followed by the exception's class name.
        assertTrue((send("/", null, closedPort).result as String).startsWith("-1 unknown:java.net.ConnectException"))

        received.clear()
        assertEquals("hello", send("/", null).result)
        // With params null the request goes out as GET with an empty body and no Content-Type,
        // still carrying X-Token.
        assertEquals(listOf("GET", "", "null t1"), received)
    }
}
