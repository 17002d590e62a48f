/*
 * Callback through which VoiceRecog delivers the joined recognition text or a Chinese error
 * description to its caller.
 */
package com.example.cantonese.speedRecog;

public interface RecongListener {
    void onResult(String result);

    void onError(String type);
}
