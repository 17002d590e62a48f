/*
 * Wraps an Android SpeechRecognizer bound to Baidu's VoiceRecognitionService and acts as that
 * recognizer's RecognitionListener. startASR builds an intent through bindParams (grammar asset,
 * the static language, a PCM output file under Constance.BASE_PATH, NLU and a wake keyword) and
 * starts listening, while stopLister, cancle and detroyASR end or release the session. Most
 * recognizer callbacks only log. onResults joins the candidate list into one string, and onError
 * maps the error code to a Chinese message; both forward to the RecongListener given to
 * setListener. The static language field is shared by every instance and read at each start, so it
 * must be set before startASR.
 */
package com.example.cantonese.speedRecog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.baidu.speech.VoiceRecognitionService;
import com.example.cantonese.util.Constance;

import java.util.ArrayList;

public class VoiceRecog implements RecognitionListener {
    private SpeechRecognizer speechRecognizer;
    private final String TAG = VoiceRecog.class.getSimpleName();
    /**
     * Stays null until setListener is called; onError and onResults check for null before
     * forwarding, so results are dropped rather than failing.
     */
    private RecongListener listener;
    /**
     * Static and mutable, so a change made through any instance affects all of them; bindParams
     * reads it on every startASR, so the new value applies from the next start.
     */
    public static String language="cmn-Hans-CN";
    public static final String CMN_LANGUAGE="cmn-Hans-CN";
    public static final String YUE_LANGUAGE="yue-Hans-CN";
    public static final String SICHUAN="sichuan-Hans-CN";

    public void setListener(RecongListener listener) {
        this.listener = listener;
    }
    public static final String ENGLISH="en-GB";

    /**
     * Registering this object as the listener routes every recognizer callback to the methods
     * below; the recognizer is created once and reused by each startASR.
     */
    public VoiceRecog(Context context) {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context,
                new ComponentName(context, VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(this);

    }
    public void startASR() {
        Intent intent = new Intent();
        bindParams(intent);
        speechRecognizer.startListening(intent);
    }

    /**
     * stopListening ends audio capture but lets recognition finish, so onResults or onError can
     * still arrive; cancle additionally calls cancel, which discards the session.
     */
    public void stopLister(){
        speechRecognizer.stopListening();
    }

    public void cancle() {
        speechRecognizer.stopListening();
        speechRecognizer.cancel();
    }

    /**
     * Once destroyed, the recognizer cannot start again; a new VoiceRecog is needed for further
     * recognition.
     */
    public void detroyASR() {
        speechRecognizer.destroy();
    }


    /**
     * Every session is given the same output file name, MMM.pcm, under Constance.BASE_PATH.
     */
    public void bindParams(Intent intent) {
        // 设置本地语法文件
        intent.putExtra(ConstantVoice.EXTRA_GRAMMAR, "assets:///baidu_speech_grammar.bsg");
        intent.putExtra(ConstantVoice.EXTRA_LANGUAGE,language);
        // 音频结果保存到路径
        intent.putExtra(ConstantVoice.EXTRA_OUTFILE,
                Constance.BASE_PATH+"MMM"+".pcm");
        intent.putExtra(ConstantVoice.EXTRA_NLU, "enable");
        // 唤醒关键词
        intent.putExtra(ConstantVoice.EXTRA_KEYWORD, "小王你好");
    }


    @Override
    public void onReadyForSpeech(Bundle params) {
        Log.d("自定义标签", "类名==MainActivity方法名==onReadyForSpeech=====:");
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.d("自定义标签", "类名==MainActivity方法名==onBeginningOfSpeech=====:");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.d("自定义标签", "类名==MainActivity方法名==onRmsChanged=====:" + rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        Log.d("自定义标签", "类名==MainActivity方法名==onBufferReceived=====:");

    }

    @Override
    public void onEndOfSpeech() {
        Log.d("自定义标签", "类名==MainActivity方法名==onEndOfSpeech=====:");
    }

    @Override
    public void onError(int error) {

        // Error codes not listed below leave the builder empty, so the listener receives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
        }
        Log.d(TAG, sb.toString());
        if(listener!=null){
            listener.onError(sb.toString());
        }

    }

    @Override
    public void onResults(Bundle results) {
        // The candidate list may be missing from the bundle; both later steps guard against null.
        ArrayList<String> nbest = results.getStringArrayList(
                SpeechRecognizer.RESULTS_RECOGNITION);
        if (nbest != null) {
            Log.e("自定义标签", "类名==MainActivity方法名==onResults=====nbest:" +nbest);
        }
        // Candidates are appended with no separator, e.g. ["你好", "你号"] becomes "你好你号"; a missing
        // list yields an empty string that is still forwarded.
        StringBuffer stringBuffer=new StringBuffer();
        if (nbest != null) {
            for(String ss:nbest){
                stringBuffer.append(ss);
            }
        }
        if(listener!=null){
            listener.onResult(stringBuffer.toString());
        }

    }

    @Override
    public void onPartialResults(Bundle results) {
        ArrayList<String> nbest = results.getStringArrayList(
                SpeechRecognizer.RESULTS_RECOGNITION);
        if (nbest != null) {
            Log.d("自定义标签", "类名==MainActivity方法名==onPartialResults=====nbest:" + nbest);
        }
        // Partial results are only logged, never forwarded to the listener.
        float[] array = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        if (array != null) {
            Log.d("自定义标签", "类名==MainActivity方法名==onPartialResults=====array:" + array.toString());
        } else {
            Log.d("自定义标签", "类名==MainActivity方法名==onPartialResults=====array:为空");
        }
        // The "origin_result" key is read from the Baidu service's bundle and is only logged.
        String json = results.getString("origin_result");
        Log.d("自定义标签", "类名==MainActivity方法名==onPartialResults=====:" + json);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        Log.d("自定义标签", "类名==MainActivity方法名==onEvent=====:" + eventType);

    }
}
