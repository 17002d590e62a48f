/*
 * The constructor finds the RecyclerView in the given source view and assigns it to the fragment's
 * recyclerView; the view must contain that id or the lookup fails. unbind nulls the field and
 * drops the fragment reference.
 */
package com.example.cantonese.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinxiu.StudyCantonese.R;

/**
 * Binds the course list of fragment_course_allcourse; unbind() clears it again.
 */
public class AllCourseFragment_ViewBinding<T extends AllCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
