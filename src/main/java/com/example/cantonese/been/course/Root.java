/*
 * Wraps a single list of CrouseGrop objects, which can be read and replaced through a getter and
 * setter.
 */
package com.example.cantonese.been.course;

import java.util.List;

public class Root {
   private List<CrouseGrop> crouseGrop;



    public void setCrouseGrop(List<CrouseGrop> crouseGrop) {
        this.crouseGrop = crouseGrop;
    }

    public List<CrouseGrop> getCrouseGrop() {
        return crouseGrop;
    }
}
