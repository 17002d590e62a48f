/*
 * Test player screen for one fixed audio file under Constance.BASE_PATH. onCreate binds the views,
 * prepares the Music item and binds to PlayService. Once connected, the service is stored in
 * AppCache and this activity registers as its listener, so preparation sets the progress bar's
 * maximum to the track duration and each published position moves the bar. The start, stop and
 * pause buttons call the cached service, so they rely on the connection having completed first.
 * onDestroy unbinds and stops the service.
 */
package com.example.cantonese.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cantonese.music.AppCache;
import com.example.cantonese.music.Music;
import com.example.cantonese.music.OnPlayerEventListener;
import com.example.cantonese.service.PlayService;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

public class MusicActivity extends AppCompatActivity implements OnPlayerEventListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private final String TAG=MusicActivity.class.getSimpleName();
    private ServiceConnection mPlayServiceConnection;
    Music music=new Music();
    /**
     * Records whether the pause button last paused playback, so the same button alternates between
     * pausing and resuming.
     */
    boolean isPaused=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_music);

        ButterKnife.bind(this);

        music.setPath(Constance.BASE_PATH+"QQ.mp3");
        music.setFileName("QQ");

        bindService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayServiceConnection != null)
            unbindService(mPlayServiceConnection);

        // The service is stopped only if a connection has already stored it in AppCache.
        if (AppCache.getPlayService() != null)
            stopService(new Intent(this, PlayService.class));
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.start:
                AppCache.getPlayService().play(music);
                break;
            case R.id.stop:
                AppCache.getPlayService().stop();
                break;
            case R.id.pause:
                // The first press pauses and sets the flag; the next press clears it and calls
                // playPause to resume.
                if (!isPaused) {
                    AppCache.getPlayService().pause();
                    isPaused=true;
                }
                else {
                    isPaused=false;
                    AppCache.getPlayService().playPause();
                }
                break;
        }
    }

    private void bindService() {
        Intent intent=new Intent();
        intent.setClass(this,PlayService.class);
        mPlayServiceConnection=new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
        // PlayServiceConnection.onServiceConnected.
        bindService(intent,mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPrepare(MediaPlayer mediaPlayer) {
        // The bar's maximum is the duration as MediaPlayer reports it, in milliseconds.
        progressBar.setMax(mediaPlayer.getDuration());
    }

    @Override
    public void playError() {

    }

    @Override
    public void onPublish(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onComplete() {

    }

    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder to be PlayService's own PlayBinder.
            PlayService playService=((PlayService.PlayBinder)service).getService();
            AppCache.setPlayService(playService);
            // Registering here means onPrepare and onPublish can only reach this activity after
            // the connection exists.
            AppCache.getPlayService().setOnPlayEventListener(MusicActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
