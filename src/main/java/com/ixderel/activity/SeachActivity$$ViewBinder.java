/*
 * Binds four views of SeachActivity into its fields and attaches click handlers to two more views.
 * Both handlers forward the clicked view to target.onClick(View), which tells them apart by id.
 * The two click-only views get no field, so unbind clears just the four bound fields.
 */
package com.ixderel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class SeachActivity$$ViewBinder<T extends SeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_seach, "field 'editSeach'");
    target.editSeach = finder.castView(view, R.id.edit_seach, "field 'editSeach'");
    view = finder.findRequiredView(source, R.id.list_seach, "field 'listSeach'");
    target.listSeach = finder.castView(view, R.id.list_seach, "field 'listSeach'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.layout_seach, "field 'layoutSeach'");
    target.layoutSeach = finder.castView(view, R.id.layout_seach, "field 'layoutSeach'");
    // This view is looked up only to attach the listener, which is why the message names the
    // method and no field.
    view = finder.findRequiredView(source, R.id.idyout_seach, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editSeach = null;
    target.listSeach = null;
    target.textTitle = null;
    target.layoutSeach = null;
  }
}
