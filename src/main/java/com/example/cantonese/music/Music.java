package com.example.cantonese.music;

/**
 * A local audio file for PlayService.play(Music).
 */
public class Music {
    private String path;//文件路径
    private String fileName;//文件名

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
