/*
 * Shows one phrase card: Mandarin text, Cantonese text, its reading and sequence number, with
 * buttons to collect the card, record the user's voice and replay that recording, plus a
 * PlayVoiceView for the reference audio. Construction inflates the layout, binds views, fills them
 * from the Detail and derives two file paths from the Cantonese text. When no local copy exists,
 * it starts an Aria download of the reference MP3 from a text-to-speech URL. Playback goes through
 * the shared PlayService, whose events come back through PlayEvent, and recording runs
 * RecordingService while a TimeAsync counts seconds until isStop is set. Button states live in
 * view tags: null means off and an empty string means on.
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

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.example.cantonese.application.CantonApplication;
import com.example.cantonese.been.detail.Detail;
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

public class CardDetailView extends FrameLayout implements View.OnClickListener {

    private final String TAG = CardDetailView.class.getSimpleName();
    /**
     * Starts as the base directory; initData appends the file name once, and later reads and the
     * download target use the full path.
     */
    private String filePath = Constance.BASE_ONLINE_PATH; //播放音频的本地存储位置
    /**
     * Same scheme as filePath; TimeAsync hands this path to RecordingService, and the replay
     * button plays it.
     */
    private String recordName = Constance.BASE_RECORD_PATH; //录制音频的本地存储位置
    private String strUrl; //播放下载地址


    private TextView tv_end_record; //停止录音文字
    private RelativeLayout home_xch_collect; //收藏
    private Context context;
    private Detail bean; //当前的卡片实体


    private LinearLayout linear_collect; //收藏按钮
    private TextView tv_home_xch_detail_coll; //收藏文字
    private ImageView iv_home_xch_detail_coll; //收藏图片


    /**
     * Inflation must come before initUI, because initUI finds child views in the inflated layout,
     * and initClick needs the views initUI binds. The collect query uses the Cantonese text as a
     * LIKE pattern, and any saved match marks the card as collected, so the later toggle in
     * onClick starts from the right state.
     */
    public CardDetailView(@NonNull Context context, Detail currentCard) {
        super(context);
        this.context = context;
        this.bean = currentCard;
        LayoutInflater.from(context).inflate(R.layout.view_carddetail, this);
        initUI();
        initClick();
        if (currentCard != null && bean.getYue() != null) {
            List<Detail> mAllVacColl = DataSupport.where("yue like ?", currentCard.getYue()).find(Detail.class);
            if (mAllVacColl != null && mAllVacColl.size() > 0) {
                iv_home_xch_detail_coll.setImageResource(R.drawable.alreadycoll);
                iv_home_xch_detail_coll.setTag("");
                tv_home_xch_detail_coll.setText(context.getResources().getString(R.string.app_home_xchdetail_alreadycollete));

            }
        }

    }

    /**
     * These two constructors neither inflate nor bind views, so fields stay null and onClick or
     * startRecord would fail on a view built this way.
     */
    public CardDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public CardDetailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    private void initClick() {
        home_xch_collect.setOnClickListener(this); //收藏

        tv_home_xch_startRecord.setOnClickListener(this); //开始录音
        tv_home_xch_detail_resetrecord.setOnClickListener(this); //重新录音
        tv_home_xch_detail_myrecord.setOnClickListener(this); //播放录音
        linear_collect.setOnClickListener(this);

    }


    private LinearLayout home_xch_linearLayout; //按钮区域

    ImageView tv_home_xch_detail_resetrecord, tv_home_xch_detail_myrecord; //重新录音、播放录音

    PlayVoiceView iv_home_xch_detail_playrecord; //播放原音
    private TextView tv_home_xch_startRecord; //开始录音


    /**
     * Runs setPlayButton and initData as its last steps, so it sets both file paths and may start
     * the download during construction.
     */
    private void initUI() {

        TextView tv_home_xch_detail_chinsesvac = (TextView) findViewById(R.id.tv_home_xch_detail_chinsesvac);  //普通话
        TextView tv_home_xch_detail_yueyu = (TextView) findViewById(R.id.tv_home_xch_detail_yueyu);  //粤语
        TextView tv_home_xch_detail_yueyuduyin = (TextView) findViewById(R.id.tv_home_xch_detail_yueyuduyin); //粤语读音
        TextView tv_home_xch_detail_num2 = (TextView) findViewById(R.id.tv_home_xch_detail_num2); //纯数字


        tv_end_record = (TextView) findViewById(R.id.tv_end_record); //停止录音


        home_xch_collect = (RelativeLayout) findViewById(R.id.home_xch_collect); //收藏
        linear_collect = (LinearLayout) findViewById(R.id.linear_collect); //收藏
        iv_home_xch_detail_coll = (ImageView) findViewById(R.id.iv_home_xch_detail_coll); //收藏图标
        tv_home_xch_detail_coll = (TextView) findViewById(R.id.tv_home_xch_detail_coll); //收藏文字


        home_xch_linearLayout = (LinearLayout) findViewById(R.id.home_xch_linearLayout);

        String zi = bean.getYue(); //粤语 文字
        // Example: yue "你好" gives BasePath + "你好.mp3"; '/' becomes '_' as in initData.
        String allPath = PlayVoiceView.BasePath + zi.replaceAll("/", "_") + ".mp3";
        iv_home_xch_detail_playrecord = (PlayVoiceView) findViewById(R.id.iv_home_xch_detail_playrecord); //播放原音
        // The reference player gets the paused and play icons, the derived local MP3 path and the
        // Cantonese text, and it uses the Mandarin text view for its progress.
        setPlayButton(iv_home_xch_detail_playrecord, tv_home_xch_detail_chinsesvac, R.drawable.icon_zanting, R.drawable.icon_bofang, allPath, zi);
        tv_home_xch_detail_myrecord = (ImageView) findViewById(R.id.tv_home_xch_detail_myrecord);
        tv_home_xch_detail_resetrecord = (ImageView) findViewById(R.id.tv_home_xch_detail_resetrecord);


        tv_home_xch_startRecord = (TextView) findViewById(R.id.tv_home_xch_startRecord);

        tv_home_xch_detail_chinsesvac.setText(bean.getCommand());//普通话
        tv_home_xch_detail_yueyu.setText(bean.getYue());//粤语
        tv_home_xch_detail_yueyuduyin.setText(bean.getPinYin());//粤语读音
        tv_home_xch_detail_num2.setText("" + bean.getXuhao());//序号

        String yueStr = tv_home_xch_detail_yueyu.getText().toString(); //当前广东话
        initData(yueStr);
    }

    public void setPlayButton(PlayVoiceView mPlayButton, View mTvRecord, int select, int unSelect, String path, String name) {
        mPlayButton.setCircleProgress(mTvRecord);
        mPlayButton.setIconIdSelect(select);
        mPlayButton.setIconIdUnSelcet(unSelect);
        mPlayButton.setAllPaht(path);
        mPlayButton.setText(name);
        mPlayButton.setOnPlayClickListener(new PlayVoiceView.OnPlayClickLister() {
            @Override
            public void onClick(PlayVoiceView playVoiceView) {
                //单击事件
            }
        });

    }

    /**
     * The URL keeps the raw text, including any '/', because the replacement happens after it is
     * built. Example: text "a/b" gives filePath BASE_ONLINE_PATH + "a_b.mp3" and recordName
     * BASE_RECORD_PATH + "a_b.mp3". Also creates playEvent, so playMusic before this call would
     * register a null listener.
     */
    public void initData(String yueStr) {
        playEvent = new PlayEvent();
        strUrl = "http://fanyi.baidu.com/gettts?lan=cte&text=" + yueStr + "&spd=2&source=web.mp3";

        //将 / 替换为 _
        yueStr = yueStr.replaceAll("/", "_");

        yueStr = yueStr + ".mp3";
        filePath += yueStr; //添加下载路径，后期为存储路径
        recordName += yueStr; //录音名字


        Aria.download(getContext()).load(strUrl);

        //下载
        File file = new File(filePath);
        // The download runs only when no regular file is at filePath, so a file already there is
        // reused.
        if (!file.exists() || !file.isFile()) {
            FileUtil.createFile(Constance.BASE_ONLINE_PATH, null);
            FileUtil.createFile(Constance.BASE_RECORD_PATH, null);
            startD();
        }
    }


    /**
     * Tags act as toggles: for the replay button, null plays recordName and sets "", while ""
     * stops the service and clears the tag. PlayEvent.onComplete also clears it, so the next click
     * plays again.
     */
    @Override
    public void onClick(View v) {
        Object obj;
        switch (v.getId()) {

            case R.id.iv_home_xch_detail_playrecord:  //播放原音

                Log.d(TAG, "开始播放声音");

                obj = v.getTag();
                if (obj == null) {
                    playMusic(filePath);
                    iv_home_xch_detail_playrecord.setImageResource(R.drawable.icon_zanting);
                }

                break;

            case R.id.tv_home_xch_detail_myrecord:  //播放录音


                Log.d(TAG, "开始播放录音");

                obj = v.getTag();
                if (obj == null) {
                    v.setTag("");
                    playMusic(recordName);
                    tv_home_xch_detail_myrecord.setImageResource(R.drawable.icon_zanting);
                } else {
                    v.setTag(null);
                    AppCache.getPlayService().stop();
                    tv_home_xch_detail_myrecord.setImageResource(R.drawable.icon_luyin_bofangluyin);
                }

                break;

            case R.id.tv_home_xch_detail_resetrecord:  //重新录音
                Log.d(TAG, "重新录音");
                startRecord();
                break;

            case R.id.tv_home_xch_startRecord:   //开始录音
                clickStartRecord();
                break;
            case R.id.linear_collect: //收藏
                obj = iv_home_xch_detail_coll.getTag();
                // Not collected, so save() inserts the Detail through LitePal. In the other
                // branch, every row whose yue matches is deleted, and clearSavedState makes the
                // next save() insert a new row instead of updating the deleted one.
                if (obj == null) {

                    iv_home_xch_detail_coll.setTag("");
                    bean.save();
                    iv_home_xch_detail_coll.setImageResource(R.drawable.alreadycoll);
                    tv_home_xch_detail_coll.setText(context.getResources().getString(R.string.app_home_xchdetail_alreadycollete));


                } else {

                    iv_home_xch_detail_coll.setTag(null);
                    DataSupport.deleteAll(Detail.class, "yue like ?", bean.getYue());
                    bean.clearSavedState();
                    iv_home_xch_detail_coll.setImageResource(R.drawable.coll);
                    tv_home_xch_detail_coll.setText(context.getResources().getString(R.string.app_home_xchdetail_nocollete));

                }
                break;

        }
    }


    /**
     * Record button state: 0 means idle, and clickStartRecord then shows the stop text, switches
     * to 1 and starts recording; 1 means recording, and a click then stops it.
     */
    int recordType = 0;


    /**
     * 点击录音
     */
    public void clickStartRecord() {
        switch (recordType) {
            case 0:  //点击了录音按钮

                tv_end_record.setVisibility(View.VISIBLE);
                recordType = 1;
                startRecord();


                break;
            case 1: //点击了录音停止

                tv_end_record.setVisibility(View.GONE);
                stopRecord();


                break;

        }
    }


    private PlayEvent playEvent;

    /**
     * 播放音乐
     */
    public void playMusic(String path) {
        // Registers this view's listener on every call, because the PlayService is shared and
        // another caller may have replaced it.
        PlayService mPlayService = AppCache.getPlayService();
        mPlayService.setOnPlayEventListener(playEvent);
        mPlayService.play(path);
    }


    /**
     * Written on the UI thread and polled by TimeAsync.doInBackground once per loop, which ends
     * the counting loop at its next check.
     */
    boolean isStop = false;


    /**
     * onPrepare stores the clip duration from MediaPlayer, in milliseconds, in maxProgress.
     * onComplete resets both play icons and the replay tag, so finishing playback puts the buttons
     * back in their idle state.
     */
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
        public void onComplete() { //播放完成
            tv_home_xch_detail_myrecord.setTag(null);
            tv_home_xch_detail_myrecord.setImageResource(R.drawable.icon_luyin_bofangluyin);
            iv_home_xch_detail_playrecord.setImageResource(R.drawable.icon_bofang);
        }
    }

    public class TimeAsync extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The static path must be set before the service starts, so the recording is written
            // to this card's file.
            RecordingService.mFilePath = recordName;
            CantonApplication.getInstance().startService(new Intent(CantonApplication.getInstance(), RecordingService.class));
        }

        @Override
        protected Void doInBackground(Void... voids) {

            int i = 0;
            // Each pass sleeps one second and then publishes the count, so values are elapsed
            // whole seconds. cancel(true) from stopRecord interrupts the sleep and returns at
            // once.
            while (true) {
                if (isStop == false) {
                    i++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                        return null;
                    }
                    publishProgress(i);

                } else {
                    break;
                }

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values != null) {
                String m = "";
                String s = "";
                // Example: 125 seconds gives min 2 and second 5, shown as "录音中 02:05". Minutes
                // have no upper bound, so 6000 seconds shows "100:00".
                int min = values[0] / 60;
                if (min < 10) {
                    m = "0" + min;
                } else {
                    m = String.valueOf(min);
                }

                int second = values[0] % 60;
                if (second < 10) {
                    s = "0" + second;
                } else {
                    s = String.valueOf(second);
                }

                tv_home_xch_startRecord.setText("录音中 " + m + ":" + s);
            }


        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A cancelled AsyncTask gets onCancelled instead of this method, so both paths stop
            // the service to end recording either way.
            CantonApplication.getInstance().stopService(new Intent(CantonApplication.getInstance(), RecordingService.class));
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
            CantonApplication.getInstance().stopService(new Intent(CantonApplication.getInstance(), RecordingService.class));
        }
    }

    TimeAsync timerTask;

    /**
     * Clears isStop before starting, otherwise the new loop would exit on its first check. A new
     * TimeAsync is built each time because an AsyncTask can execute only once.
     */
    public void startRecord() {
        isStop = false;
        home_xch_linearLayout.setVisibility(View.INVISIBLE);
        tv_home_xch_startRecord.setVisibility(View.VISIBLE);
        tv_home_xch_startRecord.setText("录音中 00:00");
        tv_home_xch_startRecord.setBackgroundResource(R.drawable.btn_record_select);
        timerTask = new TimeAsync();
        timerTask.execute();
    }


    int maxProgress = 0;

    /**
     * Sets isStop before cancelling, so the loop also stops if the interrupt arrives between
     * sleeps. Cancelling leads to onCancelled, which stops RecordingService.
     */
    public void stopRecord() {
        isStop = true;
        home_xch_linearLayout.setVisibility(View.VISIBLE);
        tv_home_xch_startRecord.setVisibility(View.INVISIBLE);
        if (timerTask != null) {
            timerTask.cancel(true);
            timerTask = null;
        }
    }


    /**********************
     * ******Aria下载**********
     ***********************/


    private void startD() {
        // Cancelling first removes any task already registered for this URL, so the fresh task
        // below writes to filePath.
        Aria.download(getContext()).load(strUrl).cancel(); //取消已经下载的任务
        Aria.download(getContext())
                .load(strUrl)     //读取下载地址
                .addHeader("groupName", "value")
                .setDownloadPath(filePath) //设置文件保存的完整路径
                .start();   //启动下载
        Log.d(TAG, "打开下载");
    }

    /**
     * These annotated methods are called by name from CardDetailView$$DownloadListenerProxy, so
     * renaming one or changing its parameters means the proxy must change to match.
     */
    @Download.onPre
    protected void onPre(DownloadTask task) { //启动下载前
        Log.d(TAG, "下载之前");
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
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
        Log.d(TAG, "停止下载");
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        Log.d(TAG, "未下载完全，取消下载");
        File f = new File(filePath);
        if (!f.exists()) {
        }
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        Log.d(TAG, "下载失败");
    }


    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Log.d(TAG, "下载完成");
        // Logs the MD5 of the file at the task's download path, which can be compared against the
        // local copy at filePath.
        Log.d(TAG, "md5Code ==> " + CommonUtil.getFileMD5(new File(task.getDownloadPath())));
    }

    @Download.onNoSupportBreakPoint
    public void onNoSupportBreakPoint(DownloadTask task) {
    }


}
