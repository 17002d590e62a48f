/*
 * The constructor finds txtLog in the given source view and assigns it to the activity; the view
 * must hold that id or the lookup fails. unbind nulls the field and releases the activity.
 */
package com.example.cantonese.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinxiu.StudyCantonese.R;

/**
 * Binds the log TextView of common_mini; unbind() clears it again.
 */
public class RecogActivity_ViewBinding<T extends RecogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecogActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtLog = Utils.findRequiredViewAsType(source, R.id.txtLog, "field 'txtLog'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLog = null;

    this.target = null;
  }
}
