/*
 * Shows one card whose button opens a details screen for the card's title text. The view is
 * inflated and bound only once and kept in the inherited rootView, so a later onCreateView returns
 * that same view. The card's maximum elevation is fixed at creation, and getCardView hands the
 * card to outside code, returning null before the first onCreateView.
 */
package com.example.cantonese.adapter.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cantonese.activity.DetailsActivity;
import com.example.cantonese.base.BaseFragment;
import com.xinxiu.StudyCantonese.R;

public class CardFragment extends BaseFragment {
    //当前View
    private CardView mCardView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getView(inflater, container, 0);
        return rootView;
    }

    public void getView(LayoutInflater inflater, ViewGroup container, int viewId) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fagment_card, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            mCardView = rootView.findViewById(R.id.cardView);
            // Maximum is the starting elevation times CardAdapter.MAX_ELEVATION_FACTOR; for
            // example, an elevation of 4 gives a maximum of 12.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

        }
        // A view that still has a parent cannot be added to another container, so the cached view
        // is detached before onCreateView returns it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }


    }

    @BindView(R.id.tv)
    protected TextView tvTitle;

    @OnClick({R.id.btn})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn:
                DetailsActivity.start(getActivity(), tvTitle.getText().toString());
                break;
        }
    }

    public CardView getCardView() {
        return mCardView;
    }

}
