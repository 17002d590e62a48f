/*
 * An immutable pair of strings, set once in the constructor and read back through two getters,
 * with no other logic.
 */
package com.example.cantonese.model;

/**
 * 每日一句: the Cantonese sentence and its translation (译文).
 */
public class DaySentenceItem {
    private String daySentence;
    private String daySentence_yiwen;

    public DaySentenceItem(String daySentence, String daySentence_yiwen) {
        this.daySentence = daySentence;
        this.daySentence_yiwen = daySentence_yiwen;
    }

    public String getDaySentence() {
        return daySentence;
    }

    public String getDaySentence_yiwen() {
        return daySentence_yiwen;
    }
}
