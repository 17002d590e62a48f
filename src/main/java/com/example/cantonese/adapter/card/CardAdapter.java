/*
 * Gives cards by position, their count, and a base elevation that cards may triple.
 */
package com.example.cantonese.adapter.card;

import android.support.v7.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 3;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
