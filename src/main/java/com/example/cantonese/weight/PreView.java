/*
 * Common stop action for the play and record views, resetting them to idle.
 */
package com.example.cantonese.weight;

public interface PreView {
    void unClick();
}
