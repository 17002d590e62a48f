/*
 * Robolectric tests that drive helper and adapter classes directly. One test parses a three-table
 * HTML page and checks which table NetResourceFilter picks by its heading cell and how
 * br-separated cells become rows. One lays out a RecyclerView with BanGroupRyAdapter and reads
 * each child's text. One puts fragments into ViewPagers through the two pager adapters and checks
 * that they are attached. Each test builds its own activity.
 */
package com.example.cantonese;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.example.cantonese.adapter.BanGroupRyAdapter;
import com.example.cantonese.base.BaseFragAdapter;
import com.example.cantonese.base.FragAdapterBase;
import com.example.cantonese.been.TabVpBeen;
import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.been.gropitem.Grop;
import com.example.cantonese.been.gropitem.ItemIcon;
import com.example.cantonese.fragment.course.MeCourseFragment;
import com.example.cantonese.util.NetResourceFilter;
import com.xinxiu.StudyCantonese.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Code no screen calls yet: NetResourceFilter on a page, the adapters and MeCourseFragment. */
@RunWith(RobolectricTestRunner.class)
public class CallerApiTest {
    /**
     * The first table starts with 常用语 but has only two cells, and the second has another heading.
     * The third starts with 常用语 and has a body row of br-separated lines, three in the Chinese
     * column and two in the others.
     */
    private static final String PAGE = "<table><tr><td>常用语</td><td>短</td></tr></table>"
            + "<table><tr><td>问候</td><td>a</td><td>b</td><td>c</td></tr></table>"
            + "<table><tr><td>常用语</td><td>粤语</td><td>拼音</td></tr>"
            + "<tr><td>你好<br>多谢<br>普通话</td><td>你好<br>唔该</td><td>nei5 hou2<br>m4 goi1</td></tr></table>";

    @Test
    public void netResourceFilterPicksTheMatchingTableAndRows() {
        Document document = Jsoup.parse(PAGE);
        // getTbFromTb returns the cell texts of the first table headed 常用语, and the prefix 常用
        // alone finds nothing.
        assertEquals("[常用语, 短]", NetResourceFilter.getTbFromTb(PAGE, "table", "常用语").eachText().toString());
        assertNull(NetResourceFilter.getTbFromTb(PAGE, "table", "常用"));
        // getTableElement returns the third table (index 2), not the first, although both start
        // with 常用语.
        assertEquals(document.select("table").get(2), NetResourceFilter.getTableElement(document.select("table"), "常用语", null));
        assertNull(NetResourceFilter.getTableElement(document.select("table"), "没有", null));
        assertNull(NetResourceFilter.getDetial(document, "没有", null));
        SparseArray<Detail> rows = NetResourceFilter.getDetial(document, "常用语", null);
        assertEquals(2, rows.size());
        assertEquals("多谢 唔该 m4 goi1", rows.get(1).getCommand() + " " + rows.get(1).getYue() + " " + rows.get(1).getPinYin());
        assertEquals("你好 你好 nei5 hou2", rows.get(0).getCommand() + " " + rows.get(0).getYue() + " " + rows.get(0).getPinYin());
    }

    @Test
    public void banGroupAdapterListsEachTitleThenItsIcons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Grop food = new Grop("食物");
        food.getItemSparse().addAll(Arrays.asList(new ItemIcon(2, R.drawable.icon_food, "水果", null),
                new ItemIcon(2, R.drawable.icon_food, "蔬菜", null)));
        Grop trip = new Grop("旅游");
        trip.getItemSparse().add(new ItemIcon(2, R.drawable.icon_jiaotong, "搭车", null));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BanGroupRyAdapter(Arrays.asList(food, trip), activity));
        activity.setContentView(list);
        // Exact 480 by 4000 measure and layout let the list create its rows as children, which the
        // loop then walks in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Title rows carry the tv_title id and are marked with #, and other rows are read from
            // tv1, giving each group's title followed by its items.
            TextView text = row.findViewById(row.getId() == R.id.tv_title ? R.id.tv_title : R.id.tv1);
            shown.append(row.getId() == R.id.tv_title ? "#" : "").append(text.getText()).append(' ');
        }
        assertEquals("#食物 水果 蔬菜 #旅游 搭车 ", shown.toString());
    }

    @Test
    public void pagerAdaptersShowTheFragmentsTheyAreHanded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SparseArray<TabVpBeen> tabs = new SparseArray<>();
        tabs.put(0, new TabVpBeen("我的", MeCourseFragment.getInstance()));
        tabs.put(1, new TabVpBeen("全部", MeCourseFragment.getInstance()));
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new BaseFragAdapter(activity.getSupportFragmentManager(), tabs));
        // Idling the main looper lets the fragment manager commit the pages the adapter added, so
        // the fragments have views to inspect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部", pager.getAdapter().getPageTitle(1));
        View page = tabs.get(0).getBaseFragments().getView();
        assertEquals(Color.BLACK, ((ColorDrawable) page.getBackground()).getColor());

        SparseArray<Fragment> fragments = new SparseArray<>();
        fragments.put(0, MeCourseFragment.getInstance());
        ViewPager other = new ViewPager(activity);
        other.setId(View.generateViewId());
        activity.setContentView(other);
        other.setAdapter(new FragAdapterBase(activity.getSupportFragmentManager(), fragments));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, other.getAdapter().getCount());
        // One fragment given gives a count of one, and that same instance's view is placed inside
        // the pager.
        assertEquals(other, fragments.get(0).getView().getParent());
    }
}
