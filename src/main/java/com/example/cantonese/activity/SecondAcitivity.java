/*
 * Runs one Aria download of a fixed URL and mirrors its state in the UI. onCreate binds the views
 * and calls init, which reads any stored task for the URL to restore progress and button state. It
 * then registers the activity with Aria so the annotated handlers receive task events. Start
 * downloads to a path under Constance.BASE_PATH, and stop and cancel act on the same URL. The
 * handlers flip the start/stop buttons, update progress, speed and size, and show toasts.
 */
package com.example.cantonese.activity;

import android.os.Bundle;
import android.util.Log;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTarget;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import java.io.File;

public class SecondAcitivity extends BaseRxlifecleActivity {
    /**
     * Log tag, used only by taskComplete.
     */
    private final String TAG = SecondAcitivity.class.getSimpleName();

    private static String DOWNLOAD_URL =
            "http://shouji.360tpcdn.com/160824/2c0407dbab4a86c7a84fa7340b9969e7/block.app.wars_30.apk";

    @BindView(R.id.start)
    Button           mStart;
    @BindView(R.id.stop)
    Button           mStop;
    @BindView(R.id.cancel)
    Button           mCancel;
    @BindView(R.id.size)
    TextView         tvSize;
    @BindView(R.id.progressBar)
    ProgressBar      progressBar;
    @BindView(R.id.speed)
    TextView         tvSpeed;
    String filePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_load_single);

        ButterKnife.bind(this);
        // init runs after bind because it writes to progressBar, mStart and tvSpeed.
        init();
        Aria.download(this)
                .register();
    }


    /**
     * Start and stop are always opposite: true enables start and disables stop, and false does the
     * reverse.
     */
    private void setBtState(boolean state) {
        mStart.setEnabled(state);
        mStop.setEnabled(!state);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                startD();
                break;
            case R.id.stop:
                // Stop and cancel load the same URL that startD uses, so they act on that same
                // task.
                Aria.download(this)
                        .load(DOWNLOAD_URL)
                        .stop();

                break;
            case R.id.cancel:
                Aria.download(this)
                        .load(DOWNLOAD_URL)
                        .cancel();

                break;
        }
    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
        // Cancel stays disabled after a completed download until the next onPre turns it on again.
        mCancel.setEnabled(true);
        setBtState(false);
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        tvSize.setText(task.getConvertFileSize());
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        // A zero file size means the size is not known yet, so the bar is reset to 0 instead of
        // using the reported percent.
        if (task.getFileSize() == 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(task.getPercent());
        }
        tvSpeed.setText(task.getConvertSpeed());
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        mStart.setText("暂停");
        setBtState(false);
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        mStart.setText("恢复");
        setBtState(true);
        tvSpeed.setText("");
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        // Cancel resets the bar and the start label so the next start begins from scratch in the
        // UI.
        progressBar.setProgress(0);
        Toast.makeText(this, "取消下载", Toast.LENGTH_SHORT).show();
        mStart.setText("开始");
        setBtState(true);
        tvSpeed.setText("");
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        // Only the buttons are restored here; the bar and speed keep their last values.
        setBtState(true);
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        progressBar.setProgress(100);
        Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
        mStart.setText("重新开始？");
        // onPre enables mCancel again when the download is restarted.
        mCancel.setEnabled(false);
        setBtState(true);
        tvSpeed.setText("");
        // Logs the MD5 of the file at the task's download path so the finished file can be
        // checked.
        Log.d(TAG, "md5Code ==> " + CommonUtil.getFileMD5(new File(task.getDownloadPath())));
    }

    @Download.onNoSupportBreakPoint
    public void onNoSupportBreakPoint(DownloadTask task) {
        /*
         * 该任务不支持断点
         */
        Constance.showToast(this, R.string.onNoSupportBreakPoint);
    }


    protected void init() {
        setTitle("单任务下载");
        // Loading the target for the URL gives the stored task's percent and state, so reopening
        // the screen shows earlier progress.
        DownloadTarget target = Aria.download(this)
                .load(DOWNLOAD_URL);
        progressBar.setProgress(target.getPercent());
        // If the stored state equals 2, start is relabeled, recolored and enabled. Otherwise, if
        // the task is downloading, start is disabled and stop enabled. If neither holds, the
        // buttons keep their layout defaults.
        if (target.getTaskState() == 2) {
            mStart.setText("恢复");
            mStart.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            setBtState(true);
        } else if (target.isDownloading()) {
            setBtState(false);
        }
        // The speed view shows the file size at first, until running replaces it with the speed.
        tvSpeed.setText(target.getConvertFileSize());

    }

    private void startD() {
        // The path is BASE_PATH plus a fixed file name, so every start writes to the same file.
        String filePath = Constance.BASE_PATH + "qqq.mp3";

        Aria.download(this)
                .load(DOWNLOAD_URL)
                .addHeader("groupName", "value")
                // 设置文件保存的完整路径
                .setDownloadPath(filePath)
                .start();
    }
}
