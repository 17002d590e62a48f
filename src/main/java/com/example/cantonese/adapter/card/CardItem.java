package com.example.cantonese.adapter.card;

/**
 * One card: the title it shows and the text behind it (the unit's asset name).
 */
public class CardItem {
    private String title;
    private String text;

    public CardItem(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
