/*
 * Shows an empty screen: onCreate only calls the base class and sets no content view.
 */
package com.example.cantonese.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.cantonese.base.BaseRxlifecleActivity;

/**
 * 翻译界面
 */
public class TranslateActivity extends BaseRxlifecleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
