/*
 * Builds card pages for a ViewPager from CardItem objects added through addCardItem. mData and
 * mViews are kept index-aligned. instantiateItem inflates a page, fills its title, wires both the
 * button and the card to open CardDetailActivity02 with the item's text, and records its CardView;
 * destroyItem forgets that CardView. getCardViewAt and getBaseElevation serve a CardAdapter user
 * such as ShadowTransformer.
 */
package com.example.cantonese.adapter.card;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cantonese.activity.CardDetailActivity02;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one fagment_card view per CardItem; its button or card opens the item's unit.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardItem> mData = new ArrayList<>();
    /**
     * The card view of each position, null while the pager holds no page there.
     */
    private List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public void addCardItem(CardItem item) {
        mData.add(item);
        // The null placeholder keeps mViews as long as mData, so instantiateItem can call
        // set(position, ...) without an index error.
        mViews.add(null);
    }

    /**
     * The elevation the layout gives a card; 0 until the first card is made.
     */
    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fagment_card, container, false);
        // The page is added to the container here, and the View itself is returned as the page
        // key, which isViewFromObject compares by identity.
        container.addView(view);
        final CardItem item = mData.get(position);
        TextView tvTitle = view.findViewById(R.id.tv);
        tvTitle.setText(item.getTitle());
        View.OnClickListener openUnit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's text, not its title, is what the detail screen receives.
                CardDetailActivity02.start(v.getContext(), item.getText());
            }
        };
        view.findViewById(R.id.btn).setOnClickListener(openUnit);
        CardView cardView = view.findViewById(R.id.cardView);
        cardView.setOnClickListener(openUnit);
        // Only the first card made sets the base; later cards keep that value even if their own
        // elevation differs.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        // Gives the card shadow space for the highest elevation a CardAdapter user may set, base *
        // MAX_ELEVATION_FACTOR.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for removed pages, which
        // ShadowTransformer skips.
        mViews.set(position, null);
    }
}
