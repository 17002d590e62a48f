package com.example.cantonese.been.gropitem;

/**
 * One item of a course group list: type 1 is the group heading, type 2 an icon with its title.
 */
public class ItemIcon {
    private int type;
    private int iconId;
    private String title;
    private String address;//单元文件名，标题项为null

    public ItemIcon(int type, int iconId, String title, String address) {
        this.type = type;
        this.iconId = iconId;
        this.title = title;
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }
}
