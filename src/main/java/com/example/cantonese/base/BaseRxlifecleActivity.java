package com.example.cantonese.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities. Its subclasses use only AppCompatActivity members, so it adds
 * none of its own.
 */
public class BaseRxlifecleActivity extends AppCompatActivity {
}
