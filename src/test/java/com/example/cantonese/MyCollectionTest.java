/*
 * Drives the collection screen end to end under Robolectric. The app starts and its vocabulary
 * table fills, then three collect rows are saved and the test goes from the Me tab into
 * MyCollectionActivity. Each step is checked against both the visible rows and the database: the
 * shown list, playing a row through the local MockWebServer, two deletes through the long-press
 * menu and confirm dialog, and the clear button. The rows and delete helpers work on the
 * RecyclerView's attached children, so they see only rows laid out at that moment.
 */
package com.example.cantonese;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.example.cantonese.activity.MyCollectionActivity;
import com.example.cantonese.model.Vacabulary;
import com.example.cantonese.model.VacabularyCollect;
import com.xinxiu.StudyCantonese.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import static com.example.cantonese.HomeWordsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Me tab, my collection: list, play, long-press delete with confirm, clear all. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {
    /**
     * Passed to HomeWordsTest.serve before each test and shut down after it.
     * HomeWordsTest.requestedText reads what the app asked of it.
     */
    final MockWebServer server = new MockWebServer();
    Host host;

    @Before
    public void setUp() throws Exception {
        HomeWordsTest.serve(server);
        host = new Host();
    }

    @After
    public void tearDown() throws Exception {
        // System properties are JVM-wide and outlive a single test, so the proxy settings are
        // removed before the server stops.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /**
     * Idles the main looper first so pending adapter changes are laid out, then reads each
     * attached child as its Chinese and Cantonese text joined by a space. Index i is a child
     * index, not an adapter position.
     */
    static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_my_coll_chinese) + " " + text(list.getChildAt(i), R.id.tv_my_coll_yueyu));
        }
        return rows;
    }

    /** Long press on the row, menu item "删除此条收藏", then the dialog's confirm button. */
    static void delete(RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.my_coll_item_relativeLayout).performLongClick();
        // The item menu is a framework AlertDialog and the confirm dialog is the support-library
        // one, hence the two different casts.
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除此条收藏", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listPlayDeleteClear() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Collect rows refer to vocabulary ids, so the test waits for all 50 seeded words before
        // saving any.
        HomeWordsTest.waitFor(() -> DataSupport.findAll(Vacabulary.class).size() == 50);
        // The ids are saved in the order 2, 1, 12, and the expected list below shows the rows in
        // that same order.
        for (int vacID : new int[]{2, 1, 12}) {
            VacabularyCollect collect = new VacabularyCollect();
            collect.setVacID(vacID);
            collect.save();
        }
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_coll_relativeLayout).performClick();
        // Under Robolectric the click only records the started intent, so the test builds the
        // collection activity from that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_coll_recyclerView);
        assertEquals("[妈妈 阿妈, 爸爸 阿爸, 日光灯 光管]", rows(list).toString());

        Object online = HomeWordsTest.playable(HomeWordsTest.tts("阿妈"));
        list.getChildAt(0).findViewById(R.id.iv_my_coll_play).performClick();
        assertEquals(online, HomeWordsTest.playing(host));
        assertEquals("阿妈", HomeWordsTest.requestedText(server));
        // A second click on the same row stops playback, leaving nothing playing.
        list.getChildAt(0).findViewById(R.id.iv_my_coll_play).performClick();
        assertEquals(null, HomeWordsTest.playing(host));

        // Deleting child 1 twice: the first delete removes 爸爸 (id 1), then 日光灯 (id 12), which has
        // moved up into child 1.
        delete(list, 1);
        assertEquals("[妈妈 阿妈, 日光灯 光管]", rows(list).toString());
        delete(list, 1);
        assertEquals("[妈妈 阿妈]", rows(list).toString());
        // Only the collect row for id 2 remains in the table, so the deletes reached the database
        // and not just the adapter.
        assertEquals(2, DataSupport.findAll(VacabularyCollect.class).get(0).getVacID());

        // One click on clear must empty both the list and the table.
        screen.findViewById(R.id.tv_my_clearcollect).performClick();
        assertEquals(0, rows(list).size());
        assertEquals(0, DataSupport.findAll(VacabularyCollect.class).size());
    }
}
