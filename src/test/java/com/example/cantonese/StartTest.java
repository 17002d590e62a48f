/*
 * Checks what MainActivity does on start under Robolectric. That covers the bottom tabs and the
 * fragment each one shows, PlayService binding, the permission request and what a refusal does,
 * seeding the vocabulary table only once, and the two-press back rule. setUp builds a fresh
 * activity for each test and idles the main looper so its start-up work has run. shownTab clicks a
 * tab and checks both the fragment type in realtabcontent and that the fragment's view sits
 * directly in that container.
 */
package com.example.cantonese;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.example.cantonese.application.CantonApplication;
import com.example.cantonese.fragment.course.AllCourseFragment;
import com.example.cantonese.fragment.frag.FirstFragment;
import com.example.cantonese.fragment.frag.FourFragment;
import com.example.cantonese.fragment.frag.ThirdFragment;
import com.example.cantonese.model.Vacabulary;
import com.example.cantonese.music.AppCache;
import com.xinxiu.StudyCantonese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;
    private MainActivity activity;

    @Before
    public void start() {
        host = new Host();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shownTab(int button, Class<?> page) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        assertTrue(page.isInstance(fragment));
        // The fragment's view must be a direct child of realtabcontent, not merely attached
        // somewhere else.
        assertSame(activity.findViewById(R.id.realtabcontent), fragment.getView().getParent());
    }

    @Test
    public void startShowsTabsAndBindsPlayService() {
        // AppCache must hold the same PlayService instance that host exposes.
        assertSame(host.playService, AppCache.getPlayService());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof FirstFragment);
        assertEquals(activity.getString(R.string.tab_me), ((RadioButton) activity.findViewById(R.id.tab_me)).getText());
        shownTab(R.id.tab_course, AllCourseFragment.class);
        shownTab(R.id.tab_enterment, ThirdFragment.class);
        shownTab(R.id.tab_me, FourFragment.class);
        shownTab(R.id.tab_home, FirstFragment.class);
    }

    @Test
    public void refusedPermissionToastsAndCloses() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 100 asks for three permissions in this order. The results array below
        // matches them by index.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertFalse(activity.isFinishing());
        // One denial, the second of three, is enough to toast and finish.
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(100, request.requestedPermissions, results);
        assertEquals(activity.getString(R.string.no_permission_all), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vocabularySeededOnceAlsoAfterSecondStart() throws Exception {
        // Seeding runs on another thread, so the test polls the table for up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (DataSupport.findAll(Vacabulary.class).size() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<Vacabulary> words = DataSupport.findAll(Vacabulary.class);
        assertEquals(50, words.size());
        // The first stored word pins the seed order, not just the count.
        assertEquals("阿爸", words.get(0).getVacabulary_yueyu());
        // Second start on the same database: wait for the worker thread it starts.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ((CantonApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Joins each thread that appeared during the second onCreate, waiting up to 10 seconds for
        // each, so the count below is read after that seeding attempt.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) thread.join(10000);
        }
        // Still 50, so the second start added no second copy.
        assertEquals(50, DataSupport.findAll(Vacabulary.class).size());
    }

    // Straight to onKeyDown, as on a phone in touch mode: Robolectric's window is not in touch mode,
    // so a focused tab view of the home page would take the first key event.
    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() {
        // The first press is consumed, shows the dropOut toast and leaves the activity open.
        assertTrue(back());
        assertEquals(activity.getString(R.string.dropOut), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press within two seconds finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsOnlyToastsAgain() throws Exception {
        back();
        Thread.sleep(2100); // the rule reads the wall clock, which Robolectric does not fake in app code
        ShadowToast.reset();
        // More than two seconds after the first press, a press counts as a first press again.
        back();
        assertEquals(activity.getString(R.string.dropOut), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
