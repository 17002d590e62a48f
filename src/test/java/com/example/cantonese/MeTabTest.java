/*
 * Opens MainActivity on its me tab and checks where each entry leads: the rating link, the
 * feedback mail chooser, the about page and the search screen's matches. click() performs a click,
 * idles the main looper and returns the intent the screen asked to start. Since Robolectric only
 * records starts, tests inspect that intent or use it to build the next activity themselves.
 */
package com.example.cantonese;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cantonese.activity.AboutUsActivity;
import com.example.cantonese.activity.SearchActivity;
import com.example.cantonese.model.Vacabulary;
import com.xinxiu.StudyCantonese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Host registers PlayService's binder before MainActivity is created.
        new Host();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void rateOpensMarketLink() {
        Intent intent = click(activity, R.id.tv_my_comment);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The rating intent views a market URI built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), intent.getData());
    }

    @Test
    public void rateWithoutMarketAppToasts() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, as with the market URI here, which sends the app to its fallback
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.tv_my_comment);
        assertEquals("Couldn't launch the market !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensMailChooser() {
        Intent chooser = click(activity, R.id.tv_my_advice);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser's EXTRA_INTENT; action, recipient and body
        // are checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"feedback@app.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("The email body text", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsNameAndVersionAndGoesBack() {
        Intent intent = click(activity, R.id.tv_my_aboutus);
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_aboutus_name)).getText().toString());
        // The version label only has to contain "1.0", so text around it may vary.
        assertTrue(((TextView) about.findViewById(R.id.tv_aboutus_version)).getText().toString().contains("1.0"));
        click(about, R.id.iv_aboutus_back);
        assertTrue(about.isFinishing());
    }

    /**
     * Sets the query and idles so the search and list layout run, then joins the Mandarin,
     * Cantonese and reading texts of each laid-out row with '|'; with no rows the result is "".
     */
    private String typed(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.rv_search);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_search_chinese, R.id.tv_search_yueyu, R.id.tv_search_duyin}) {
                shown.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
            }
        }
        return shown.toString();
    }

    @Test
    public void searchFindsMandarinOrCantoneseWord() throws Exception {
        // Polls up to 500 times at 20 ms for the 50 seeded words without idling the looper, then
        // goes on whether or not they arrived.
        for (int i = 0; i < 500 && DataSupport.findAll(Vacabulary.class).size() < 50; i++) Thread.sleep(20);
        Intent intent = click(activity, R.id.all_search);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // A query can match the Cantonese form or the Mandarin one: "阿爸" finds its row through the
        // Cantonese column, "外婆" through the Mandarin column.
        assertEquals("爸爸|阿爸|a3 ba4|", typed(search, "阿爸"));
        assertEquals("外婆|阿婆|a3 po4|", typed(search, "外婆"));
        // An empty query leaves the list with no rows.
        assertEquals("", typed(search, ""));
    }
}
