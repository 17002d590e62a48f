/*
 * Records microphone audio as AAC in an MPEG-4 container into the path held in the static
 * mFilePath. Each startService call stops any running recorder and begins a new one, and
 * stopService, through onDestroy, stops and releases it. The path is shared static state read on
 * every start, so it must be set before the command is sent; the service offers no binding.
 */
package com.example.cantonese.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.util.Log;

import com.example.cantonese.util.Constance;

import java.io.File;
import java.io.IOException;

/**
 * 录音服务: records the microphone into mFilePath from startService until stopService.
 * Callers set mFilePath before starting it.
 */
public class RecordingService extends Service {
    private static final String TAG = RecordingService.class.getSimpleName();

    public static final String BASE = Constance.BASE_RECORD_PATH;
    /**
     * Read at each start; a null path makes new File throw before any recorder is made.
     */
    public static String mFilePath;

    private MediaRecorder mRecorder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startRecording();
        return START_NOT_STICKY;
    }

    /**
     * Missing parent directories are created first so setOutputFile names a writable place; if
     * prepare or start fails, the recorder is released and nulled, so a later stop has nothing to
     * stop.
     */
    private void startRecording() {
        // a second start replaces the running recording
        stopRecording();
        File file = new File(mFilePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "录音失败", e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start (no data yet) throws; the file is unusable then
            Log.e(TAG, "停止录音失败", e);
        }
        mRecorder.release();
        mRecorder = null;
    }

    @Override
    public void onDestroy() {
        stopRecording();
        super.onDestroy();
    }
}
