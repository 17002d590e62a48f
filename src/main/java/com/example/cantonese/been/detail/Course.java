/*
 * LitePal model with one private name field and no accessors.
 */
package com.example.cantonese.been.detail;

import org.litepal.crud.DataSupport;

public class Course extends DataSupport {
    private String name;
}
