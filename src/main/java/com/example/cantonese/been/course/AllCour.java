package com.example.cantonese.been.course;

/**
 * One entry of the course grid: type 0 banner, 1 heading, 2 course group with its icon.
 */
public class AllCour {
    private int type;
    private String name;
    private int iconId;

    /**
     * Leaves iconId at 0, for entries that show no icon.
     */
    public AllCour(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public AllCour(int type, String name, int iconId) {
        this.type = type;
        this.name = name;
        this.iconId = iconId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
