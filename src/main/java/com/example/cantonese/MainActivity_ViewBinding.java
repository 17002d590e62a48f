/*
 * Fills MainActivity's @BindView fields from a root view in the constructor, and unbind later sets
 * those same fields to null.
 */
package com.example.cantonese;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinxiu.StudyCantonese.R;

/**
 * Keeps the target so that unbind can clear its fields. A null target means the bindings were
 * already released.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type. The quoted field name
    // is used in that failure message.
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", RadioButton.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", RadioButton.class);
    target.tabEnterment = Utils.findRequiredViewAsType(source, R.id.tab_enterment, "field 'tabEnterment'", RadioButton.class);
    target.tabMe = Utils.findRequiredViewAsType(source, R.id.tab_me, "field 'tabMe'", RadioButton.class);
    target.realttabContent = Utils.findRequiredViewAsType(source, R.id.realtabcontent, "field 'realttabContent'", FrameLayout.class);
    target.fragmentTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'fragmentTabHost'", FragmentTabHost.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabHome = null;
    target.tabCourse = null;
    target.tabEnterment = null;
    target.tabMe = null;
    target.realttabContent = null;
    target.fragmentTabHost = null;
    target.tabcontent = null;

    // Clearing the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
