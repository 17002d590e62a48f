/*
 * Builds the detail card for one vocabulary entry: it shows the entry's text, downloads its
 * pronunciation audio from a remote text-to-speech URL, and records and replays the user's own
 * voice. The entry's Cantonese text, with "/" turned into "_", names both the downloaded file and
 * the recording file. Collecting stores a VacabularyCollect row through LitePal, and the same
 * query at construction shows whether the entry is already collected. Recording starts
 * RecordingService, and a TimeAsync task counts the seconds until stopRecord sets isStop and
 * cancels it. Playback goes through the shared PlayService, and PlayEvent resets the buttons when
 * playback ends.
 */
package com.example.cantonese.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.example.cantonese.application.CantonApplication;
import com.example.cantonese.model.Vacabulary;
import com.example.cantonese.model.VacabularyCollect;
import com.example.cantonese.music.AppCache;
import com.example.cantonese.music.OnPlayerEventListener;
import com.example.cantonese.service.PlayService;
import com.example.cantonese.service.RecordingService;
import com.example.cantonese.util.Constance;
import com.example.cantonese.util.FileUtil;
import com.example.cantonese.weight.PlayVoiceView;
import com.xinxiu.StudyCantonese.R;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class vocabularydetail extends FrameLayout implements View.OnClickListener {
    private final String TAG = vocabularydetail.class.getSimpleName();

    private String strUrl;
    private String filePath = Constance.BASE_ONLINE_PATH;
    private String recordName = Constance.BASE_RECORD_PATH;


    private RelativeLayout home_xch_collect;
    private ImageView iv_home_xch_detail_coll;
    private TextView tv_home_xch_detail_coll;
    private PlayEvent playEvent;

    private TextView tv_end_record;
    PlayVoiceView iv_home_xch_detail_playrecord;
    private TextView tv_home_xch_startRecord;
    ImageView tv_home_xch_detail_resetrecord;
    ImageView tv_home_xch_detail_myrecord;
    private LinearLayout home_xch_linearLayout;
    private LinearLayout home_xch_detail_shoucang_linearLayout;


    private Context context;
    private Vacabulary bean;

    public vocabularydetail(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public vocabularydetail(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates the layout and wires the views; the two XML constructors
     * leave every view field null.
     */
    public vocabularydetail(@NonNull Context context, Vacabulary bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        LayoutInflater.from(context).inflate(R.layout.activity_vocabularydetail, this);


        initUI();
        initClick();


        //根据数据库设置为已收藏
        List<VacabularyCollect> allVacColl = DataSupport.where("vacID= ?", "" + bean.getId()).find(VacabularyCollect.class);
        // One or more rows with this vacID means the entry was collected before, so the card opens
        // in the collected state.
        if (allVacColl.size() > 0) {
            iv_home_xch_detail_coll.setTag("");
            iv_home_xch_detail_coll.setImageResource(R.drawable.icon_shoucang_checked);
            tv_home_xch_detail_coll.setText(context.getResources().getString(R.string.app_home_xchdetail_alreadycollete));
        }

    }

    private void initClick() {
        home_xch_collect.setOnClickListener(this);
        tv_home_xch_startRecord.setOnClickListener(this);
        tv_home_xch_detail_resetrecord.setOnClickListener(this);
        tv_home_xch_detail_myrecord.setOnClickListener(this);
        home_xch_detail_shoucang_linearLayout.setOnClickListener(this);
        tv_home_xch_detail_coll.setOnClickListener(this);
    }

    private void initUI() {
        //设置显示数据
        TextView tv_home_xch_detail_chinsesvac = (TextView) findViewById(R.id.tv_home_xch_detail_chinsesvac);
        // These four views are only filled once and are not kept as fields.
        TextView tv_home_xch_detail_yueyu = (TextView) findViewById(R.id.tv_home_xch_detail_yueyu);
        TextView tv_home_xch_detail_yueyuduyin = (TextView) findViewById(R.id.tv_home_xch_detail_yueyuduyin);
        TextView tv_home_xch_detail_num2 = (TextView) findViewById(R.id.tv_home_xch_detail_num2);

        home_xch_collect = (RelativeLayout) findViewById(R.id.home_xch_collect);
        iv_home_xch_detail_coll = (ImageView) findViewById(R.id.iv_home_xch_detail_coll);
        tv_home_xch_detail_coll = (TextView) findViewById(R.id.tv_home_xch_detail_coll);

        home_xch_linearLayout = (LinearLayout) findViewById(R.id.home_xch_linearLayout);
        home_xch_detail_shoucang_linearLayout = (LinearLayout) findViewById(R.id.home_xch_detail_shoucang_linearLayout);


        tv_end_record = (TextView) findViewById(R.id.tv_end_record);


        iv_home_xch_detail_playrecord = (PlayVoiceView) findViewById(R.id.iv_home_xch_detail_playrecord);
        // For a text of "a/b" the bundled audio path is PlayVoiceView.BasePath + "a_b.mp3", since
        // "/" cannot appear in a file name.
        String zi = bean.getVacabulary_yueyu();
        String allPath = PlayVoiceView.BasePath + zi.replaceAll("/", "_") + ".mp3";
        iv_home_xch_detail_playrecord.setPlayButton(iv_home_xch_detail_playrecord, tv_home_xch_detail_chinsesvac, R.drawable.icon_zanting, R.drawable.icon_bofang, allPath, zi);


        tv_home_xch_detail_myrecord = (ImageView) findViewById(R.id.tv_home_xch_detail_myrecord);
        tv_home_xch_detail_resetrecord = (ImageView) findViewById(R.id.tv_home_xch_detail_resetrecord);

        tv_home_xch_startRecord = (TextView) findViewById(R.id.tv_home_xch_startRecord);

        //赋值初始化显示
        tv_home_xch_detail_chinsesvac.setText(bean.getVacabulary_chinese());
        tv_home_xch_detail_yueyu.setText(bean.getVacabulary_yueyu());
        tv_home_xch_detail_yueyuduyin.setText(bean.getVacabulary_yueyuduyin());
        tv_home_xch_detail_num2.setText(bean.getXuhao() + "");


        // This reads back the text just set, so it equals bean.getVacabulary_yueyu().
        String yueStr = tv_home_xch_detail_yueyu.getText().toString();
        initData(yueStr);

    }


    //初始化数据
    public void initData(String yueStr) {
        // The URL keeps the raw text with any "/", while the file names below swap "/" for "_"
        // only after ".mp3" is added, e.g. "a/b" gives "a_b.mp3".
        playEvent = new PlayEvent();
        strUrl = "http://fanyi.baidu.com/gettts?lan=cte&text=" + yueStr + "&spd=2&source=web.mp3";
        yueStr = yueStr + ".mp3";
        yueStr = yueStr.replaceAll("/", "_");
        // Both paths are appended to their current values, so this must run once per instance; a
        // second call would add the name again.
        filePath = filePath + yueStr;
        recordName += yueStr;

        //添加上下文
        Aria.download(getContext()).load(strUrl);//读取下载地址

        //判断音频文件是否存在
        File file = new File(filePath);
        // A download starts only when no audio file exists yet, and both base folders are created
        // first so the download and the later recording have a place to go.
        if (!(file.exists() && file.isFile())) {
            //不存在，生成文件夹
            FileUtil.createFile(Constance.BASE_ONLINE_PATH, null);
            FileUtil.createFile(Constance.BASE_RECORD_PATH, null);
            startD();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A null tag means nothing is playing, so the downloaded pronunciation at filePath is
            // played.
            case R.id.iv_home_xch_detail_playrecord:
                Log.d(TAG, "开始录音");
                Object playTag = v.getTag();
                if (playTag == null) {
                    playMusic(filePath);
                    iv_home_xch_detail_playrecord.setImageResource(R.drawable.icon_zanting);

                }
                break;
            case R.id.tv_home_xch_detail_myrecord:
                Log.d(TAG, "开始播放录音");

                // The tag is the playing flag: null means idle and "" means the recording is
                // playing, so each press toggles between play and stop.
                Object playRecord = v.getTag();
                if (playRecord == null) {
                    v.setTag("");
                    playMusic(recordName);
                    tv_home_xch_detail_myrecord.setImageResource(R.drawable.icon_zanting);
                } else {
                    v.setTag(null);
                    PlayService playService = AppCache.getPlayService();
                    playService.stop();
                    tv_home_xch_detail_myrecord.setImageResource(R.drawable.icon_luyin_bofangluyin);
                }
                break;
            // Re-recording calls startRecord directly and does not touch recordType.
            case R.id.tv_home_xch_detail_resetrecord:
                Log.d(TAG, "重新录音");

                startRecord();
                break;
            case R.id.tv_home_xch_startRecord:
                clickStartRecord();
                break;
            // All three collect views share one handler: insert a row if none exists for this
            // vacID, otherwise only show a toast, so duplicates are not saved.
            case R.id.home_xch_collect:
            case R.id.tv_home_xch_detail_coll:
            case R.id.home_xch_detail_shoucang_linearLayout:
                //收藏数据
                List<VacabularyCollect> allVacColl = DataSupport.where("vacID= ?", "" + bean.getId()).find(VacabularyCollect.class);
                if (allVacColl.size() == 0) {
                    //未收藏，进入数据库,为已收藏状态
                    VacabularyCollect vacabularyCollect = new VacabularyCollect();
                    vacabularyCollect.setVacID(bean.getId());
                    vacabularyCollect.save();

                    iv_home_xch_detail_coll.setImageResource(R.drawable.icon_shoucang_checked);
                    tv_home_xch_detail_coll.setText(context.getResources().getString(R.string.app_home_xchdetail_alreadycollete));

                } else {
                    //已收藏，
                    Toast.makeText(context, context.getResources().getString(R.string.app_yishoucangtishi), Toast.LENGTH_SHORT).show();
                }


                break;

            default:

                break;
        }
    }

    /** 录音时 */
    int recordType = 0;
    /**
     * Polled by the TimeAsync background loop; true makes it leave its loop.
     */
    boolean isStop = false;

    /**
     * 点击录音按钮
     */
    public void clickStartRecord() {
        // recordType goes from 0 to 1 on the first press and is never reset, so later presses of
        // this button only stop. After stopRecord hides the button, only the reset button's
        // startRecord shows it again.
        switch (recordType) {
            case 0:
                recordType = 1;
                startRecord();//开始录音
                tv_end_record.setVisibility(View.VISIBLE);
                break;
            case 1:
                stopRecord();//停止录音
                tv_end_record.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Duration in milliseconds of the last prepared media, set by PlayEvent.onPrepare.
     */
    int maxProgress = 0;

    /**
     * 播放音频
     */
    public void playMusic(String musicName) {

        // The listener is set before play so this view's PlayEvent receives the callbacks of this
        // playback; it replaces whatever listener the shared service had.
        PlayService playService = AppCache.getPlayService();
        playService.setOnPlayEventListener(playEvent);
        playService.play(musicName);
    }

    public class PlayEvent implements OnPlayerEventListener {

        @Override
        public void onPrepare(MediaPlayer mediaPlayer) {
            maxProgress = mediaPlayer.getDuration();
        }

        @Override
        public void playError() {
            Log.d(TAG, "文件未下载");

        }

        @Override
        public void onPublish(int progress) {

        }


        @Override
        public void onComplete() {
            // Clearing the tag lets the next press on my-record start playback again instead of
            // stopping.
            tv_home_xch_detail_myrecord.setTag(null);
            tv_home_xch_detail_myrecord.setImageResource(R.drawable.icon_luyin_bofangluyin);
            iv_home_xch_detail_playrecord.setImageResource(R.drawable.icon_bofang);
        }
    }


    /**
     * 开始录音
     */
    public void startRecord() {
        // The flag must be false before execute(), or the new counter would leave its loop at
        // once.
        isStop = false;
        home_xch_linearLayout.setVisibility(View.INVISIBLE);
        tv_home_xch_startRecord.setVisibility(View.VISIBLE);
        tv_home_xch_startRecord.setText("录音中 00:00");
        tv_home_xch_startRecord.setBackgroundResource(R.drawable.btn_record_select);
        // A fresh task is needed each time because an AsyncTask can be executed only once.
        timerTask = new TimeAsync();
        timerTask.execute();


    }

    /**
     * 结束录音
     */
    public void stopRecord() {
        // Setting isStop ends the loop, and cancel(true) also interrupts a sleep in progress,
        // which the catch turns into a break.
        isStop = true;
        home_xch_linearLayout.setVisibility(View.VISIBLE);
        tv_home_xch_startRecord.setVisibility(View.INVISIBLE);
        if (timerTask != null) {
            timerTask.cancel(true);//结束录音
            timerTask = null;
        }

    }

    /**
     * The running timer task, or null when no recording is in progress.
     */
    TimeAsync timerTask;


    /**
     * 记录录音时长
     */
    public class TimeAsync extends AsyncTask<Void, Integer, Void> {
        /**
         * The record path is assigned to RecordingService before the service is started, so it
         * must be set at this point.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            RecordingService.mFilePath = recordName;
            //开始录音
            CantonApplication.getInstance().startService(new Intent(CantonApplication.getInstance(), RecordingService.class));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The count goes up before each one-second sleep and is published after it, so the
            // first update shows 00:01 after about a second.
            int time = 0;
            while (!isStop) {
                time++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                this.publishProgress(time);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values != null) {
                String minStr = "";
                String secStr = "";
                // For 75 seconds, min is 1, shown as "01", and sec is 15, giving "录音中 01:15"; from
                // 100 minutes on the minute part has three digits.
                int min = values[0] / 60;
                if (min < 10)
                    minStr = "0" + min;
                else
                    minStr = String.valueOf(min);
                int sec = values[0] % 60;
                if (sec < 10)
                    secStr = "0" + sec;
                else
                    secStr = String.valueOf(sec);
                tv_home_xch_startRecord.setText("录音中 " + minStr + ":" + secStr);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Reached only when the loop ends without cancellation; after cancel(true),
            // onCancelled runs instead.
            super.onPostExecute(aVoid);

            //录音停止
            CantonApplication.getInstance().stopService(new Intent(CantonApplication.getInstance(), RecordingService.class));
        }

        @Override
        protected void onCancelled() {
            // Both end paths stop RecordingService, so a recording ends however the timer stops.
            super.onCancelled();

            //录音停止
            CantonApplication.getInstance().stopService(new Intent(CantonApplication.getInstance(), RecordingService.class));
        }
    }


    /**
     * Any earlier task for the same URL is cancelled first, then a new one is started that saves
     * to filePath.
     */
    private void startD() {
        Aria.download(getContext())
                .load(strUrl)     //读取下载地址
                .cancel();
        Aria.download(getContext())
                .load(strUrl)
                .addHeader("groupName", "value")  //设置groupName 参数
                .setDownloadPath(filePath)  //下载路径
                .start();
        Log.d(TAG, "打开下载");
    }

    /**
     * This method and the other annotated methods below are called through the
     * DownloadListenerProxy, which matches them by name.
     */
    @Download.onPre
    protected void onPre(DownloadTask task) {
        //下载之前
        Log.d(TAG, "下载之前");
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        //开始下载
        Log.d(TAG, "开始下载");
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        if (task.getFileSize() == 0) {

        }
        Log.d(TAG, "文件下载中");
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {

    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        //停止下载
        Log.d(TAG, "停止下载");
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        //取消下载
        Log.d(TAG, "未下载完全，取消下载");
        File file = new File(filePath);
        if (!file.exists()) {
        }
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        //下载失败
        Log.d(TAG, "下载失败");

    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        //下载完成
        Log.d(TAG, "下载完成");
        // The MD5 of the file at the task's download path is logged to check the downloaded file.
        Log.d(TAG, "md5Code ==> " + CommonUtil.getFileMD5(new File(task.getDownloadPath())));

    }

    @Download.onNoSupportBreakPoint
    public void onNoSupportBreakPoint(DownloadTask task) {
        //不支持断点下载
    }
}
