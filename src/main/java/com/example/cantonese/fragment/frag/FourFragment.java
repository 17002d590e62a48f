/*
 * Lays out a screen of five tappable rows, all sent to one onClick that picks an action by view
 * id. Two rows open activities by explicit intent, and one goes through
 * CourCollectActivity02.start. One opens this app's own store page by market URI, and one opens an
 * email chooser. Views are found and listeners attached only when the cached root view is first
 * inflated.
 */
package com.example.cantonese.fragment.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cantonese.activity.AboutUsActivity;
import com.example.cantonese.activity.CourCollectActivity02;
import com.example.cantonese.activity.MyCollectionActivity;
import com.xinxiu.StudyCantonese.R;

/**
 * 第四个Fragment
 */
public class FourFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView my_collection;
    private TextView show_collection;
    /**
     * Shared by the two explicit-intent branches and overwritten on each such click.
     */
    private Intent intent;
    private RelativeLayout my_coll_relativeLayout;
    private RelativeLayout my_course_relativeLayout;
    private TextView tv_my_aboutus;
    private TextView tv_my_comment;
    private TextView tv_my_advice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fourfrag, container, false);
            my_coll_relativeLayout = (RelativeLayout) view.findViewById(R.id.my_coll_relativeLayout);
            my_course_relativeLayout = (RelativeLayout) view.findViewById(R.id.my_course_relativeLayout);
            tv_my_comment = (TextView) view.findViewById(R.id.tv_my_comment);
            tv_my_advice = (TextView) view.findViewById(R.id.tv_my_advice);
            tv_my_aboutus = (TextView) view.findViewById(R.id.tv_my_aboutus);
            // Runs after every findViewById above, since it dereferences those five fields.
            initClick();
        }
        return view;
    }

    private void initClick() {
        my_coll_relativeLayout.setOnClickListener(this);
        my_course_relativeLayout.setOnClickListener(this);
        tv_my_comment.setOnClickListener(this);
        tv_my_advice.setOnClickListener(this);
        tv_my_aboutus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            //我的收藏
            case R.id.my_coll_relativeLayout:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            //我的课程
            case R.id.my_course_relativeLayout:
                // Navigation is left to the target's static start method, given this fragment's
                // context.
                CourCollectActivity02.start(getContext());
                break;
            //给好评
            case R.id.tv_my_comment:
                try {
                    // Builds the store link from this app's package name; if no installed app
                    // handles the market scheme, startActivity throws and the catch shows a toast
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intentone = new Intent(Intent.ACTION_VIEW, uri);
                    // Lets the store open in its own task rather than on top of this app's back
                    // stack.
                    intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentone);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
                }
                break;
            //意见建议
            case R.id.tv_my_advice:
                GoEmail();
                break;
            //关于我们
            case R.id.tv_my_aboutus:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a plain-text ACTION_SEND with one fixed recipient and body through a chooser, so the
     * user picks the mail app each time even if a default exists.
     */
    public void GoEmail() {
        Intent it = new Intent(Intent.ACTION_SEND);
        // 设置Email地址
        it.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"feedback@app.example"});
        // 设置邮件内容
        it.putExtra(Intent.EXTRA_TEXT, "The email body text");
        // 设置文本格式
        it.setType("text/plain");
        // 打开Email应用程序界面
        startActivity(Intent.createChooser(it, "Choose Email Client"));
    }
}
