/*
 * Tests the pronunciation page, the second page of the home tab. It covers the page's 65 rows, the
 * fold links in header rows, playing an example online and then from its downloaded copy, and
 * recording one's own voice through RecordingService. The helpers open the page, scroll a row into
 * view and read whether the row shows its section header, because RecyclerView binds only rows
 * near the visible area. Network speech comes from the MockWebServer passed to
 * HomeWordsTest.serve. The database check shows that opening the page twice seeds the table once.
 */
package com.example.cantonese;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.cantonese.model.Pronunciation;
import com.example.cantonese.service.RecordingService;
import com.example.cantonese.weight.PlayVoiceView;
import com.xinxiu.StudyCantonese.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import static com.example.cantonese.HomeWordsTest.playable;
import static com.example.cantonese.HomeWordsTest.playing;
import static com.example.cantonese.HomeWordsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, learn pronunciation: initials and finals, fold, play, record, play back. */
@RunWith(RobolectricTestRunner.class)
public class PronunciationTest {
    final MockWebServer server = new MockWebServer();
    Host host;

    @Before
    public void setUp() throws Exception {
        HomeWordsTest.serve(server);
        host = new Host();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /** Starts the app and opens the second page (学发音) of the home tab. */
    static RecyclerView open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ((TabLayout) main.findViewById(R.id.firstfrag_tabLayout)).getTabAt(1).select();
        // Selecting the tab swaps in the page, and 500 ms of looper time lets it load and lay out
        // its list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main.findViewById(R.id.home_xfy_recyclerView);
    }

    /** The row at this adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Only rows near the screen have view holders, so findViewHolderForAdapterPosition would
        // give null for a row far off screen without this scroll.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean header(RecyclerView list, int position) {
        // A row whose header layout is visible starts a section. Row 17 is such a row; row 19 is
        // not.
        return row(list, position).findViewById(R.id.home_xfy_relativeLayout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void playRecordAndPlayBack() throws Exception {
        View row = row(open(), 0);
        assertEquals("b 波", text(row, R.id.tv_home_xfy_letter) + " " + text(row, R.id.tv_home_xfy_lizi));
        Object online = playable(HomeWordsTest.tts("波"));
        row.findViewById(R.id.playMusic).performClick();
        assertEquals(online, playing(host));
        assertEquals("波", HomeWordsTest.requestedText(server));
        File example = new File(PlayVoiceView.BasePath + "波.mp3");
        // Playing online also saves the example under PlayVoiceView.BasePath. The wait ends once
        // the file has the full length of the served MP3.
        HomeWordsTest.waitFor(() -> example.length() == HomeWordsTest.MP3.length());
        Object local = playable(example.getPath());
        // A click while playing stops. The next click plays the saved file, not the network
        // address.
        row.findViewById(R.id.playMusic).performClick();
        assertNull(playing(host));
        row.findViewById(R.id.playMusic).performClick();
        assertEquals(local, playing(host));

        // Recording stops playback and starts RecordingService, which keeps its target path in the
        // static mFilePath.
        row.findViewById(R.id.btn_home_xfy_record).performClick();
        host.runServices();
        assertNull(playing(host));
        assertTrue(host.isRunning(RecordingService.class));
        assertEquals(RecordingService.BASE + "波.mp3", RecordingService.mFilePath);
        // Robolectric's MediaRecorder writes nothing: the test writes what the microphone would.
        new FileOutputStream(RecordingService.mFilePath).close();
        Object mine = playable(RecordingService.mFilePath);
        // Playing the recording stops the recording service, then plays the file just written.
        row.findViewById(R.id.play_record).performClick();
        host.runServices();
        assertFalse(host.isRunning(RecordingService.class));
        assertEquals(mine, playing(host));
    }

    @Test
    public void foldHidesAndShowsEachHalf() {
        RecyclerView list = open();
        // The 17 initials fill positions 0 to 16 and the finals start at 17. Folding the initials
        // leaves 2 of their rows, 48 + 2 = 50, with the finals header at position 2. Folding the
        // finals leaves 17 + 2 = 19.
        assertEquals(65, list.getAdapter().getItemCount());
        assertTrue(header(list, 17));
        assertFalse(header(list, 19));
        row(list, 0).findViewById(R.id.tv_home_xfy_shouqi).performClick();
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("aa", text(row(list, 2), R.id.tv_home_xfy_letter));
        assertTrue(header(list, 2));
        row(list, 0).findViewById(R.id.tv_home_xfy_shouqi).performClick();
        assertEquals(65, list.getAdapter().getItemCount());
        row(list, 17).findViewById(R.id.tv_home_xfy_shouqi).performClick();
        assertEquals(19, list.getAdapter().getItemCount());
        row(list, 17).findViewById(R.id.tv_home_xfy_shouqi).performClick();
        assertEquals(65, list.getAdapter().getItemCount());
    }

    @Test
    public void tableIsSeededOnce() {
        open();
        RecyclerView again = open();
        // After two opens the table must still hold 65 rows, 17 of them initials.
        assertEquals(65, DataSupport.findAll(Pronunciation.class).size());
        assertEquals(17, DataSupport.where("letterType = ?", "声母").find(Pronunciation.class).size());
        assertEquals(65, again.getAdapter().getItemCount());
    }
}
