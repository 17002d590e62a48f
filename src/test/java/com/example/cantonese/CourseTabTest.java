/*
 * Robolectric tests that open MainActivity's course tab before each test and check the grid it
 * shows, where its banner slides lead, how a group opens CardActivity and how a card opens
 * CardDetailActivity02. Started activities are read from the shadow's next-started intent and
 * built by hand, because Robolectric records the intent rather than launching the activity. Page
 * counters and progress are checked after moving ViewPagers without animation.
 */
package com.example.cantonese;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.cantonese.activity.CardActivity;
import com.example.cantonese.activity.CardDetailActivity02;
import com.example.cantonese.activity.YudetailActivity;
import com.xinxiu.StudyCantonese.R;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.example.cantonese.EntertainmentTest.item;
import static com.example.cantonese.EntertainmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course tab: the grid (banner, heading, one cell per group of the `课程` asset), the banner slides'
 * screens, a group's cards in CardActivity and a card's unit in CardDetailActivity02.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void openTab() {
        new Host();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        main.findViewById(R.id.tab_course).performClick();
        idle();
        grid = main.findViewById(R.id.recycler_view_test_rv);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void gridShowsBannerHeadingAndGroups() {
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView instanceof Banner);
        assertEquals(Arrays.asList("精选课程"), row(grid, 1));
        String[] groups = {"称呼介绍", "常用语", "礼貌用语", "旅游交通", "场所地点", "食物*植物"};
        // Six groups plus the banner and the heading give eight items, and group i sits at
        // position 2 + i.
        assertEquals(2 + groups.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < groups.length; i++) assertEquals(Arrays.asList(groups[i]), row(grid, 2 + i));
    }

    @Test
    public void bannerSlidesOpenTheirScreens() {
        // The Banner's first child is taken as its ViewPager, and slides are selected by index
        // without animation.
        ViewPager slides = (ViewPager) ((Banner) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        Intent[] opened = new Intent[3];
        for (int i = 0; i < 3; i++) {
            slides.setCurrentItem(i, false);
            idle();
            for (int c = 0; c < slides.getChildCount(); c++) {
                // The visible slide is the child whose left edge equals the pager's scroll offset;
                // only it is clicked, so intent i comes from slide i.
                if (slides.getChildAt(c).getLeft() == slides.getScrollX()) slides.getChildAt(c).performClick();
            }
            opened[i] = started();
        }
        assertEquals(YudetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // The first slide opens YudetailActivity with yemianID 1, where 0 would mean the extra is
        // missing, and the other two open CardActivity for the named groups.
        assertEquals(1, opened[0].getIntExtra("yemianID", 0));
        assertEquals("食物*植物", Robolectric.buildActivity(CardActivity.class, opened[1]).setup().get().tv01.getText().toString());
        assertEquals("旅游交通", Robolectric.buildActivity(CardActivity.class, opened[2]).setup().get().tv01.getText().toString());
    }

    @Test
    public void groupOpensItsCardsAndACardItsUnit() {
        // Position 5 is 旅游交通, after the banner, the heading and three earlier groups.
        item(grid, 5).performClick();
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, started()).setup().get();
        assertEquals("旅游交通", text(cards, R.id.title01));
        assertEquals("共2章", text(cards, R.id.title02));
        assertEquals("1", text(cards, R.id.tv_number01));
        assertEquals("/2", text(cards, R.id.tv_number02));
        ViewPager pager = cards.findViewById(R.id.viewPager);
        // Moving to pager index 1 makes the counter read 2, so the counter is one-based while the
        // pager index is zero-based.
        pager.setCurrentItem(1, false);
        idle();
        assertEquals("2", text(cards, R.id.tv_number01));
        View card = pager.getChildAt(1);
        assertEquals("Unit2", ((TextView) card.findViewById(R.id.tv)).getText().toString());

        // The second card, Unit2, opens the unit 问路 with four entries, and its counter and
        // progress bar both start at 1.
        card.findViewById(R.id.btn).performClick();
        Intent unit = shadowOf(cards).getNextStartedActivity();
        CardDetailActivity02 detail = Robolectric.buildActivity(CardDetailActivity02.class, unit).setup().get();
        assertEquals("问路", text(detail, R.id.tv_home_xch_detail_title));
        assertEquals("/4", text(detail, R.id.tv_home_xch_sum));
        ProgressBar progress = detail.findViewById(R.id.home_xch_progressBar);
        assertEquals(Arrays.asList("1", 1), Arrays.asList(text(detail, R.id.tv_home_xch_detail_num1), progress.getProgress()));
        View entry = ((ViewPager) detail.findViewById(R.id.home_xch_viewPager)).getChildAt(0);
        assertEquals("1", ((TextView) entry.findViewById(R.id.tv_home_xch_detail_num2)).getText().toString());
        assertEquals("怎么去", ((TextView) entry.findViewById(R.id.tv_home_xch_detail_chinsesvac)).getText().toString());
        assertEquals("点去", ((TextView) entry.findViewById(R.id.tv_home_xch_detail_yueyu)).getText().toString());
        assertEquals("dim2 heoi3", ((TextView) entry.findViewById(R.id.tv_home_xch_detail_yueyuduyin)).getText().toString());
        ((ViewPager) detail.findViewById(R.id.home_xch_viewPager)).setCurrentItem(3, false);
        // Index 3 is the last of the four entries, and both the counter and the progress bar read
        // 4.
        assertEquals(Arrays.asList("4", 4), Arrays.asList(text(detail, R.id.tv_home_xch_detail_num1), progress.getProgress()));

        // Clicking this id in CardActivity's view tree finishes that activity.
        cards.findViewById(R.id.iv_home_xch_detail_back).performClick();
        assertTrue(cards.isFinishing());
    }
}
