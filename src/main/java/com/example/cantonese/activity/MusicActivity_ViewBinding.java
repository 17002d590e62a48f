/*
 * The constructor looks up progressBar in the given source view and stores it on the activity; the
 * view must contain that id or findRequiredViewAsType fails. unbind nulls the field and drops the
 * activity reference.
 */
package com.example.cantonese.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinxiu.StudyCantonese.R;

/**
 * Binds the progress bar of layout_music; unbind() clears it again.
 */
public class MusicActivity_ViewBinding<T extends MusicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MusicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;

    this.target = null;
  }
}
