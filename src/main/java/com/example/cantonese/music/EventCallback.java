/*
 * A single-method callback that hands back one typed value.
 */
package com.example.cantonese.music;

public interface EventCallback<T> {
    void onEvent(T t);
}
