/*
 * Opens each entry of MainActivity's entertainment tab and builds the YudetailActivity from the
 * intent the click started. It checks the page's title, its row count and the texts of chosen
 * rows, then clicks back. open() does the navigation and these checks, item() scrolls a row into
 * view so its holder exists, and row() flattens the row's TextViews in layout order through
 * collect(). jokesPage takes its expected rows from the lengxiaohua.pages asset, one line per row.
 */
package com.example.cantonese;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cantonese.activity.YudetailActivity;
import com.xinxiu.StudyCantonese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entertainment tab: each header entry and the dialogue card open their YudetailActivity page,
 * which shows its title and its list; back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentTest {

    /**
     * Detail page opened by the current test; back() acts on it.
     */
    private YudetailActivity page;

    /** Opens the tab, clicks the view with this id and starts the page it asked for. */
    private RecyclerView open(int id, String title, int rows) {
        // Host registers PlayService's binder before MainActivity starts.
        new Host();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        main.findViewById(R.id.tab_enterment).performClick();
        // Idling lets the tab switch finish so the entry views are in place before one of them is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        // Robolectric only records startActivity, so the page is built here from the recorded
        // intent, keeping the extras the entry put on it.
        page = Robolectric.buildActivity(YudetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_yule_detail_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.yule_shijuhua_recyclerView);
        // The count comes from the adapter, not from laid-out children, so it includes rows off
        // screen.
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /** The texts row i of the list shows, in layout order. */
    static List<String> row(RecyclerView list, int i) {
        List<String> texts = new ArrayList<>();
        collect(item(list, i), texts);
        return texts;
    }

    /** Row i, scrolled into view. */
    static View item(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; scrolling
        // and idling first makes a row such as 9 of 10 reachable, and a missing holder fails here
        // with a NullPointerException.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void collect(View view, List<String> texts) {
        // Pre-order traversal: a view's own text precedes its children's, which is why row(list,
        // 0) in phrasesPage starts with the number "1".
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void back() {
        page.findViewById(R.id.iv_yule_detail_back).performClick();
        // Clicking back must finish the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void phrasesPage() {
        RecyclerView list = open(R.id.yule_bibeisentence, "必备十句话", 10);
        assertEquals(Arrays.asList("1", "您好。", "Hello!", "你好。", "Nei5 hou2"), row(list, 0));
        assertEquals("10", row(list, 9).get(0));
        back();
    }

    @Test
    public void tongueTwistersPage() {
        RecyclerView list = open(R.id.yule_raokouling, "粤语绕口令", 5);
        List<String> last = row(list, 4);
        assertEquals("5", last.get(0));
        assertTrue(last.get(1).startsWith("大嗰牛肉巨无霸"));
        assertTrue(last.get(2).startsWith("Daai6 go3"));
        back();
    }

    @Test
    public void jokesPage() throws Exception {
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("lengxiaohua.pages"), "UTF-8"))) {
            // Each asset line becomes one expected row, so both the row count and the texts follow
            // the file.
            for (String line; (line = in.readLine()) != null; ) lines.add(line);
        }
        RecyclerView list = open(R.id.yule_lengxiaohua, "冷笑话", lines.size());
        // Rows are numbered from 1, so row i shows exactly two texts: i + 1, then line i.
        for (int i = 0; i < lines.size(); i++) assertEquals(Arrays.asList("" + (i + 1), lines.get(i)), row(list, i));
        back();
    }

    @Test
    public void dialectPage() {
        RecyclerView list = open(R.id.yule_fangyan_relativeLayout, "粤语方言特色", 10);
        List<String> last = row(list, 9);
        // This page numbers its rows with Chinese numerals, so the tenth row starts with "十".
        assertEquals("十", last.get(0));
        assertTrue(last.get(1).contains("歇后语"));
        back();
    }

    @Test
    public void dialoguePageFromTheCard() {
        RecyclerView list = open(R.id.yule_cardView, "经典对白", 5);
        List<String> first = row(list, 0);
        assertTrue(first.get(0).startsWith("1、边个话我斗鸡"));
        assertTrue(first.get(1).startsWith("译：谁说我斗鸡眼"));
        back();
    }
}
