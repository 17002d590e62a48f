/*
 * Groups a list of ItemIcon entries under a course name, along with an index and an item count
 * that starts at 2. The constructor creates an empty list, and setItemSparse replaces it with
 * another.
 */
package com.example.cantonese.been.gropitem;

import java.util.ArrayList;
import java.util.List;

public class Grop {
    private String courseName;
    private List<ItemIcon> itemSparse;
    /**
     * itemCount copies DEFAULT when the object is built, so calling setDEFAULT later does not
     * change itemCount.
     */
    private int DEFAULT=2;
    private int itemCount=DEFAULT;

    private int index;

    public Grop(String courseName) {
        this.courseName = courseName;
        itemSparse = new ArrayList<>();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<ItemIcon> getItemSparse() {
        return itemSparse;
    }

    public void setItemSparse(ArrayList<ItemIcon> itemSparse) {
        this.itemSparse = itemSparse;
    }

    public int getDEFAULT() {
        return DEFAULT;
    }

    public void setDEFAULT(int DEFAULT) {
        this.DEFAULT = DEFAULT;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
