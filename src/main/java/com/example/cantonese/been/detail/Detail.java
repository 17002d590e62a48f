/*
 * LitePal-persisted record of one word or phrase: its course name, type, order number, Mandarin
 * text, Cantonese text, pronunciation, example sentence, display number and English. Each
 * constructor fills only some of these fields and leaves the rest null or zero. The no-argument
 * constructor leaves every field unset, so values must then come from setters.
 */
package com.example.cantonese.been.detail;

import org.litepal.crud.DataSupport;

public class Detail extends DataSupport {
    private String courName;//所属课程

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    /**
     * typeID and courName are stored as plain values, and nothing in this class links them to
     * other records.
     */
    private int typeID;//所属类型
    private int xuhao;//序号
    private String command;//名词
    private String yue;//广东话
    private String pinYin;//拼音
    private String liJu;// 例句
    private int num;//页面上显示的编号
    private String english;//英文

    public Detail(){

    }

    /**
     * This fills command, yue and pinYin. num stays 0 and english stays null.
     */
    public Detail(String command, String yue, String pinYin) {
        this.command = command;
        this.yue = yue;
        this.pinYin = pinYin;
    }

    /**
     * A numbered phrase: Mandarin, English, Cantonese and its pronunciation.
     */
    public Detail(int num, String command, String english, String yue, String pinYin) {
        this.num = num;
        this.command = command;
        this.english = english;
        this.yue = yue;
        this.pinYin = pinYin;
    }

    /**
     * A numbered Cantonese text with its pronunciation.
     */
    public Detail(int num, String yue, String pinYin) {
        this.num = num;
        this.yue = yue;
        this.pinYin = pinYin;
    }

    /**
     * Note the order: the Cantonese text comes first and its gloss second, unlike
     * Detail(command, yue, pinYin).
     */
    public Detail(String yue, String command) {
        this.yue = yue;
        this.command = command;
    }

    public Detail(String yue) {
        this.yue = yue;
    }

    /**
     * num and english have getters but no setters, so they can only be given values through the
     * numbered constructors.
     */
    public int getNum() {
        return num;
    }

    public String getEnglish() {
        return english;
    }

    public String getCourName() {
        return courName;
    }

    public void setCourName(String courName) {
        this.courName = courName;
    }

    public int getXuhao() {
        return xuhao;
    }

    public void setXuhao(int xuhao) {
        this.xuhao = xuhao;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getLiJu() {
        return liJu;
    }

    public void setLiJu(String liJu) {
        this.liJu = liJu;
    }
}
