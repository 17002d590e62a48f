package com.example.cantonese.model;

import org.litepal.crud.DataSupport;

/**
 * LitePal model: one initial (声母) or final (韵母) of the pronunciation table; letterType says
 * which half it belongs to.
 */
public class Pronunciation extends DataSupport {
    private int id;
    private String letterType;//声母或韵母
    private String letter;//字母
    private String le_pronunciation;//发音
    private String example_word;//例字

    /**
     * LitePal builds the rows it reads back through this constructor.
     */
    public Pronunciation() {
    }

    public Pronunciation(String letterType, String letter, String le_pronunciation, String example_word) {
        this.letterType = letterType;
        this.letter = letter;
        this.le_pronunciation = le_pronunciation;
        this.example_word = example_word;
    }

    public String getLetterType() {
        return letterType;
    }

    public String getLetter() {
        return letter;
    }

    public String getLe_pronunciation() {
        return le_pronunciation;
    }

    public String getExample_word() {
        return example_word;
    }
}
