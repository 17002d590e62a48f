package com.example.cantonese.adapter.card;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Lifts the card in focus: while the pager scrolls, the card leaving shrinks and sinks and the
 * card arriving grows and rises, between base elevation and base * MAX_ELEVATION_FACTOR.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * How much larger the card in focus is drawn when scaling is on.
     */
    private static final float SCALE_GAIN = 0.1f;

    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // All the work is done in onPageScrolled, where the adapter gives the card views.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        // position is the page at the left edge; as positionOffset goes from 0 to 1 the focus moves
        // from it to the next page. Every other card is set back to rest, so none stays lifted
        // after a fast swipe.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView cardView = mAdapter.getCardViewAt(i);
            if (cardView == null) {
                continue;
            }
            float focus = 0;
            if (i == position) {
                focus = 1 - positionOffset;
            } else if (i == position + 1) {
                focus = positionOffset;
            }
            if (mScalingEnabled) {
                cardView.setScaleX(1 + SCALE_GAIN * focus);
                cardView.setScaleY(1 + SCALE_GAIN * focus);
            }
            cardView.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * focus);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
