/*
 * Drives RecogActivity with Robolectric's ShadowSpeechRecognizer. The start button must create a
 * recognizer asked for cmn-Hans-CN, and results and errors fed to it are appended to the log text
 * view. An error still reaches the log after the stop button, and destroying the activity must
 * destroy the recognizer.
 */
package com.example.cantonese;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.example.cantonese.activity.RecogActivity;
import com.xinxiu.StudyCantonese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RecogActivity: start and stop recognition, results and errors in the log. */
@RunWith(RobolectricTestRunner.class)
public class RecogTest {

    @Test
    public void resultsAndErrorsAreAppendedToTheLog() {
        ActivityController<RecogActivity> controller = Robolectric.buildActivity(RecogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecogActivity.class)).setup();
        RecogActivity activity = controller.get();
        activity.findViewById(R.id.btn_start).performClick();
        // Idling the main looper runs any work the click posted before the latest recognizer is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("cmn-Hans-CN", recognizer.getLastRecognizerIntent().getStringExtra("language"));
        Bundle results = new Bundle();
        // Two candidates are given; the expected log shows them joined with no separator.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("你好", "你号")));
        recognizer.triggerOnResults(results);
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        activity.findViewById(R.id.btn_stop).performClick();
        // An error that arrives after stop is still logged.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        // Each entry starts on a new line, so the log text begins with a line break.
        assertEquals("\n你好你号\n没有匹配的识别结果\n网络问题", ((TextView) activity.findViewById(R.id.txtLog)).getText().toString());
        controller.destroy();
        assertTrue(recognizer.isDestroyed());
    }
}
