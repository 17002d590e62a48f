package com.example.cantonese.been.course;

import java.util.List;

/**
 * One course group of the "课程" asset, filled by Gson: its name and the asset names of its units.
 */
public class CrouseGrop {
    private String name;
    private List<String> address;

    public String getName() {
        return name;
    }

    public List<String> getAddress() {
        return address;
    }
}
