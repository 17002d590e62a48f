/*
 * Drives SecondAcitivity's download screen by clicking its buttons. It then checks the toast, the
 * progress bar, the size label and the file written under Constance.BASE_PATH. The JVM proxy
 * properties route the app's HTTP requests to a MockWebServer. Each test queues or dispatches
 * responses, clicks start, stop or cancel through click(), and polls with waitFor() while idling
 * the main looper, so callbacks posted by the download reach the views. setUp sets the proxy and
 * creates Host before the activity is built, and tearDown cancels the task before the server shuts
 * down.
 */
package com.example.cantonese;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.cantonese.activity.SecondAcitivity;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SecondAcitivity downloading through the Aria stand-in from a local server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Receives every download request; the tests read recorded requests back from it to check
     * headers and Range values.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Destination of the download; tests compare its bytes with body and read its length as the
     * part kept after stop.
     */
    private final File file = new File(Constance.BASE_PATH + "qqq.mp3");
    /**
     * 64 KiB payload of 65536 bytes, which the size label shows as "64.0kb" (65536 / 1024).
     */
    private final byte[] body = new byte[64 * 1024];
    private SecondAcitivity activity;

    @Before
    public void setUp() throws Exception {
        // All bytes are 7 except one set to 1, so the content depends on position and a resume
        // that appends from a wrong offset fails assertArrayEquals.
        Arrays.fill(body, (byte) 7);
        body[100] = 1;
        server.start();
        // With the server as plain HTTP proxy, the app keeps its own download URL while every
        // request reaches MockWebServer.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", "" + server.getPort());
        // Creating Host first registers PlayService's binder before the activity's lifecycle runs.
        new Host();
        activity = Robolectric.buildActivity(SecondAcitivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondAcitivity.class)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Cancel stops a download that may still be running and, as
        // withoutRangeSupportStartsAgainAndCancelDeletes shows, removes the file; the server is
        // shut down only after that.
        activity.findViewById(R.id.cancel).performClick();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s, idling the main looper between checks
     * so toasts and progress updates posted by the download are delivered; the final assertTrue
     * turns a timeout into a failure.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Serves bytes from offset from with the given status, throttled to 4096 bytes every 50 ms:
     * the whole 65536-byte body takes 16 chunks, roughly 800 ms, which leaves time to click stop
     * mid-transfer.
     */
    private MockResponse slow(byte[] bytes, int from, int code) {
        return new MockResponse().setResponseCode(code)
                .setBody(new Buffer().write(bytes, from, bytes.length - from))
                .throttleBody(4096, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Idling after the click runs what the click handler posted to the main thread before the next
     * assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Button start() {
        return activity.findViewById(R.id.start);
    }

    private ProgressBar progress() {
        return activity.findViewById(R.id.progressBar);
    }

    @Test
    public void startDownloadsTheFile() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        click(R.id.start);
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, progress().getProgress());
        assertEquals("64.0kb", ((TextView) activity.findViewById(R.id.size)).getText().toString());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // Only one response was queued, so this is the single download request.
        RecordedRequest request = server.takeRequest();
        assertEquals("shouji.360tpcdn.com", request.getHeader("Host"));
        assertEquals("value", request.getHeader("groupName"));
        // The app logs the MD5 of the finished file; comparing with Aria's CommonUtil.getFileMD5
        // of the written file ties that log line to these bytes.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                l -> l.msg.contains("md5Code ==> " + com.arialyy.aria.util.CommonUtil.getFileMD5(file))));
    }

    /** Runs a slow download until some of it arrived, then stops it. */
    private long stopHalfway() throws Exception {
        click(R.id.start);
        TextView speed = activity.findViewById(R.id.speed);
        // Stop is clicked only once start is disabled, some progress is shown and the speed label
        // ends in "/s", so the transfer is known to be under way.
        waitFor(() -> !start().isEnabled() && progress().getProgress() > 0 && speed.getText().toString().endsWith("/s"));
        click(R.id.stop);
        assertEquals("恢复", start().getText().toString());
        assertTrue(start().isEnabled());
        // The length at this point is what the resume must continue from.
        return file.length();
    }

    @Test
    public void stopKeepsThePartAndStartResumesWithRange() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Without Range the whole body comes back with 200; with Range, stripping all
                // non-digits turns "bytes=12288-" into 12288 and the body is served from there
                // with 206, so only an open-ended range parses as an offset.
                String range = request.getHeader("Range");
                return range == null ? slow(body, 0, 200)
                        : slow(body, Integer.parseInt(range.replaceAll("\\D", "")), 206);
            }
        });
        assertTrue(stopHalfway() > 0);
        click(R.id.start);
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The first recorded request is the initial full download and is discarded; the second one
        // is the resume.
        server.takeRequest();
        String range = server.takeRequest().getHeader("Range");
        // A positive start offset shows the resume asked for data after the kept part rather than
        // from zero.
        assertTrue(range, range.matches("bytes=[1-9]\\d*-"));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertFalse(ShadowToast.showedToast("该任务不支持断点续传"));
    }

    @Test
    public void withoutRangeSupportStartsAgainAndCancelDeletes() throws Exception {
        // Two plain 200 responses with no range handling: one for the first attempt and one for
        // the restart after stop.
        server.enqueue(slow(body, 0, 200));
        server.enqueue(slow(body, 0, 200));
        stopHalfway();
        click(R.id.start);
        // Waiting for at least half the body, 32768 bytes, after the no-resume toast makes sure
        // the fresh transfer is writing before cancel is clicked.
        waitFor(() -> ShadowToast.showedToast("该任务不支持断点续传") && file.length() >= body.length / 2);
        click(R.id.cancel);
        assertFalse(file.exists());
        assertEquals("取消下载", ShadowToast.getTextOfLatestToast());
        assertEquals(0, progress().getProgress());
        assertEquals("开始", start().getText().toString());
    }

    @Test
    public void failingServerShowsTheFailure() throws Exception {
        // A 500 status with an empty body.
        server.enqueue(new MockResponse().setResponseCode(500));
        click(R.id.start);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(start().isEnabled());
    }
}
