/*
 * Image button that plays a clip when clicked and stops it when clicked again, using the view tag
 * as the toggle: null means idle, an empty string means playing. Without a progress view the clip
 * must already exist at allPaht. With one, a missing file is downloaded there through Aria while
 * the same clip is streamed from a text-to-speech address built from text. Playback goes through
 * the shared PlayService with PlayEvent as its listener, and the annotated download callbacks hide
 * the progress view when a download ends. setPlayButton resets the view before it is reused for
 * another clip.
 */
package com.example.cantonese.weight;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.example.cantonese.music.AppCache;
import com.example.cantonese.music.OnPlayerEventListener;
import com.example.cantonese.service.PlayService;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import java.io.File;

public class PlayVoiceView extends ImageView implements View.OnClickListener, PreView {


    private final String TAG = PlayVoiceView.class.getSimpleName();

    private static final int[] COLORS = {
            R.color.colorPrimaryTab};
    public static final String BasePath = Constance.BASE_PATH + "online" + File.separator;
    /**
     * True while a streamed clip plays, so playError knows whether to show the online error or
     * retry the local file.
     */
    boolean isOnline;
    /**
     * 根据文本生成
     */
    private String text;
    /**
     * 正在播放时显示的图案
     */
    private int iconIdSelect;
    /**
     * 停止播放时显示的图案
     */
    private int iconIdUnSelcet;
    /**
     * 音频存储位置
     */
    private String basepath;
    /**
     * 音频路径
     */
    private String allPaht;

    /**
     * Also the mode switch: non-null enables downloading missing files and streaming, null means
     * local files only.
     */
    private View circleProgress;
    /**
     * Clip duration in milliseconds from MediaPlayer, set when playback is prepared.
     */
    int maxProgress = 0;
    OnPlayClickLister onPlayClickLister;
    /**
     * Stream address; built from text on first online play and cleared by setPlayButton.
     */
    String onlinePath;
    String strUrl;
    PlayEvent playEvent = new PlayEvent();

    public PlayVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Registration lets Aria deliver this view's annotated download callbacks through the
        // generated listener proxy.
        Aria.download(this.getContext())
                .register();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBasepath() {
        return basepath;
    }

    public void setBasepath(String basepath) {
        this.basepath = basepath;
    }

    public String getAllPaht() {
        return allPaht;
    }

    public void setAllPaht(String allPaht) {
        this.allPaht = allPaht;
    }

    public int getIconIdSelect() {
        return iconIdSelect;
    }

    public void setIconIdSelect(int iconIdSelect) {
        this.iconIdSelect = iconIdSelect;
    }

    public int getIconIdUnSelcet() {
        return iconIdUnSelcet;
    }

    public void setIconIdUnSelcet(int iconIdUnSelcet) {
        this.iconIdUnSelcet = iconIdUnSelcet;
    }

    public View getCircleProgress() {
        return circleProgress;
    }

    public void setCircleProgress(View circleProgress) {
        this.circleProgress = circleProgress;
    }

    @Override
    public void onClick(View v) {
        Object ob = v.getTag();
        // A click with no tag and nothing to play does nothing.
        if (ob == null && (text != null || allPaht != null)) {
            playVoice();
        } else if (ob != null) {
            unClick();
        }
    }

    public void playVoice() {
        // The listener hears the click before any state changes here.
        if (onPlayClickLister != null)
            onPlayClickLister.onClick(this);
        if (allPaht == null) {
            // Example: basepath "/a/" and text "b.mp3" give "/a/b.mp3"; a path set through
            // setAllPaht is kept instead.
            allPaht = basepath + text;
        }
        File file = new File(allPaht);
        if (isRecordFileExit()) {
            // Play from disk when the file is there, or when there is no progress view, since
            // isRecordFileExit has already confirmed the file in that case.
            if (file.exists() || circleProgress == null) {
                isOnline = false;
                setTag("");
                PlayService playService = AppCache.getPlayService();
                playService.setOnPlayEventListener(playEvent);
                playService.play(allPaht);
                setImageResource(iconIdSelect);
            } else {
                // Cancel any earlier task for the same address, start the download to allPaht, and
                // stream meanwhile so playback does not wait for the file.
                init();
                startD();
                playOnline();
            }
        }
    }

    public void playOnline() {
        isOnline = true;
        PlayService playService = AppCache.getPlayService();
        if (onlinePath == null)
            onlinePath = "http://fanyi.baidu.com/gettts?lan=cte&text=" + text + "&spd=2&source=web.mp3";
        // An empty tag marks the playing state, so the next click stops the stream.
        setTag("");
        playService.setOnPlayEventListener(playEvent);
        playService.play(onlinePath);
        setImageResource(iconIdSelect);
    }

    @Override
    public void unClick() {
        setTag(null);
        PlayService playService = AppCache.getPlayService();
        // Stop only a service that exists and is playing.
        if (playService != null && playService.isPlaying())
            playService.stop();
        // A view with no select icon set keeps its current image.
        if (iconIdSelect != 0)
            setImageResource(iconIdUnSelcet);
    }

    public void setOnPlayClickListener(OnPlayClickLister onPlayClickListener) {
        this.onPlayClickLister = onPlayClickListener;
    }

    public interface OnPlayClickLister {
        void onClick(PlayVoiceView playVoiceView);
    }

    /**
     * 判断录音文件是否存在
     */
    public boolean isRecordFileExit() {
        File file = new File(allPaht);
        // Only local mode, with no progress view, needs the file; in online mode a missing file is
        // downloaded, so this returns true.
        if (circleProgress == null && (!file.exists() || !file.isFile())) {
            if (circleProgress == null) {
                unClick();
                Constance.showToast(getContext(), R.string.no_record);
            }
            return false;
        }
        return true;
    }

    public class PlayEvent implements OnPlayerEventListener {

        @Override
        public void onPrepare(MediaPlayer mp) {
            maxProgress = mp.getDuration();
        }

        @Override
        public void playError() {
            // A failed stream resets and warns. A failed local file is deleted and playVoice
            // retried: with a progress view this downloads it again, and without one
            // isRecordFileExit now fails and shows the no-record toast. If the file is already
            // gone, only the log line runs.
            if (isOnline) {
                unClick();
                Constance.showToast(getContext(), R.string.err_online_media);
            } else {
                File file = new File(allPaht);
                if (file.exists()) {
                    file.delete();
                    playVoice();
                }
            }
            Log.d(TAG, "文件未下载");
        }

        @Override
        public void onPublish(int progress) {
        }

        @Override
        public void onComplete() {
            unClick();
        }

    }

    public void downloadStart() {
    }

    public void downloadEnd(boolean isSuccess) {
        // Expects circleProgress to be set, which holds for downloads started here since startD
        // only runs when it is non-null.
        circleProgress.setVisibility(GONE);
        setVisibility(VISIBLE);
        if (!isSuccess)
            Constance.showToast(getContext(), R.string.fail_download);
    }

    private void startD() {
        if (strUrl == null)
            strUrl = "http://fanyi.baidu.com/gettts?lan=cte&text=" + text + "&spd=2&source=web.mp3";
        // The file is written to allPaht, so a later playVoice finds it and plays from disk.
        Aria.download(this.getContext())
                .load(strUrl)     //读取下载地址
                .addHeader("groupName", "value") //设置文件组头信息
                .setDownloadPath(allPaht)  //设置文件保存路径
                .start();
        downloadStart();
    }

    protected void init() {
        if (strUrl == null)
            strUrl = "http://fanyi.baidu.com/gettts?lan=cte&text=" + text + "&spd=2&source=web.mp3";
        // Cancelling first clears any task already known for this address before startD starts it
        // afresh.
        Aria.download(this.getContext()).load(strUrl);
        Aria.download(this.getContext()).load(strUrl).cancel();
    }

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

    }

    /**
     * Only failure and completion act; both end the download the same way apart from the failure
     * toast.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        downloadEnd(false);
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        downloadEnd(true);
    }

    @Download.onNoSupportBreakPoint
    public void onNoSupportBreakPoint(DownloadTask task) {
    }

    public void setPlayButton(PlayVoiceView playVoiceView, View view, int seleId, int unseleId, String path, String text) {
        // Cancel the previous clip's download, using the address stored on this view.
        if (strUrl != null)
            Aria.download(this.getContext()).load(strUrl).cancel();
        playVoiceView.unClick();
        // Clearing both addresses makes the next play rebuild them from the new text.
        strUrl = null;
        playVoiceView.setCircleProgress(view);  //view存在就说明是在线文件，不存在就是本地文件
        playVoiceView.setIconIdSelect(seleId);
        playVoiceView.setIconIdUnSelcet(unseleId);
        playVoiceView.setAllPaht(path);
        playVoiceView.setText(text);
        onlinePath = null;
    }
}
