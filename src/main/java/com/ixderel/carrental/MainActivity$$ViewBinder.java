/*
 * Connects MainActivity's bound fields and its click handler to the views of its layout. bind
 * looks up each id, casts the view into the matching field, and gives five of the views a
 * debounced listener that forwards to target.onClick. unbind later nulls the fields. Every lookup
 * is required, so the layout must contain every id or binding fails with that field's description.
 */
package com.ixderel.carrental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners capture it and call back into it after bind
   * returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup, so each listener must be attached before
    // view is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.yout_near, "field 'youtNear' and method 'onClick'");
    target.youtNear = finder.castView(view, R.id.yout_near, "field 'youtNear'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yout_me, "field 'youtMe' and method 'onClick'");
    target.youtMe = finder.castView(view, R.id.yout_me, "field 'youtMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawer layout, the list and the views that follow are field-only bindings with no
    // listener.
    view = finder.findRequiredView(source, R.id.id_drawerlayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.id_drawerlayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.id_lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.id_lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.image_userhead, "field 'imageUserHead' and method 'onClick'");
    target.imageUserHead = finder.castView(view, R.id.image_userhead, "field 'imageUserHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_near, "field 'imageNear'");
    target.imageNear = finder.castView(view, R.id.image_near, "field 'imageNear'");
    view = finder.findRequiredView(source, R.id.text_near, "field 'textNear'");
    target.textNear = finder.castView(view, R.id.text_near, "field 'textNear'");
    view = finder.findRequiredView(source, R.id.image_me, "field 'imageMe'");
    target.imageMe = finder.castView(view, R.id.image_me, "field 'imageMe'");
    view = finder.findRequiredView(source, R.id.text_me, "field 'textMe'");
    target.textMe = finder.castView(view, R.id.text_me, "field 'textMe'");
    view = finder.findRequiredView(source, R.id.reyout_plan, "field 'reyoutPlan'");
    target.reyoutPlan = finder.castView(view, R.id.reyout_plan, "field 'reyoutPlan'");
    view = finder.findRequiredView(source, R.id.reyout_plantwo, "field 'reyoutPlanTwo'");
    target.reyoutPlanTwo = finder.castView(view, R.id.reyout_plantwo, "field 'reyoutPlanTwo'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'textUsername'");
    target.textUsername = finder.castView(view, R.id.text_username, "field 'textUsername'");
    view = finder.findRequiredView(source, R.id.image_small, "field 'imageSmall'");
    target.imageSmall = finder.castView(view, R.id.image_small, "field 'imageSmall'");
    view = finder.findRequiredView(source, R.id.image_smalltwo, "field 'imageSmallTwo'");
    target.imageSmallTwo = finder.castView(view, R.id.image_smalltwo, "field 'imageSmallTwo'");
    view = finder.findRequiredView(source, R.id.layout_close, "field 'layoutClose' and method 'onClick'");
    target.layoutClose = finder.castView(view, R.id.layout_close, "field 'layoutClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    // image_scan has no field; it is looked up only to receive the click listener, which is why
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.image_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep referencing target
   * for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.youtNear = null;
    target.youtMe = null;
    target.mDrawerLayout = null;
    target.mLv = null;
    target.imageUserHead = null;
    target.imageNear = null;
    target.textNear = null;
    target.imageMe = null;
    target.textMe = null;
    target.reyoutPlan = null;
    target.reyoutPlanTwo = null;
    target.textUsername = null;
    target.imageSmall = null;
    target.imageSmallTwo = null;
    target.layoutClose = null;
    target.activityMain = null;
  }
}
