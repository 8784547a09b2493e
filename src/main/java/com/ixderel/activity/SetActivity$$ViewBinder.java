/*
 * Binds five views of SetActivity into its fields and attaches a click handler to each of the four
 * clickable ones. Every handler forwards the clicked view to target.onClick(View), which tells
 * them apart by id. The version text gets a field but no listener, and unbind nulls all five
 * fields. findRequiredView fails at bind time with the quoted description if a view id is missing
 * from the layout.
 */
package com.ixderel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_versions, "field 'textVersions'");
    target.textVersions = finder.castView(view, R.id.text_versions, "field 'textVersions'");
    view = finder.findRequiredView(source, R.id.layout_versions, "field 'layoutVersions' and method 'onClick'");
    target.layoutVersions = finder.castView(view, R.id.layout_versions, "field 'layoutVersions'");
    // Each row gets its own DebouncingOnClickListener, but all four reach the same target method;
    // the debouncing drops a click that arrives right after another handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onClick'");
    target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_guide, "field 'layoutGuide' and method 'onClick'");
    target.layoutGuide = finder.castView(view, R.id.layout_guide, "field 'layoutGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onClick'");
    target.btnOut = finder.castView(view, R.id.btn_out, "field 'btnOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.textVersions = null;
    target.layoutVersions = null;
    target.layoutAbout = null;
    target.layoutGuide = null;
    target.btnOut = null;
  }
}
