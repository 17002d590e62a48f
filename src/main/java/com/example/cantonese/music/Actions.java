/*
 * Intent action strings for volume changes and media controls, shared as constants so that senders
 * and receivers match exactly.
 */
package com.example.cantonese.music;

public interface Actions {
    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";                     // 音量改变的广播
    String ACTION_MEDIA_PLAY_PAUSE = "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE";                  // 播放/暂停的广播
    String ACTION_MEDIA_NEXT = "me.wcy.music.ACTION_MEDIA_NEXT";                              // 下一首的广播
    String ACTION_MEDIA_PREVIOUS = "me.wcy.music.ACTION_MEDIA_PREVIOUS";                      // 上一首的广播
}
