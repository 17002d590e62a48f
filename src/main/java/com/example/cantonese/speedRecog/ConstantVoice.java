/*
 * Intent extra keys for the speech recognizer: sound-cue keys, plus the grammar, NLU, output-file,
 * keyword and language keys that VoiceRecog.bindParams puts on each recognition intent.
 */
package com.example.cantonese.speedRecog;

public interface ConstantVoice {
    String EXTRA_SOUND_START = "sound_start";
    String EXTRA_SOUND_END = "sound_end";
    String EXTRA_SOUND_SUCCESS = "sound_success";
    String EXTRA_SOUND_ERROR = "sound_error";
    String EXTRA_SOUND_CANCEL = "sound_cancel";

    String EXTRA_GRAMMAR = "grammar";
    String EXTRA_NLU = "nlu";
    String EXTRA_OUTFILE = "outfile";
    String EXTRA_KEYWORD = "keyword";
    String EXTRA_LANGUAGE = "language";
}
