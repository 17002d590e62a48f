/*
 * Runs a small speech-recognition screen. onCreate binds the log view, creates a VoiceRecog and
 * attaches a listener. onClick sends the stop and start buttons to cancel and start recognition,
 * and each error or recognized text is appended to the log. onDestroy releases the recognizer, so
 * it lives only as long as the activity.
 */
package com.example.cantonese.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cantonese.speedRecog.RecongListener;
import com.example.cantonese.speedRecog.VoiceRecog;
import com.xinxiu.StudyCantonese.R;

/**
 * 语音识别类
 */
public class RecogActivity extends AppCompatActivity{

    VoiceRecog voiceRecog;
    @BindView(R.id.txtLog)
    TextView txtLog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_mini);
        // ButterKnife.bind must follow setContentView, or txtLog cannot be found in the inflated
        // layout.
        ButterKnife.bind(this);
        voiceRecog =new VoiceRecog(this);
        voiceRecog.setListener(new MyRecongLister());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_stop:
                voiceRecog.cancle();
                break;
            case R.id.btn_start:
                voiceRecog.startASR();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        voiceRecog.detroyASR();
    }

    /**
     * Each callback adds a newline before its text, so new results pile up under earlier ones
     * instead of replacing them.
     */
    public class  MyRecongLister implements RecongListener{

        @Override
        public void onError(String errInfo) {
            txtLog.append("\n"+errInfo);
        }

        @Override
        public void onResult(String voiceText) {
            txtLog.append("\n"+voiceText);
        }
    }

}
