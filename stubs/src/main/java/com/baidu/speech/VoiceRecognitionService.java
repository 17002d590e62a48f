// Stand-in for Baidu's cloud VoiceRecognitionService. The cloud recognizer is not rebuilt here:
// every start of listening is answered with a network error; cancel and stop have nothing to end.
package com.baidu.speech;

import android.content.Intent;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.util.Log;

public class VoiceRecognitionService extends RecognitionService {
    private static final String TAG = "VoiceRecognitionService";

    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        try {
            listener.error(SpeechRecognizer.ERROR_NETWORK);
        } catch (RemoteException e) {
            // the client has gone away
            Log.w(TAG, "error not delivered", e);
        }
    }

    @Override
    protected void onCancel(Callback listener) {
    }

    @Override
    protected void onStopListening(Callback listener) {
    }
}
