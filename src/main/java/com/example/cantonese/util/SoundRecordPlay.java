/*
 * Holds only a log tag, a recording flag that starts true, and a paused-time value that starts at
 * zero.
 */
package com.example.cantonese.util;

public class SoundRecordPlay {

    private static final String TAG = SoundRecordPlay.class.getSimpleName();
    private boolean mStartRecoding = true;
    long timeWhenPaused = 0;

}
