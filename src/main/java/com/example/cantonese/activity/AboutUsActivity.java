/*
 * Fills an about screen with the app's label and version and closes when the back arrow is tapped.
 * onCreate finds the views and registers the activity itself as the arrow's click listener before
 * it writes the texts.
 */
package com.example.cantonese.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cantonese.base.BaseRxlifecleActivity;
import com.xinxiu.StudyCantonese.R;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseRxlifecleActivity implements View.OnClickListener {
    private ImageView iv_aboutus_back;
    private TextView tv_aboutus_name;
    private TextView tv_aboutus_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        iv_aboutus_back = findViewById(R.id.iv_aboutus_back);
        tv_aboutus_name = findViewById(R.id.tv_aboutus_name);
        tv_aboutus_version = findViewById(R.id.tv_aboutus_version);
        iv_aboutus_back.setOnClickListener(this);

        // Both come from the manifest: the application label and versionName.
        tv_aboutus_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // getPackageInfo with flags 0 looks up this app's own package, and the version string
            // is passed to pages_about_version as its format argument.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_aboutus_version.setText(getString(R.string.pages_about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version TextView keeps whatever the layout gave it.
            // The name was already set above, so it still shows.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any other id falls through to the empty
        // default.
        switch (v.getId()) {
            case R.id.iv_aboutus_back:
                finish();
                break;
            default:
        }
    }
}
