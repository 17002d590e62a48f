/*
 * Checks the two Retrofit loaders against a MockWebServer that the JVM's HTTP proxy properties
 * point at. Requests to real hostnames therefore land on the local server, with the full URL in
 * the request line. Responses are queued as raw bytes in a chosen charset so that decoding can be
 * observed. fetch subscribes, waits, and returns the value only if it was delivered on the main
 * looper.
 */
package com.example.cantonese;

import android.os.Looper;

import com.example.cantonese.retrifit.http.strings.BaseStringLoad;
import com.example.cantonese.retrifit.tranltate.TranslateLoad;
import com.example.cantonese.util.Constance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import rx.Observable;

import static org.junit.Assert.assertEquals;

/** BaseStringLoad and TranslateLoad through Retrofit and RxJava against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // A proxy is used rather than a base URL, so the loaders keep their own addresses and the
        // server sees absolute request lines like the ones asserted below.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /** The result, which must arrive on the main thread. */
    private static String fetch(Observable<String> observable) throws Exception {
        // A one-element array lets the lambda store the result. "off main" marks a delivery on any
        // other thread, so the assertion fails with a readable value.
        String[] result = new String[1];
        observable.subscribe(s -> result[0] = Looper.myLooper() == Looper.getMainLooper() ? s : "off main");
        // Delivery is asynchronous, so the test polls until the slot is filled.
        DownloadTest.waitFor(() -> result[0] != null);
        return result[0];
    }

    private void enqueue(String body, String charset) throws Exception {
        // Encodes body in the given charset and sends exactly those bytes.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body.getBytes(charset))));
    }

    @Test
    public void getStringDecodesThePageWithTheChosenCharset() throws Exception {
        enqueue("<td>粤语基础</td>", "GBK");
        enqueue("<td>粤语基础</td>", "GBK");
        assertEquals("<td>粤语基础</td>", fetch(new BaseStringLoad("GBK").getString()));
        // A null charset must give the same text from the same GBK bytes.
        assertEquals("<td>粤语基础</td>", fetch(new BaseStringLoad(null).getString()));
        // Only the first recorded request is taken; both loads asked for the same page.
        assertEquals("GET http://www.fyan8.com/jichu.htm HTTP/1.1", server.takeRequest().getRequestLine());
    }

    @Test
    public void getTranslateSendsTheTextToTransPhp() throws Exception {
        enqueue("你好", "UTF-8");
        // The translate loader builds its request from this address. trans.php in the request
        // below resolves relative to this page.
        Constance.setUrlToStrRetrofit("http://fanyi.baidu.com/api/index.html");
        assertEquals("你好", fetch(new TranslateLoad().getTranslate("你好嘢", TranslateLoad.YUESTR, TranslateLoad.ZNSTR)));
        // The text goes out percent-encoded in UTF-8 as q, with YUESTR and ZNSTR sent as from and
        // to.
        assertEquals("GET http://fanyi.baidu.com/api/trans.php?tool=bd&q=%E4%BD%A0%E5%A5%BD%E5%98%A2&from=yuey&to=zh-chs HTTP/1.1",
                server.takeRequest().getRequestLine());
    }
}
