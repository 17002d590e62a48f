/*
 * Callbacks that the player uses to report progress, errors, completion and readiness.
 */
package com.example.cantonese.music;

import android.media.MediaPlayer;

/**
 * 播放器事件监听器
 */
public interface OnPlayerEventListener {

    /**
     * 更新进度
     * @param progress
     */
    void onPublish(int progress);

    /**
     * 底层MediaPlayer发生错误
     */
    void playError();

    //mediaplayer完成播放时回调
    void onComplete();

    /**
     * Receives the MediaPlayer instance once it is prepared.
     */
    void onPrepare(MediaPlayer mediaPlayer);
}
