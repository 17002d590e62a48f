/*
 * Shows one course as a swipeable row of unit cards. onCreate binds the views, and getData then
 * finds the course group whose name equals the intent's courseName in the Root that FileUtil
 * loads. It fills a CardPagerAdapter with one card per address and sets the header texts. initView
 * then puts that adapter on the ViewPager with a scaling ShadowTransformer and keeps the
 * current-page counter in step with the selected page. getData has to run first, because initView
 * hands mCardAdapter to both the transformer and the pager.
 */
package com.example.cantonese.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cantonese.adapter.card.CardFragmentPagerAdapter;
import com.example.cantonese.adapter.card.CardItem;
import com.example.cantonese.adapter.card.CardPagerAdapter;
import com.example.cantonese.adapter.card.ShadowTransformer;
import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.been.course.CrouseGrop;
import com.example.cantonese.been.course.Root;
import com.example.cantonese.util.FileUtil;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class CardActivity extends BaseRxlifecleActivity {

    private final String TAG = CardActivity.class.getSimpleName();
    /**
     * Intent extra key written by startActivity and read back in getData to choose the course
     * group.
     */
    private static final String COURSE_NAME="courseName";


    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.title01)
    public TextView tv01;
    @BindView(R.id.title02)
    public TextView tv02;
    @BindView(R.id.tv_number01)
    public TextView tvNumber01;
    @BindView(R.id.tv_number02)
    public TextView tvNumber02;


    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;


    private boolean mShowingFragments = true;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        StatusBarCompat.setStatusBarColor(CardActivity.this, ContextCompat.getColor(this,R.color.Violet));

        // Binding has to come before getData, which writes to the bound TextViews straight away.
        ButterKnife.bind(this);

        getData();
        initView();
    }

    /**
     * Packs the course name under COURSE_NAME; getData matches it against each group's name.
     */
    public static void startActivity(Context context, String courName) {
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra(COURSE_NAME,courName);
        context.startActivity(intent);
    }

    public void initView() {


        mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
                dpToPixels(2, this));
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);

        mCardShadowTransformer.enableScaling(true);
        mFragmentCardShadowTransformer.enableScaling(true);


        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // Three pages on each side stay attached, so neighbouring cards are already laid out while
        // the transformer scales them.
        mViewPager.setOffscreenPageLimit(3);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based and the counter is one-based, so selecting the third
                // card (position 2) shows "3" beside the "/count" total.
                tvNumber01.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void getData()
    {
        String fileName=getIntent().getStringExtra(COURSE_NAME);
        // The group list is scanned in order, and the first group whose name equals the extra is
        // used.
        Root root= FileUtil.getGsonClass("课程",Root.class);
        List<CrouseGrop> crouseGrops=root.getCrouseGrop();
        CrouseGrop grop = null;
        for (CrouseGrop croseGrop: crouseGrops) {
            if (croseGrop.getName().equals(fileName))
            {
                grop=croseGrop;
                break;
            }
        }
        mCardAdapter=new CardPagerAdapter();
        // Card titles count from one, so three addresses give cards Unit1, Unit2 and Unit3, each
        // carrying its address.
        for (int i=0;i<grop.getAddress().size();i++)
        {
            String addr=grop.getAddress().get(i);
            mCardAdapter.addCardItem(new CardItem("Unit"+(i+1),addr));
            Log.d(TAG,addr);
        }

        // The number of units, used for both the total label and the "/count" suffix beside the
        // page counter.
        count=grop.getAddress().size();

        tv01.setText(fileName);
        tv02.setText("共"+count+"章");
        tvNumber01.setText("1");
        tvNumber02.setText("/"+count);
    }


    @OnClick(R.id.iv_home_xch_detail_back)
    public void onClick(){
        finish();
    }
    /**
     * Multiplies by the display density, so 2 dp on a density-3.0 screen gives 6.0 pixels; the
     * float result is not rounded.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }
}
