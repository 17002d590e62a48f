package com.example.cantonese.model;

import org.litepal.crud.DataSupport;

/**
 * LitePal model: one collected word; vacID is the id of its Vacabulary row.
 */
public class VacabularyCollect extends DataSupport {
    private int id;
    private int vacID;

    /**
     * LitePal builds the rows it reads back through this constructor.
     */
    public VacabularyCollect() {
    }

    public int getId() {
        return id;
    }

    public int getVacID() {
        return vacID;
    }

    public void setVacID(int vacID) {
        this.vacID = vacID;
    }
}
