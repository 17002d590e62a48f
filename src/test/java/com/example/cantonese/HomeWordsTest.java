/*
 * Exercises word learning on the home tab: the daily sentence in the list header, the chapter
 * cards that open VocabularyDetailActivity, and the play, record and collect actions of a word
 * page. A MockWebServer set as the JVM HTTP proxy answers every text-to-speech request with the
 * same small body. Downloaded audio therefore ends up as files of MP3.length() bytes, and
 * requestedText() can recover which text was asked for. Playback is checked through the real
 * PlayService held by Host: playable() registers a data source with ShadowMediaPlayer, and
 * playing() reads what the service's player was given. setUp waits for the 50 seeded words before
 * any test reads the database.
 */
package com.example.cantonese;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.cantonese.activity.VocabularyDetailActivity;
import com.example.cantonese.model.Vacabulary;
import com.example.cantonese.model.VacabularyCollect;
import com.example.cantonese.service.RecordingService;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, learn words: daily sentence, chapters and the word pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeWordsTest {
    /**
     * Body of every response; a downloaded audio file is complete once it holds exactly these 9
     * bytes.
     */
    static final String MP3 = "mp3-bytes";
    final MockWebServer server = new MockWebServer();
    Host host;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // serve runs before Host and MainActivity, so any request made while they start reaches
        // the server.
        serve(server);
        host = new Host();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Tests look words up by typeID and xuhao, so the word table must be filled; waitFor fails
        // setUp if 50 rows never appear.
        waitFor(() -> DataSupport.findAll(Vacabulary.class).size() == 50);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /** Answers every request with MP3; the TTS host reaches it through the JVM proxy setting. */
    static void serve(MockWebServer server) throws Exception {
        // One fixed response whatever the path, so the number and order of requests do not matter;
        // each request is still recorded for requestedText.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(MP3);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    /**
     * Inserts text as given; the result must equal the string the app passes as data source, or
     * playing() will not match playable(tts(...)).
     */
    static String tts(String text) {
        return "http://fanyi.baidu.com/gettts?lan=cte&text=" + text + "&spd=2&source=web.mp3";
    }

    /** What PlayService plays now, or null. */
    static DataSource playing(Host host) {
        // mPlayer is private to PlayService and read by reflection; a data source is reported only
        // while the service says it is playing, so a stopped player gives null.
        MediaPlayer player = ReflectionHelpers.getField(host.playService, "mPlayer");
        return host.playService.isPlaying() ? shadowOf(player).getDataSource() : null;
    }

    /** Idles the main looper until the condition holds (at most 5 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    static DataSource playable(String path) {
        // ShadowMediaPlayer only prepares data sources that have registered MediaInfo; this one
        // lasts 1000 ms with no preparation delay, so playback starts when the click runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return DataSource.toDataSource(path);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String requestedText(MockWebServer server) throws Exception {
        // Waits up to 5 s for the next request and cuts the text parameter out of the request line
        // between "text=" and "&spd"; a timeout yields null and fails with a NullPointerException.
        String line = server.takeRequest(5, TimeUnit.SECONDS).getRequestLine();
        return line.substring(line.indexOf("text=") + 5, line.indexOf("&spd"));
    }

    View header() {
        RecyclerView list = main.findViewById(R.id.fr_first_recyclerView);
        // Position 0 of the home list is the header holding the daily sentence and its buttons.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    VocabularyDetailActivity openChapter(int position) {
        RecyclerView list = main.findViewById(R.id.fr_first_recyclerView);
        // The card click only records the intent; the detail activity is then built from it,
        // keeping the chapter extras.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.home_xch_cardView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VocabularyDetailActivity.class, intent).setup().get();
    }

    /** The page of the word with this number. */
    static View page(VocabularyDetailActivity detail, String num) {
        // A ViewPager holds only the current page and its neighbours as children, not in position
        // order, so the page is found by its number label; asking for a page that is not loaded
        // fails with "no page".
        ViewPager pager = detail.findViewById(R.id.home_xch_viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (num.equals(text(pager.getChildAt(i), R.id.tv_home_xch_detail_num2))) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + num);
    }

    @Test
    public void dailySentenceAndChapters() throws Exception {
        View head = header();
        String first = text(head, R.id.fr_first_perdaycontent);
        String firstMeaning = text(head, R.id.fr_first_perdaycontent_yiwen);
        // Clicks the learned button until the sentence text differs from the first one, giving up
        // after 100 clicks.
        for (int i = 0; i < 100 && first.equals(text(head, R.id.fr_first_perdaycontent)); i++) {
            head.findViewById(R.id.fr_first_alreadyLearn).performClick();
        }
        String sentence = text(head, R.id.fr_first_perdaycontent);
        assertNotEquals(firstMeaning, text(head, R.id.fr_first_perdaycontent_yiwen));
        // Registering the TTS URL of the shown sentence lets the play click start it, and the
        // server must then have received that same text.
        DataSource online = playable(tts(sentence));
        head.findViewById(R.id.iv_home_xch_daysentence_bofang).performClick();
        assertEquals(online, playing(host));
        assertEquals(sentence, requestedText(server));

        VocabularyDetailActivity detail = openChapter(1);
        ViewPager pager = detail.findViewById(R.id.home_xch_viewPager);
        assertEquals(10, pager.getAdapter().getCount());
        // Jumping to item 3 without animation: the counter reads "4" and the progress bar 40, that
        // is 4 of 10 words.
        pager.setCurrentItem(3, false);
        assertEquals("4", text(detail.getWindow().getDecorView(), R.id.tv_home_xch_detail_num1));
        assertEquals(40, ((ProgressBar) detail.findViewById(R.id.home_xch_progressBar)).getProgress());
        View word = page(detail, "4");
        assertEquals("外婆", text(word, R.id.tv_home_xch_detail_chinsesvac));
        assertEquals("阿婆", text(word, R.id.tv_home_xch_detail_yueyu));
        assertEquals("a3 po4", text(word, R.id.tv_home_xch_detail_yueyuduyin));
        for (String[] w : new String[][]{{"1", "叔叔", "阿叔"}, {"4", "闯红灯", "冲灯"}}) {
            // Reads the word with xuhao 6 in chapters 1 and 4 straight from the database to check
            // the seed data.
            Vacabulary seeded = DataSupport.where("typeID = ? and xuhao = ?", w[0], "6").find(Vacabulary.class).get(0);
            assertEquals(w[1] + " " + w[2], seeded.getVacabulary_chinese() + " " + seeded.getVacabulary_yueyu());
        }
    }

    @Test
    public void wordPagePlayRecordCollect() throws Exception {
        View word = page(openChapter(1), "1");
        File audio = new File(Constance.BASE_ONLINE_PATH + "阿爸.mp3");
        // Opening page 1 downloads its audio into BASE_ONLINE_PATH under the Cantonese word's
        // name; a length of 9 bytes means the write has finished.
        waitFor(() -> audio.length() == MP3.length());
        // The word only has to be among the first two texts the server received, so other requests
        // arriving first do not fail the test.
        assertTrue(Arrays.asList(requestedText(server), requestedText(server)).contains("阿爸"));
        DataSource local = playable(audio.getPath());
        word.findViewById(R.id.iv_home_xch_detail_playrecord).performClick();
        assertEquals(local, playing(host));

        TextView record = word.findViewById(R.id.tv_home_xch_startRecord);
        record.performClick();
        // Robolectric only records startService, so runServices actually starts RecordingService
        // before it is checked.
        host.runServices();
        assertTrue(host.isRunning(RecordingService.class));
        // mFilePath is static on RecordingService; the recording is named after the word under
        // BASE_RECORD_PATH.
        assertEquals(Constance.BASE_RECORD_PATH + "阿爸.mp3", RecordingService.mFilePath);
        // The label must show one elapsed second of recording before the second click stops it.
        waitFor(() -> "录音中 00:01".equals(record.getText().toString()));
        record.performClick();
        // runServices is called on every poll so the stop request recorded after the second click
        // is carried out and the service destroyed.
        waitFor(() -> !host.runServices().isRunning(RecordingService.class));
        DataSource mine = playable(RecordingService.mFilePath);
        word.findViewById(R.id.tv_home_xch_detail_myrecord).performClick();
        assertEquals(mine, playing(host));

        // The first collect changes the label; a second attempt through the other control only
        // toasts, and exactly one collect row holds the word's database id.
        word.findViewById(R.id.tv_home_xch_detail_coll).performClick();
        assertEquals("已收藏", text(word, R.id.tv_home_xch_detail_coll));
        word.findViewById(R.id.home_xch_collect).performClick();
        assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataSupport.findAll(VacabularyCollect.class).size());
        int id = DataSupport.where("typeID = ? and xuhao = ?", "1", "1").find(Vacabulary.class).get(0).getId();
        assertEquals(id, DataSupport.findAll(VacabularyCollect.class).get(0).getVacID());
    }

    @Test
    public void collectedWordIsCollectedOnlyOnce() throws Exception {
        VacabularyCollect collect = new VacabularyCollect();
        // Word 2 of chapter 1 is collected before its page opens, so the page must show it
        // collected from the start.
        collect.setVacID(DataSupport.where("typeID = ? and xuhao = ?", "1", "2").find(Vacabulary.class).get(0).getId());
        collect.save();
        View word = page(openChapter(1), "2");
        assertEquals("已收藏", text(word, R.id.tv_home_xch_detail_coll));
        word.findViewById(R.id.home_xch_detail_shoucang_linearLayout).performClick();
        assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataSupport.findAll(VacabularyCollect.class).size());
    }

    @Test
    public void everySentenceCanShow() {
        View head = header();
        Set<String> shown = new HashSet<>();
        // 400 clicks against an expected pool of 20 distinct daily sentences; the set counts how
        // many different texts appeared.
        for (int i = 0; i < 400; i++) {
            head.findViewById(R.id.fr_first_alreadyLearn).performClick();
            shown.add(text(head, R.id.fr_first_perdaycontent));
        }
        assertEquals(20, shown.size());
    }

    @Test
    public void slashInWordIsSavedAsUnderscore() throws Exception {
        // Saves a word whose Cantonese text contains "/" and opens the detail activity directly
        // with extra "id" 6.
        new Vacabulary(6, 1, "是不是", "系/唔系", "hai6").save();
        Intent intent = new Intent(main, VocabularyDetailActivity.class).putExtra("id", 6);
        VocabularyDetailActivity detail = Robolectric.buildActivity(VocabularyDetailActivity.class, intent).setup().get();
        // The saved file replaces "/" with "_", while the request keeps the original text; the
        // last assertion checks that no entry named after the part before the slash was created.
        File audio = new File(Constance.BASE_ONLINE_PATH + "系_唔系.mp3");
        waitFor(() -> audio.length() == MP3.length());
        assertEquals("系/唔系", requestedText(server));
        DataSource local = playable(audio.getPath());
        page(detail, "1").findViewById(R.id.iv_home_xch_detail_playrecord).performClick();
        assertEquals(local, playing(host));
        assertTrue(audio.isFile());
        assertFalse(new File(Constance.BASE_ONLINE_PATH + "系").exists());
    }
}
