package com.example.cantonese.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinxiu.StudyCantonese.R;

/**
 * Binds the pager and the four header TextViews of activity_card and sends the back view's click
 * to onClick(); unbind undoes both.
 */
public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove its listener.
   */
  private View viewBack;

  @UiThread
  public CardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.title01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.title02, "field 'tv02'", TextView.class);
    target.tvNumber01 = Utils.findRequiredViewAsType(source, R.id.tv_number01, "field 'tvNumber01'", TextView.class);
    target.tvNumber02 = Utils.findRequiredViewAsType(source, R.id.tv_number02, "field 'tvNumber02'", TextView.class);
    // The back view has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_home_xch_detail_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tvNumber01 = null;
    target.tvNumber02 = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
