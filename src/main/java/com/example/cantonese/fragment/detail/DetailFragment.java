/*
 * Shows one phrase from its arguments (Chinese text, Cantonese "yue" text and pinyin), downloads
 * the spoken Cantonese clip once into a local mp3 through Aria, and lets the user play that clip,
 * record an attempt and play the recording back. Recording is driven by TimeAsync. Its pre-execute
 * step starts RecordingService, its background loop ticks a mm:ss label every second until isStop
 * is set, and finishing or cancelling stops the service. Both kinds of playback go through the
 * shared PlayService from AppCache, with PlayEvent as its listener. Aria events arrive through the
 * generated listener proxy.
 */
package com.example.cantonese.fragment.detail;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.example.cantonese.application.CantonApplication;
import com.example.cantonese.base.BaseFragment;
import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.music.AppCache;
import com.example.cantonese.music.Music;
import com.example.cantonese.music.OnPlayerEventListener;
import com.example.cantonese.service.PlayService;
import com.example.cantonese.service.RecordingService;
import com.example.cantonese.util.Constance;
import com.example.cantonese.util.FileUtil;
import com.xinxiu.StudyCantonese.R;

import java.io.File;

public class DetailFragment extends BaseFragment {

    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_pin)
    TextView tvPin;
    @BindView(R.id.tv_chinese)
    TextView tvChese;
    @BindView(R.id.tv_study_re_record)
    TextView tvRecord;
    @BindView(R.id.tv_study_my_record)
    TextView myRecord;
    @BindView(R.id.tv_start_record)
    TextView tvStartRecord;
    @BindView(R.id.record_other)
    LinearLayout record_other;
    private final String TAG = DetailFragment.class.getSimpleName();
    /**
     * Bundle keys that getInstance writes and initView reads back for the three texts.
     */
    private static final String chese = "chese";
    private static final String yue = "yue";
    public static final String pinyin = "pinyin";
    private String recorPath;
    int recordType = 0;//0 是默认的，1是已经开始录音
    /**
     * The loop flag read by TimeAsync's background thread. stopRecord sets it to true to end the
     * counting, and startRecord clears it.
     */
    boolean isStop = false;
    /**
     * Duration of the last prepared clip in milliseconds, set by PlayEvent.onPrepare.
     */
    int maxProgress = 0;
    /**
     * The running counter task, or null when no recording is in progress.
     */
    TimeAsync timerTask;
    String strUrl;
    String filePath;

    /**
     * The Detail's command text is stored under the "chese" key and is shown in the Chinese text
     * view.
     */
    public static DetailFragment getInstance(Detail detail) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(chese, detail.getCommand());
        bundle.putString(yue, detail.getYue());
        bundle.putString(pinyin, detail.getPinYin());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getView(inflater, container, R.layout.detail_fragment);
        return rootView;
    }

    public void getView(LayoutInflater inflater, ViewGroup container, int R_layout) {
        //首次创建时初始化rootview并绑定控件
        if (rootView == null) {
            rootView = inflater.inflate(R_layout, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            // initView runs only with the first inflation, so the texts, URL and download check
            // are set up once for each cached view.
            initView();
        }

		/*缓存的rootview需要判断是否已经被加过parent，
         * 如果有parent需要从parent删除，否则会发生这个rootview已经有parent的错误。
		 */
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public void getPermission() {
    }

    public void initView() {
        // The arguments are only set by getInstance, so a fragment built any other way has a null
        // bundle here.
        Bundle bundle = getArguments();
        tvChese.setText((String) bundle.get(chese));
        tvYue.setText((String) bundle.get(yue));
        tvPin.setText((String) bundle.get(pinyin));
        // The audio request carries the Cantonese text as its text parameter; the local file name
        // is derived from the same text.
        strUrl = "http://fanyi.baidu.com/gettts?lan=cte&text=" + tvYue.getText().toString() + "&spd=2&source=web.mp3";
        String fileName = tvYue.getText().toString() + ".mp3";
        // Slashes are replaced so the text cannot add path levels; for example, "a/b" becomes
        // "a_b.mp3" under BASE_PATH.
        fileName = fileName.replaceAll("/", "_");
        filePath = Constance.BASE_PATH + fileName;
        File file = new File(filePath);
        // A non-empty file means the clip is already here and no download starts; otherwise an
        // empty file is created first and then filled by startD.
        if (file.exists() && file.isFile() && file.length() > 0) {
            //文件已经存在
            myRecord.setClickable(false);
        } else {
            //创建文件
            FileUtil.createFile(Constance.BASE_PATH, fileName);
            startD();
        }


    }


    public void initData() {
        // Points the recording service's shared path at this item and routes player events here;
        // called before recording starts and before the my-record playback.
        recorPath = RecordingService.BASE + "record_" + tvYue.getText().toString() + ".mp3";
        // RecordingService reads this static path, so it must be set before the service starts.
        RecordingService.mFilePath = recorPath;
        // Registers this fragment's PlayEvent on the shared service; onDestroyView removes it.
        AppCache.getPlayService().setOnPlayEventListener(new PlayEvent());
    }

    /**
     * All four clickable views share this handler, and it branches on the view id.
     */
    @OnClick({R.id.btn_playYue, R.id.tv_study_re_record, R.id.tv_study_my_record, R.id.tv_start_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_study_re_record:
                // Re-record starts a new counter without touching recordType.
                startRecord();
                break;
            case R.id.tv_start_record:
                // The first tap on the record label sets recordType to 1 and starts recording; any
                // later tap stops it.
                switch (recordType) {
                    case 0:
                        recordType = 1;
                        startRecord();
                        break;
                    case 1:
                        stopRecord();
                        break;
                }
                break;
            case R.id.tv_study_my_record:
                PlayService playService = AppCache.getPlayService();
                // With no PlayService available, the tap does nothing.
                if (playService != null) {
                    myRecord.setText("正在播放");
                    Music music = new Music();
                    // initData refreshes recorPath and the event listener before the path is used
                    // for playback.
                    initData();
                    music.setPath(recorPath);
                    music.setFileName(recorPath);
                    // The current clip is stopped first, so the new one replaces it instead of
                    // overlapping.
                    playService.stop();
                    playService.play(music);
                }
                break;
            case R.id.btn_playYue:
                PlayService playService1 = AppCache.getPlayService();
                if (playService1 != null) {
                    Music music = new Music();
                    // This plays the downloaded phrase clip at filePath, with the pinyin as its
                    // display name.
                    music.setPath(filePath);
                    music.setFileName(tvPin.getText().toString());
                    playService1.stop();
                    playService1.play(music);
                }
                break;
        }
    }

    public void startRecord() {
        // isStop is cleared before the new task runs, otherwise its loop would exit at once.
        isStop = false;
        tvStartRecord.setVisibility(View.VISIBLE);
        tvStartRecord.setText("录音中 00:00");
        record_other.setVisibility(View.GONE);
        tvStartRecord.setBackgroundColor(Color.RED);
        // A fresh task is created for each start because an AsyncTask instance can be executed
        // only once.
        timerTask = new TimeAsync();
        timerTask.execute();
    }

    public void stopRecord() {
        tvStartRecord.setVisibility(View.GONE);
        record_other.setVisibility(View.VISIBLE);
        // isStop is set before cancel, so the background loop ends even after its sleep is
        // interrupted.
        isStop = true;
        if (timerTask != null) {
            // Cancelling routes completion to onCancelled instead of onPostExecute, and that is
            // where the recording service is stopped.
            timerTask.cancel(true);
            timerTask = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends any recording in progress and stops its service.
        stopRecord();
        if (timerTask != null) {
            timerTask.cancel(true);
            timerTask = null;
        }
    }


    public class TimeAsync extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before counting begins, so the service starts before the first
            // tick, recording into this item's file.
            initData();
            CantonApplication.getInstance().startService(new Intent(CantonApplication.getInstance(), RecordingService.class));

        }

        @Override
        protected Void doInBackground(Void... params) {
            int i = 0;
            // The flag is checked once per tick, so a stop is seen at the latest after the current
            // one-second sleep.
            while (!isStop) {
                i++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // i counts elapsed seconds and drives the label.
                publishProgress(i);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            String fenStr;
            String miaoStr;
            // Example: 75 seconds gives fen 1 and miao 15, shown as "01:15". Each part is
            // zero-padded to two digits.
            int fen = values[0] / 60;
            if (fen < 10) {
                fenStr = "0" + fen;
            } else {
                fenStr = String.valueOf(fen);
            }
            int miao = values[0] % 60;
            if (miao < 10) {
                miaoStr = "0" + miao;
            } else {
                miaoStr = String.valueOf(miao);
            }
            tvStartRecord.setText("录音中 " + fenStr + ":" + miaoStr);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reached only when the loop ends without a cancel; the recording service is stopped
            // here too.
            CantonApplication.getInstance().stopService(new Intent(CantonApplication.getInstance(), RecordingService.class));
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            CantonApplication.getInstance().stopService(new Intent(CantonApplication.getInstance(), RecordingService.class));

        }
    }

    public class PlayEvent implements OnPlayerEventListener {

        @Override
        public void onPublish(int progress) {

        }

        @Override
        public void onPrepare(MediaPlayer mediaPlayer) {
            // getDuration returns milliseconds.
            maxProgress = mediaPlayer.getDuration();
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void playError() {
            // The log message records that the file has not been downloaded.
            Log.d(TAG, "文件未下载");
        }
    }

    //************************************************************************************aria下载部分
    @Download.onPre
    protected void onPre(DownloadTask task) {

    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {

    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        if (task.getFileSize() == 0) {

        }
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {

    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        Log.d(TAG, "未下载完全，取消下载");
        // The download restarts only when the target file no longer exists at filePath.
        File file = new File(filePath);
        if (!file.exists()) {
            startD();
        }
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {

    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {


    }

    @Download.onNoSupportBreakPoint
    public void onNoSupportBreakPoint(DownloadTask task) {
    }


    protected void init() {
        Aria.download(getActivity())
                .load(strUrl);
        Aria.download(getActivity()).load(strUrl).cancel();
    }


    /**
     * Downloads strUrl into filePath through Aria, sending a fixed groupName header.
     */
    private void startD() {
        Aria.download(getActivity())
                //下载链接
                .load(strUrl)
                .addHeader("groupName", "value")      //设置http header
                .setDownloadPath(filePath)//文件保存路径
                .start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared so the shared service no longer calls into this fragment after
        // its view is gone.
        AppCache.getPlayService().setOnPlayEventListener(null);
    }

}
