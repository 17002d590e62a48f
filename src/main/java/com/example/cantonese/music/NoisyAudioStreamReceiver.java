/*
 * Turns any broadcast it receives into a play/pause toggle command for PlayService.
 */
package com.example.cantonese.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.cantonese.service.PlayService;

/**
 * 拔出耳机时 暂停播放
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    /**
     * The intent's action is never checked, so any broadcast registered for this receiver toggles
     * playback.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService.startCommand(context, Actions.ACTION_MEDIA_PLAY_PAUSE);
    }

}
