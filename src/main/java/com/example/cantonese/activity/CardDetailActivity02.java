/*
 * Pages through the detail entries of one file, one CardDetailView per entry. start passes the
 * file name as an extra. onCreate finds the views, loads the list through initUI and initData,
 * builds a PagerAdapter over that list, attaches it with a scroll listener and wires the back
 * button. initData numbers each entry from one and tags it with the course name. The scroll
 * listener reads that number to drive the counter text and the progress bar, whose maximum is the
 * list size.
 */
package com.example.cantonese.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.util.FileUtil;
import com.example.cantonese.view.CardDetailView;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

public class CardDetailActivity02 extends BaseRxlifecleActivity implements View.OnClickListener{
    private final String TAG=DetailsActivity.class.getSimpleName();
    /**
     * Intent extra key, read both in initUI for the title and in initData to load the entries.
     */
    private static final String FILENAME = "fileName";
    /**
     * Holds the pages the pager currently has built; instantiateItem adds each new page and
     * destroyItem removes it.
     */
    private List<CardDetailView> views = new ArrayList<>();
    private List<Detail> details;
    private ViewPager home_xch_viewPager;
    //当前条目序号
    private TextView tv_home_xch_detail_num1;
    //进度条，返回
    private ProgressBar home_xch_progressBar;
    private ImageView iv_home_xch_detail_back;
    //标题栏标题
    private TextView tv_home_xch_detail_title;
    private TextView tv_home_xch_sum;
    /**
     * Entry number last shown, rewritten on every scroll callback.
     */
    private int xuhao;
    public static void start(Context context, String fileName) {
        Intent intent = new Intent(context, CardDetailActivity02.class);
        intent.putExtra(FILENAME, fileName);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacabulary_viewpager);
        // initUI also loads details through initData, so it must run before initEvent sets
        // the adapter, whose getCount reads that list.
        initUI();
        initPageAdapter();
        initEvent();
        initClick();
    }
    private void initClick() {
        iv_home_xch_detail_back.setOnClickListener(this);
    }

    private PagerAdapter adapter;
    private void initPageAdapter() {
        // Each page's view is also its key: instantiateItem returns the view it adds, so
        // isViewFromObject can compare by identity.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count comes straight from details, which initUI has already filled
                // before initEvent gives this adapter to the pager.
                return details.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                views.remove(object);
                Log.d("test", "销毁destroyItem" + position);

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CardDetailView page = new CardDetailView(container.getContext(), details.get(position));
                // Every page built is appended here until destroyItem takes it out again.
                views.add(page);
                container.addView(page);
                Log.d("test", "生成instantiateItem" + position);
                return page;
            }

        };
    }

    private void initEvent() {
        home_xch_viewPager.setAdapter(adapter);
        home_xch_viewPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    private void initUI() {
        home_xch_viewPager = (ViewPager) findViewById(R.id.home_xch_viewPager);
        tv_home_xch_detail_num1 = (TextView) findViewById(R.id.tv_home_xch_detail_num1);
        home_xch_progressBar = (ProgressBar) findViewById(R.id.home_xch_progressBar);
        iv_home_xch_detail_back = (ImageView) findViewById(R.id.iv_home_xch_detail_back);
        tv_home_xch_detail_title = (TextView) findViewById(R.id.tv_home_xch_detail_title);
        tv_home_xch_sum = (TextView) findViewById(R.id.tv_home_xch_sum);

        String detail_title=getIntent().getStringExtra(FILENAME);
        initData(detail_title);
        tv_home_xch_detail_title.setText(detail_title);

    }
    public void initData(String fileName){
        // Entries are loaded from the intent extra rather than from the parameter; fileName is
        // only stamped into each entry as its course name.
        details = FileUtil.getAssentDetaile(getIntent().getStringExtra(FILENAME),1);
        Log.d(TAG,getIntent().getStringExtra(FILENAME));
        for(int i=0;i<details.size();i++){
                    // Numbering is one-based: the first entry gets 1 and the last gets
                    // details.size(), so the last page fills the bar exactly.
                    details.get(i).setXuhao(i+1);
                    details.get(i).setCourName(fileName);
        }
        // Total shown beside the counter, for example "/12" for twelve entries.
        tv_home_xch_sum.setText("/"+details.size());
        home_xch_progressBar.setMax(details.size());
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()){
            case R.id.iv_home_xch_detail_back:
                finish();
                break;
                default:
                    break;
        }
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // onPageScrolled reports the leftmost visible page, so while dragging from the third
            // entry to the fourth the counter stays at 3 until the fourth settles fully in view.
            xuhao =details.get(position).getXuhao();
            //显示的条目序号
            tv_home_xch_detail_num1.setText(""+ xuhao);
            // Progress equals the entry number, so with 12 entries the bar stands at 3 of 12 on
            // the third page.
            home_xch_progressBar.setProgress( xuhao);

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
