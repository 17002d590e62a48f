/*
 * Hosts the app's main screen: four bottom tabs, each tied to a fragment class, kept in step by a
 * shared table of TabItem entries. onCreate first binds the views, then builds that table, then
 * wires the tab host, then asks for storage and audio permissions and binds the play service. The
 * tab-change listener and onClick both walk the same table, matching titles to decide which item
 * is checked. onDestroy undoes the service work, and a back press needs a second press within two
 * seconds to close the screen.
 */
package com.example.cantonese;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cantonese.activity.SearchActivity;
import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.fragment.course.AllCourseFragment;
import com.example.cantonese.fragment.frag.FirstFragment;
import com.example.cantonese.fragment.frag.FourFragment;
import com.example.cantonese.fragment.frag.ThirdFragment;
import com.example.cantonese.music.AppCache;
import com.example.cantonese.service.PlayService;
import com.example.cantonese.service.RecordingService;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;

public class MainActivity extends BaseRxlifecleActivity {

    @BindView(R.id.tab_home)
    RadioButton tabHome;
    @BindView(R.id.tab_course)
    RadioButton tabCourse;
    @BindView(R.id.tab_enterment)
    RadioButton tabEnterment;
    @BindView(R.id.tab_me)
    RadioButton tabMe;
    @BindView(R.id.realtabcontent)
    FrameLayout realttabContent;
    @BindView(R.id.tabhost)
    FragmentTabHost fragmentTabHost;
    @BindView(R.id.tabcontent)
    FrameLayout tabcontent;


    /**
     * Keys run 0 to 3 with no gaps, so the loops below can treat the loop index as the key.
     */
    private SparseArray<TabItem> mTableItemList;
    private final String TAG = MainActivity.class.getSimpleName();
    private EditText all_search;

    /**
     * 初始化数据
     */
    public void initTabData() {
        // Each entry takes the unselected icon before the selected one, matching the parameter
        // order of the TabItem constructor.
        mTableItemList = new SparseArray<>();
        mTableItemList.put(0, new TabItem(tabHome, R.drawable.icon_shouye, R.drawable.icon_shouye_checked, R.string.tab_main, FirstFragment.class));
        mTableItemList.put(1, new TabItem(tabCourse, R.drawable.icon_kecheng, R.drawable.icon_kecheng_checked, R.string.tab_course, AllCourseFragment.class));
        mTableItemList.put(2, new TabItem(tabEnterment, R.drawable.icon_yule, R.drawable.icon_yule_checked, R.string.tab_enterment, ThirdFragment.class));
        mTableItemList.put(3, new TabItem(tabMe, R.drawable.icon_wode, R.drawable.icon_wode_checked, R.string.tab_me, FourFragment.class));
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must run before initTabData, because each TabItem captures one of the
        // RadioButton fields that this call fills in.
        ButterKnife.bind(this);
        all_search = (EditText) findViewById(R.id.all_search);
        all_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,SearchActivity.class);
                startActivity(intent);
            }
        });
        // The table must exist before initTabHost, which reads it to create the tabs and their
        // indicator views.
        initTabData();
        initTabHost();
        getPermission();
        startAllServe();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initTabHost() {
        // The host swaps each tab's fragment into the realtabcontent container.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);

        for (int index = 0; index < mTableItemList.size(); index++) {
            TabItem item = mTableItemList.get(index);
            // The tab tag is the title string, which is why onTabChanged can match tabId against
            // getTitleString.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(item.getTitleString())
                    .setIndicator(item.getView());
            fragmentTabHost.addTab(tabSpec, item.getFragmentClass(), null);
            // getChildAt(index) lines up with the tab just added, since tabs are added in key
            // order starting at 0.
            fragmentTabHost.getTabWidget().getChildAt(index).setBackgroundColor(getResources().getColor(R.color.main_bottom_bg));
            // Only the first tab starts checked, so the bottom bar opens on the home tab's
            // selected style.
            if (index == 0) {
                item.setChecked(true);
            }
        }

        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                for (int index = 0; index < mTableItemList.size(); index++) {
                    TabItem item = mTableItemList.get(index);
                    // Exactly one item should match the new tab's title. Every other item is reset
                    // to the unchecked icon and text style.
                    if (tabId.equals(item.getTitleString())) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                }
            }
        });
    }


    /**
     * Pairs one bottom RadioButton with its icons, title resource and fragment class. It also
     * lazily holds the tab's indicator view and cached title text.
     */
    class TabItem {
        private Class<? extends Fragment> fragmentClass;
        private RadioButton radioButton;
        private View view;
        private int selectIcon;
        private int unSelectIcon;
        private String titleString;
        private int titleId;

        public TabItem(RadioButton btn, int unSelectIcon, int selectIcon, int titleId, Class<? extends Fragment> fragmentClass) {
            super();
            this.radioButton = btn;
            this.titleId = titleId;
            this.fragmentClass = fragmentClass;
            this.unSelectIcon = unSelectIcon;
            this.selectIcon = selectIcon;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public RadioButton getRadioButton() {
            return radioButton;
        }

        /**
         * Inflated once and then reused. It is set clickable but hidden, so the RadioButtons carry
         * the visible tab look.
         */
        public View getView() {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.layout_tab, null);
                view.setClickable(true);
                view.setVisibility(View.GONE);
            }
            return view;
        }

        public String getTitleString() {
            // A title id of 0 yields the empty string, and that value is never cached.
            if (titleId == 0) return "";
            if (TextUtils.isEmpty(titleString))
                titleString = getString(titleId);
            return titleString;
        }


        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @SuppressLint("ResourceAsColor")
        public void setChecked(boolean isChecked) {
            if (isChecked) {
                view.callOnClick();
            }
            int style = isChecked ? R.style.tab_checked_style : R.style.tab_unchecked_style;
            radioButton.setTextAppearance(getApplicationContext(), style);
            int icon = isChecked ? selectIcon : unSelectIcon;
            Drawable drawable = getResources().getDrawable(icon);
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }

    }

    private void getPermission() {
        PermissionGen.with(this).addRequestCode(100).permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO).request();
    }

    /**
     * Non-null only after startAllServe has run, and onDestroy uses that to decide whether to
     * unbind.
     */
    private ServiceConnection mPlayServiceConnection;

    //ServiceConnection负责绑定服务
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Publishes the bound service through AppCache so other screens can reach it.
            // onDestroy clears it again.
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            AppCache.setPlayService(playService);
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 绑定AllServe
     */
    public void startAllServe() {
        Intent intent = new Intent(this, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if it is not running. The connection object is
        // stored so the same one can be passed to unbindService later.
        bindService(intent, mPlayServiceConnection, BIND_AUTO_CREATE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the recording service whether or not it was started here.
        stopService(new Intent(this, RecordingService.class));
        if (mPlayServiceConnection != null) {
            unbindService(mPlayServiceConnection);
            // Unbinding alone may leave the service running if it was also started, so it is
            // stopped explicitly as well.
            stopService(new Intent(this, PlayService.class));
            AppCache.setPlayService(null);
        }
    }

    /**
     * Matches the tapped RadioButton's text against each tab title. This only works while the
     * button text equals the title string resource.
     */
    public void onClick(View v) {
        String name = ((RadioButton) v).getText().toString();

        for (int index = 0; index < mTableItemList.size(); index++) {
            TabItem item = mTableItemList.get(index);
            if (name.equals(item.getTitleString())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which invokes the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Milliseconds allowed between two back presses. touchTime starts at 0, so the first press
     * always shows the toast.
     */
    long waitTime = 2000;
    long touchTime = 0;

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // The screen closes when any requested permission is refused.
        Constance.showToast(this, R.string.no_permission_all);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here. Every other key falls through to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at time t shows the toast and stores t. A second press at t+1500 is
            // under 2000, so the screen finishes. A press at t+2500 instead shows the toast again
            // and stores the new time.
            if ((currentTime - touchTime) >= waitTime) {
                Toast.makeText(this, R.string.dropOut, Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
