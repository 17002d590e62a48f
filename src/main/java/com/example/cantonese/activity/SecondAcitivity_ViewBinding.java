/*
 * Binds the six views of SecondAcitivity from a source view into its fields, and can clear them
 * again. The constructor looks up each id as a required view of the given type. unbind nulls every
 * field and drops the target, so it can succeed only once.
 */
package com.example.cantonese.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinxiu.StudyCantonese.R;

public class SecondAcitivity_ViewBinding<T extends  SecondAcitivity> implements Unbinder {
  protected T target;

  @UiThread
  public SecondAcitivity_ViewBinding(T target, View source) {
    this.target = target;
// Each lookup passes a field description that is used in the error when the id is missing or the
// view has the wrong type.
target.mStart = Utils.findRequiredViewAsType(source, R.id.start,"field 'mStart'",Button.class);
    target.mStop = Utils.findRequiredViewAsType(source, R.id.stop,"field 'mStop'",Button.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel,"field 'mCancel'",Button.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.size,"field 'tvSize'",TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar,"field 'progressBar'",ProgressBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.speed,"field 'tvSpeed'",TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies the target to a local so the fields can be cleared before this.target is nulled.
    T target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStart = null;
    target.mStop = null;
    target.mCancel = null;
    target.tvSize = null;
    target.progressBar = null;
    target.tvSpeed = null;
    this.target = null;
  }
}
