package com.example.cantonese.model;

/**
 * One chapter of the home word list; mId is the typeID of its Vacabulary rows.
 */
public class ChapterItem {
    private int mId;
    private String chapterName;
    private int imageSrc;
    private String chapterIntroduce;

    public ChapterItem(int mId, String chapterName, int imageSrc, String chapterIntroduce) {
        this.mId = mId;
        this.chapterName = chapterName;
        this.imageSrc = imageSrc;
        this.chapterIntroduce = chapterIntroduce;
    }

    public int getmId() {
        return mId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public String getChapterIntroduce() {
        return chapterIntroduce;
    }
}
