package com.example.cantonese.model;

/**
 * One content card of the entertainment tab.
 */
public class Amuse {
    private String content;

    public Amuse(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
