/*
 * Looks up the three views LocationActivity needs by id, stores each in the matching field of the
 * target, and sends clicks on the city text view to target.onClick(); unbind clears the same three
 * fields. findRequiredView runs before each cast, so a missing id fails at bind time with the
 * quoted field name in its message.
 */
package com.ixderel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_region, "field 'listRegion'");
    target.listRegion = finder.castView(view, R.id.list_region, "field 'listRegion'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'textCity' and method 'onClick'");
    target.textCity = finder.castView(view, R.id.text_city, "field 'textCity'");
    // DebouncingOnClickListener calls doClick, which forwards to the activity's no-argument
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.listRegion = null;
    target.textCity = null;
    target.progressBar = null;
  }
}
