package com.example.cantonese.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.example.cantonese.music.Actions;
import com.example.cantonese.music.Music;
import com.example.cantonese.music.NoisyAudioStreamReceiver;
import com.example.cantonese.music.OnPlayerEventListener;

/**
 * 音频播放服务: one MediaPlayer shared by every screen (bound, and reached through AppCache).
 * Events go to the one listener set last; it may be null.
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final long TIME_UPDATE = 200L;

    private final MediaPlayer mPlayer = new MediaPlayer();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final NoisyAudioStreamReceiver mNoisyReceiver = new NoisyAudioStreamReceiver();
    private OnPlayerEventListener mListener;
    private int mState = STATE_IDLE;
    /**
     * True once onPrepared ran for the current source, so a pause during preparing can resume.
     */
    private boolean mPrepared;
    private boolean mNoisyRegistered;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * Sends an action (e.g. Actions.ACTION_MEDIA_PLAY_PAUSE) to the service through startService.
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
    }

    /**
     * 拔出耳机时暂停: the receiver toggles play/pause, so it is registered only while preparing or
     * playing and an unplug never starts audio. The system sends this broadcast, which a
     * not-exported receiver still gets.
     */
    private void updateNoisyReceiver() {
        if (isPlaying() == mNoisyRegistered) {
            return;
        }
        mNoisyRegistered = isPlaying();
        if (!mNoisyRegistered) {
            unregisterReceiver(mNoisyReceiver);
            return;
        }
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mNoisyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNoisyReceiver, filter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Actions.ACTION_MEDIA_PLAY_PAUSE.equals(intent.getAction())) {
            playPause();
        }
        return START_NOT_STICKY;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }

    public void play(Music music) {
        play(music.getPath());
    }

    /**
     * Plays a local file or a URL; playback starts once the player is prepared.
     */
    public void play(String path) {
        mHandler.removeCallbacks(mPublishRunnable);
        mPrepared = false;
        try {
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
            mState = STATE_PREPARING;
            updateNoisyReceiver();
        } catch (Exception e) {
            // IOException, IllegalArgumentException (bad path) and the like
            e.printStackTrace();
            mPlayer.reset();
            mState = STATE_IDLE;
            updateNoisyReceiver();
            if (mListener != null) {
                mListener.playError();
            }
        }
    }

    /**
     * Pauses while playing, resumes while paused; does nothing otherwise.
     */
    public void playPause() {
        if (isPlaying()) {
            pause();
        } else if (mState == STATE_PAUSE) {
            resume();
        }
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        if (mState == STATE_PLAYING) {
            mPlayer.pause();
            mHandler.removeCallbacks(mPublishRunnable);
        }
        mState = STATE_PAUSE;
        updateNoisyReceiver();
    }

    private void resume() {
        if (mPrepared) {
            start();
        } else {
            mState = STATE_PREPARING;
        }
        updateNoisyReceiver();
    }

    public void stop() {
        mHandler.removeCallbacks(mPublishRunnable);
        mPlayer.reset();
        mState = STATE_IDLE;
        mPrepared = false;
        updateNoisyReceiver();
    }

    /**
     * True while preparing or playing.
     */
    public boolean isPlaying() {
        return mState == STATE_PREPARING || mState == STATE_PLAYING;
    }

    private void start() {
        mPlayer.start();
        mState = STATE_PLAYING;
        mHandler.post(mPublishRunnable);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mListener != null) {
            mListener.onPrepare(mp);
        }
        // A pause during preparing keeps the player prepared but not started.
        if (mState == STATE_PREPARING) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mPublishRunnable);
        mState = STATE_IDLE;
        mPrepared = false;
        updateNoisyReceiver();
        if (mListener != null) {
            mListener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mHandler.removeCallbacks(mPublishRunnable);
        mPlayer.reset();
        mState = STATE_IDLE;
        mPrepared = false;
        updateNoisyReceiver();
        if (mListener != null) {
            mListener.playError();
        }
        // handled: no onCompletion after an error
        return true;
    }

    /**
     * 更新播放进度, every TIME_UPDATE ms while playing.
     */
    private final Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState == STATE_PLAYING) {
                if (mListener != null) {
                    mListener.onPublish(mPlayer.getCurrentPosition());
                }
                mHandler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mPublishRunnable);
        mState = STATE_IDLE;
        updateNoisyReceiver();
        mPlayer.release();
        super.onDestroy();
    }
}
