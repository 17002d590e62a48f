/*
 * Pages through the entries of one unit. start() puts the unit's name into the Intent, and
 * onCreate reads it back and uses it both as the title and as the asset name for
 * FileUtil.getAssentDetaile. It then wraps each returned Detail in a DetailFragment for the pager.
 * The back arrow finishes the activity.
 */
package com.example.cantonese.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.base.FragAdapter;
import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.fragment.detail.DetailFragment;
import com.example.cantonese.util.FileUtil;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

/**
 * Shows the entries of one unit asset as DetailFragment pages, titled with the unit's name.
 */
public class DetailsActivity extends BaseRxlifecleActivity implements View.OnClickListener {
    private static final String UNIT = "unit";
    private ViewPager vp_details;
    private TextView tv_details_title;
    private ImageView iv_details_back;

    /**
     * Entry point for callers. The unit string is shown as the title and also given to
     * FileUtil.getAssentDetaile as the asset name, so it must name an asset that method can read.
     */
    public static void start(Context context, String unit) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(UNIT, unit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        vp_details = findViewById(R.id.vp_details);
        tv_details_title = findViewById(R.id.tv_details_title);
        iv_details_back = findViewById(R.id.iv_details_back);
        iv_details_back.setOnClickListener(this);

        // getStringExtra returns null when the Intent carries no such extra, and the title then
        // shows as empty text.
        String unit = getIntent().getStringExtra(UNIT);
        tv_details_title.setText(unit);
        List<Detail> details = FileUtil.getAssentDetaile(unit, 1);
        // FragAdapter reads the pages by position, so the keys run 0 to size-1.
        SparseArray<DetailFragment> fragments = new SparseArray<>();
        for (int i = 0; i < details.size(); i++) {
            fragments.put(i, DetailFragment.getInstance(details.get(i)));
        }
        // With an empty details list the loop puts nothing, so the adapter gets an empty
        // SparseArray. The fragments are managed by this activity's support FragmentManager.
        vp_details.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener; other ids hit the empty default.
        switch (v.getId()) {
            case R.id.iv_details_back:
                finish();
                break;
            default:
        }
    }
}
