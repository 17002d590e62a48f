package com.example.cantonese.model;

import org.litepal.crud.DataSupport;

/**
 * LitePal model: one word of a home chapter (typeID is the chapter, xuhao its number in it).
 * CantonApplication seeds the table on first launch.
 */
public class Vacabulary extends DataSupport {
    private int id;
    private int typeID;//所属单元
    private int xuhao;//序号
    private String vacabulary_chinese;//汉语
    private String vacabulary_yueyu;//粤语
    private String vacabulary_yueyuduyin;//粤语读音

    /**
     * LitePal builds the rows it reads back through this constructor.
     */
    public Vacabulary() {
    }

    public Vacabulary(int typeID, int xuhao, String vacabulary_chinese, String vacabulary_yueyu, String vacabulary_yueyuduyin) {
        this.typeID = typeID;
        this.xuhao = xuhao;
        this.vacabulary_chinese = vacabulary_chinese;
        this.vacabulary_yueyu = vacabulary_yueyu;
        this.vacabulary_yueyuduyin = vacabulary_yueyuduyin;
    }

    public int getId() {
        return id;
    }

    public int getXuhao() {
        return xuhao;
    }

    public String getVacabulary_chinese() {
        return vacabulary_chinese;
    }

    public String getVacabulary_yueyu() {
        return vacabulary_yueyu;
    }

    public String getVacabulary_yueyuduyin() {
        return vacabulary_yueyuduyin;
    }
}
