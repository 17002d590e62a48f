/*
 * Exercises the music player under Robolectric, where ShadowMediaPlayer plays whatever media info
 * is registered; setUp gives PATH a 1000 ms length with no prepare delay. One test clicks
 * MusicActivity's buttons and reads its progress bar. The others drive PlayService directly,
 * through its start command and through the noisy-audio broadcast, recording its callbacks with
 * Events. Time moves only when run idles the main looper, so each assertion about progress or
 * completion follows a run call.
 */
package com.example.cantonese;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ProgressBar;

import com.example.cantonese.activity.MusicActivity;
import com.example.cantonese.music.Actions;
import com.example.cantonese.music.OnPlayerEventListener;
import com.example.cantonese.service.PlayService;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MusicActivity playing through PlayService, and PlayService's commands and events. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String PATH = Constance.BASE_PATH + "QQ.mp3";
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;

    @Before
    public void setUp() {
        // MediaInfo(1000, 0) registers a 1000 ms track that prepares at once. A path with no
        // entry, such as missing.mp3 below, ends in an error event.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(1000, 0));
        host = new Host();
    }

    /**
     * Advances the main looper's clock by ms, running the timers and player callbacks that fall
     * due in that span. run(0) only drains work that is already queued.
     */
    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void musicActivityPlaysPausesAndStops() {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class,
                new Intent(app, MusicActivity.class)).setup().get();
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        activity.findViewById(R.id.start).performClick();
        run(450);
        assertEquals(1000, bar.getMax());
        // Progress is checked against a range rather than an exact 450, so the test does not
        // depend on when the bar last refreshed.
        assertTrue(bar.getProgress() >= 200 && bar.getProgress() <= 450);
        activity.findViewById(R.id.pause).performClick();
        int paused = bar.getProgress();
        run(400);
        assertEquals(paused, bar.getProgress());
        // The pause button toggles, so this second click resumes and progress moves again.
        activity.findViewById(R.id.pause).performClick();
        run(400);
        assertTrue(bar.getProgress() > paused);
        activity.findViewById(R.id.stop).performClick();
        assertFalse(host.playService.isPlaying());
    }

    /** Records what the service reports. */
    static class Events implements OnPlayerEventListener {
        /**
         * Events are appended in arrival order, each followed by a space, so the assertions
         * compare whole sequences.
         */
        final StringBuilder log = new StringBuilder();

        /**
         * Progress ticks are ignored, which keeps the log to state changes.
         */
        public void onPublish(int progress) {
        }

        public void playError() {
            log.append("error ");
        }

        public void onComplete() {
            log.append("complete ");
        }

        public void onPrepare(MediaPlayer mediaPlayer) {
            log.append("prepare ");
        }
    }

    private void unplugHeadphones() throws Exception {
        // The broadcast is dispatched by idling the looper before host.runServices handles
        // whatever it started.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        run(0);
        host.runServices();
    }

    @Test
    public void playPauseCommandAndUnplugPausesButNeverResumes() throws Exception {
        PlayService service = host.playService;
        Events events = new Events();
        service.setOnPlayEventListener(events);
        // Play/pause with nothing loaded must not start playback.
        PlayService.startCommand(app, Actions.ACTION_MEDIA_PLAY_PAUSE);
        host.runServices();
        assertFalse(service.isPlaying());
        service.play(PATH);
        run(100);
        // Unplugging during playback pauses. The second unplug while paused must not resume, and
        // after 2000 ms, longer than the track, no completion has been logged.
        unplugHeadphones();
        assertFalse(service.isPlaying());
        unplugHeadphones();
        run(2000);
        assertFalse(service.isPlaying());
        assertEquals("prepare ", events.log.toString());
        // The command resumes from the pause. The rest of the track then ends within 2000 ms,
        // which logs complete.
        PlayService.startCommand(app, Actions.ACTION_MEDIA_PLAY_PAUSE);
        host.runServices();
        assertTrue(service.isPlaying());
        run(2000);
        assertEquals("prepare complete ", events.log.toString());
        unplugHeadphones();
        assertFalse(service.isPlaying());
    }

    @Test
    public void pauseWhilePreparingThenResumeThenCompletionAndError() {
        PlayService service = host.playService;
        Events events = new Events();
        service.setOnPlayEventListener(events);
        // MediaInfo(1000, 500) registers a 1000 ms track that takes 500 ms to prepare, so the
        // pause below lands while it is still preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("slow.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 500));
        service.play("slow.mp3");
        service.pause();
        assertFalse(service.isPlaying());
        // Resume is asked for before prepare finishes. 1700 ms covers 500 ms of preparing plus the
        // 1000 ms track.
        service.playPause();
        run(1700);
        assertEquals("prepare complete ", events.log.toString());
        // This path has no media info registered, so the error is logged at once, without running
        // the looper.
        service.play(Constance.BASE_PATH + "missing.mp3");
        assertEquals("prepare complete error ", events.log.toString());
    }
}
