/*
 * Robolectric tests that walk from MainActivity through the course tab, the Me tab and
 * DetailsActivity. A MockWebServer serves as the HTTP proxy and answers every audio request with a
 * fixed seven-byte body and the current status. Helpers wait for the request for a given text and
 * the file it is written to, register that file with ShadowMediaPlayer so clicks can play it, and
 * record for about a second. Saved audio lives on disk between tests, so a test deletes the clip
 * it expects to fetch.
 */
package com.example.cantonese;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.example.cantonese.activity.CardActivity;
import com.example.cantonese.activity.CardDetailActivity02;
import com.example.cantonese.activity.CourCollectActivity02;
import com.example.cantonese.activity.DetailsActivity;
import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.service.RecordingService;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.example.cantonese.EntertainmentTest.item;
import static com.example.cantonese.EntertainmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A unit entry's page (play the downloaded audio, record, play the recording, collect), the
 * collected entries under Me / my courses, and a unit shown by DetailsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Response code for every request; it is volatile because the dispatcher reads it on the
     * server's thread while the test thread changes it.
     */
    private volatile int status = 200;
    private Host host;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body "ID3 mp3" is seven bytes long, the length the download checks expect.
                return new MockResponse().setResponseCode(status).setBody("ID3 mp3");
            }
        });
        server.start();
        // The standard proxy properties route HTTP clients that use the default proxy selector to
        // the mock server, which still sees the real host in the Host header.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", "" + server.getPort());
        host = new Host();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private interface Check {
        boolean done() throws Exception;
    }

    /** Idles the main looper until the check holds, for at most ten seconds. */
    private static void waitFor(Check check) throws Exception {
        // 500 rounds of a 20 ms sleep give the ten-second cap; a timeout returns quietly, so
        // callers assert the condition again.
        for (int i = 0; i < 500 && !check.done(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Waits for the TTS request of this text and the file it is saved to. */
    private void downloaded(String yue, String path) throws Exception {
        RecordedRequest request;
        // Requests for other texts are skipped, but each one taken must have gone to the same
        // host; if none arrives within ten seconds, takeRequest gives null and the test fails.
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("fanyi.baidu.com", request.getHeader("Host"));
        } while (!request.getRequestLine().contains("text=" + yue + "&"));
        // The file is written off the main thread, so the loop waits for any bytes, and then
        // exactly seven shows that the whole body was saved.
        waitFor(() -> new File(path).length() > 0);
        assertEquals(7, new File(path).length());
        // A 1000 ms clip with no preparation delay lets the shadow player prepare this path, so
        // the play click reaches the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Clicks the view, then plays the media the click asked for. */
    private boolean plays(View view) {
        view.performClick();
        idle();
        return host.playService.isPlaying();
    }

    /** Clicks record, lets the timer run a second, clicks it again to stop. */
    private void record(View button) throws Exception {
        button.performClick();
        host.runServices();
        assertTrue(host.isRunning(RecordingService.class));
        TextView timer = (TextView) button;
        // The button's own text becomes the timer, so one second in reads 录音中 00:01, which keeps
        // the recording from stopping at once.
        waitFor(() -> timer.getText().toString().equals("录音中 00:01"));
        assertEquals("录音中 00:01", timer.getText().toString());
        button.performClick();
        waitFor(() -> !host.runServices().isRunning(RecordingService.class));
        assertFalse(host.isRunning(RecordingService.class));
        // The recording path is registered with ShadowMediaPlayer so the later play click can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RecordingService.mFilePath), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Course tab, group 旅游交通, its first unit: the page of the entry 的士, once its audio is saved. */
    private View firstUnitEntry() throws Exception {
        // Deleting the clip makes the entry page request it again, which downloaded then waits
        // for.
        new File(Constance.BASE_ONLINE_PATH + "的士.mp3").delete(); // BASE_PATH, and its files, outlive a test
        main.findViewById(R.id.tab_course).performClick();
        idle();
        // Position 5 is 旅游交通: 0 is the banner, 1 the heading, and 2 to 4 the groups 称呼介绍, 常用语 and
        // 礼貌用语.
        item((RecyclerView) main.findViewById(R.id.recycler_view_test_rv), 5).performClick();
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewPager) cards.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.btn).performClick();
        Activity unit = Robolectric.buildActivity(CardDetailActivity02.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        View entry = ((ViewPager) unit.findViewById(R.id.home_xch_viewPager)).getChildAt(0);
        assertEquals("的士", text(entry, R.id.tv_home_xch_detail_yueyu));
        downloaded("的士", Constance.BASE_ONLINE_PATH + "的士.mp3");
        return entry;
    }

    private CourCollectActivity02 myCourses() {
        main.findViewById(R.id.tab_me).performClick();
        idle();
        main.findViewById(R.id.my_course_relativeLayout).performClick();
        return Robolectric.buildActivity(CourCollectActivity02.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void cardEntryPlaysRecordsAndCollects() throws Exception {
        View entry = firstUnitEntry();
        assertTrue(plays(entry.findViewById(R.id.iv_home_xch_detail_playrecord)));

        record(entry.findViewById(R.id.tv_home_xch_startRecord));
        // On the card page the recording is named after the entry's Cantonese text in the record
        // folder.
        assertEquals(Constance.BASE_RECORD_PATH + "的士.mp3", RecordingService.mFilePath);
        assertTrue(plays(entry.findViewById(R.id.tv_home_xch_detail_myrecord)));

        // Collecting saves one Detail with the entry's fields and the unit name 搭车. A second click
        // removes it and a third adds it back, so the control toggles the row in the database.
        entry.findViewById(R.id.linear_collect).performClick();
        assertEquals("已收藏", text(entry, R.id.tv_home_xch_detail_coll));
        Detail saved = DataSupport.findAll(Detail.class).get(0);
        assertEquals(Arrays.asList("的士", "dik1 si2", "出租车", "搭车"),
                Arrays.asList(saved.getYue(), saved.getPinYin(), saved.getCommand(), saved.getCourName()));
        entry.findViewById(R.id.linear_collect).performClick();
        assertEquals("收藏", text(entry, R.id.tv_home_xch_detail_coll));
        assertEquals(0, DataSupport.findAll(Detail.class).size());
        entry.findViewById(R.id.linear_collect).performClick();
        assertEquals(1, DataSupport.findAll(Detail.class).size());
    }

    @Test
    public void myCoursesListsDeletesAndClears() {
        // Four rows are saved, two of them 巴士. Deleting list row 1 (巴士) leaves two rows in both
        // the list and the table, so both saved 巴士 rows go and 落车 moves up to row 1.
        for (String yue : new String[]{"的士", "巴士", "巴士", "落车"}) new Detail("中文" + yue, yue, "pin").save();
        CourCollectActivity02 courses = myCourses();
        assertEquals("我的课程", text(courses.getWindow().getDecorView(), R.id.tv_my_aboutus_title));
        RecyclerView list = courses.findViewById(R.id.my_coll_recyclerView);
        assertEquals(Arrays.asList("中文巴士", "巴士"), row(list, 1));

        item(list, 1).performLongClick();
        idle();
        // The long click opens a platform list dialog whose first item leads to a support-library
        // confirmation, and its positive button performs the delete.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("中文落车", "落车"), row(list, 1));
        assertEquals(2, DataSupport.findAll(Detail.class).size());

        courses.findViewById(R.id.tv_my_clearcollect).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, DataSupport.findAll(Detail.class).size());
    }

    @Test
    public void playingFromMyCoursesKeepsTheUnitPagesSavedAudio() throws Exception {
        // Playing the collected entry from my courses requests the same text again, saved to the
        // path without .mp3, while the .mp3 file keeps its seven bytes before and after.
        firstUnitEntry().findViewById(R.id.linear_collect).performClick();
        RecyclerView list = myCourses().findViewById(R.id.my_coll_recyclerView);
        item(list, 0).findViewById(R.id.iv_my_coll_play).performClick();
        assertEquals(7, new File(Constance.BASE_ONLINE_PATH + "的士.mp3").length());
        downloaded("的士", Constance.BASE_ONLINE_PATH + "的士");
        assertEquals(7, new File(Constance.BASE_ONLINE_PATH + "的士.mp3").length());
    }

    @Test
    public void unitPagesPlayAndRecord() throws Exception {
        // DetailsActivity saves its clips under BASE_PATH rather than BASE_ONLINE_PATH, and
        // deleting the clip forces a new download.
        new File(Constance.BASE_PATH + "点去.mp3").delete();
        DetailsActivity.start(main, "问路");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("问路", text(details.getWindow().getDecorView(), R.id.tv_details_title));
        ViewPager pages = details.findViewById(R.id.vp_details);
        assertEquals(4, pages.getAdapter().getCount());
        View page = pages.getChildAt(0);
        assertEquals(Arrays.asList("点去", "dim2 heoi3", "怎么去"),
                Arrays.asList(text(page, R.id.tv_yue), text(page, R.id.tv_pin), text(page, R.id.tv_chinese)));

        downloaded("点去", Constance.BASE_PATH + "点去.mp3");
        assertTrue(plays(page.findViewById(R.id.btn_playYue)));

        record(page.findViewById(R.id.tv_start_record));
        // Here the recording is named record_ plus the text under RecordingService.BASE, unlike
        // the card page's bare text.
        assertEquals(RecordingService.BASE + "record_点去.mp3", RecordingService.mFilePath);
        assertTrue(plays(page.findViewById(R.id.tv_study_my_record)));
    }

    @Test
    public void aUnitPageFetchesItsAudioAgainAfterAFailedDownload() throws Exception {
        File clip = new File(Constance.BASE_PATH + "点去.mp3");
        clip.delete();
        // The first visit gets a 404, and after it the status turns to 200. The second visit must
        // then request the clip anew, which downloaded checks by finding a request for 点去 and a
        // seven-byte file.
        status = 404;
        for (int visit = 0; visit < 2; visit++) {
            DetailsActivity.start(main, "问路");
            Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            // Each visit waits until the download manager no longer reports the clip's task as
            // running, so the failed first download has ended before the second visit.
            waitFor(() -> !Aria.download(main).load("http://fanyi.baidu.com/gettts?lan=cte&text=点去&spd=2&source=web.mp3").isDownloading());
            status = 200;
        }
        downloaded("点去", clip.getPath());
    }
}
