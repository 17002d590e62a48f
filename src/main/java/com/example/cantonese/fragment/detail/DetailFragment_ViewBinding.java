/*
 * Binds DetailFragment's views by resource id when constructed and clears them in unbind. The
 * constructor looks up each required view, assigns the seven view fields, and gives four clickable
 * views a DebouncingOnClickListener that forwards to target.onClick. It keeps those four views in
 * fields so unbind can detach their listeners. unbind nulls every field and then target, so
 * calling it a second time throws IllegalStateException.
 */
package com.example.cantonese.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinxiu.StudyCantonese.R;

public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views so that unbind can remove their click listeners.
   */
  private View view2131558668;

  private View view2131558667;

  private View view2131558669;

  private View view2131558665;

  @UiThread
  public DetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tvPin'", TextView.class);
    target.tvChese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChese'", TextView.class);
    // Views that are both a field and a click target are first looked up untyped, then cast, so
    // the same view can receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_study_re_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_study_re_record, "field 'tvRecord'", TextView.class);
    view2131558668 = view;
    // DebouncingOnClickListener ignores a click that arrives immediately after another, so rapid
    // double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_my_record, "field 'myRecord' and method 'onClick'");
    target.myRecord = Utils.castView(view, R.id.tv_study_my_record, "field 'myRecord'", TextView.class);
    view2131558667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_record, "field 'tvStartRecord' and method 'onClick'");
    target.tvStartRecord = Utils.castView(view, R.id.tv_start_record, "field 'tvStartRecord'", TextView.class);
    view2131558669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.record_other = Utils.findRequiredViewAsType(source, R.id.record_other, "field 'record_other'", LinearLayout.class);
    // btn_playYue has a click handler but no field, so only the view reference for unbinding is
    // kept.
    view = Utils.findRequiredView(source, R.id.btn_playYue, "method 'onClick'");
    view2131558665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYue = null;
    target.tvPin = null;
    target.tvChese = null;
    target.tvRecord = null;
    target.myRecord = null;
    target.tvStartRecord = null;
    target.record_other = null;

    // Listeners are removed so the views no longer hold a path to the fragment after unbinding.
    view2131558668.setOnClickListener(null);
    view2131558668 = null;
    view2131558667.setOnClickListener(null);
    view2131558667 = null;
    view2131558669.setOnClickListener(null);
    view2131558669 = null;
    view2131558665.setOnClickListener(null);
    view2131558665 = null;

    this.target = null;
  }
}
