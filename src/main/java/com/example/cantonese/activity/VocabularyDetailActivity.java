/*
 * Shows the vocabulary words of one type as pages you swipe through. initUI reads the type id and
 * title from the intent and loads the matching Vacabulary rows through LitePal. initPageAdapter
 * builds an adapter that creates one vocabularydetail page per word on demand. initEvent attaches
 * the adapter to the ViewPager, with a listener that shows the current word's number and progress.
 * Storage and audio permissions are requested first, and the screen closes after a toast if the
 * request fails.
 */
package com.example.cantonese.activity;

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
import com.example.cantonese.model.Vacabulary;
import com.example.cantonese.util.Constance;
import com.example.cantonese.view.vocabularydetail;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;

import org.litepal.crud.DataSupport;

/**
 * 单词详情页面
 */
public class VocabularyDetailActivity extends BaseRxlifecleActivity implements View.OnClickListener {

    private ViewPager home_xch_viewPager;
    private TextView tv_home_xch_detail_num1;
    private ProgressBar home_xch_progressBar;
    /**
     * Holds the xuhao of the word last reported by scrolling.
     */
    private int xuhao;
    private ImageView iv_home_xch_detail_back;
    private TextView tv_home_xch_detail_title;
    private PagerAdapter adapter;
    private List<Vacabulary> vacabularies;
    /**
     * Pages currently attached to the pager; instantiateItem adds to it and destroyItem removes
     * from it.
     */
    private List<vocabularydetail> views = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacabulary_viewpager);
        getPermission();
        // initUI must run before initPageAdapter and initEvent, because getCount reads
        // vacabularies and setAdapter asks for the count.
        initUI();
        initPageAdapter();
        initEvent();
        initClick();
    }
    private void initClick() {
        iv_home_xch_detail_back.setOnClickListener(this);
    }

    private void initPageAdapter() {
        adapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // The count equals the number of rows loaded, so an empty query result gives a
                // pager with no pages.
                return vacabularies.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough here.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page from both the container and views, so the list holds only live
                // pages.
                container.removeView((View) object);
                views.remove(object);
                Log.d("test","销毁destroyItem"+position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built from the word at the same index in vacabularies, so page
                // order follows the query result order.
                vocabularydetail page = new vocabularydetail(container.getContext(),vacabularies.get(position));
                views.add(page);
                container.addView(page);
                Log.d("test","生成instantiateItem"+position);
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
        // A missing "id" extra defaults to 0, and the query then looks for typeID 0.
        int id = getIntent().getIntExtra("id", 0);
        String detail_title = getIntent().getStringExtra("title");
        tv_home_xch_detail_title.setText(detail_title);
        // The id is turned into a string to fill the typeID = ? placeholder.
        vacabularies = DataSupport.where("typeID = ?", id + "").find(Vacabulary.class);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_home_xch_detail_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getPermission() {
        // Request code 100 links this request to the doFailSomething handler below.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to PermissionGen, which calls the method annotated for request code
        // 100 when the request fails.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // Shows the toast and then closes the screen, since the words cannot be studied without
        // the permissions.
        Constance.showToast(this, R.string.no_permission_all);
        finish();
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Runs at every scroll step, using the page at the current position. Example: a word
            // with xuhao 3 shows "3" and sets the bar to 30.
            xuhao = vacabularies.get(position).getXuhao();
            tv_home_xch_detail_num1.setText(xuhao + "");
            home_xch_progressBar.setProgress(xuhao * 10);
        }

        @Override
        public void onPageSelected(int position) {

        }
    }
}
