/*
 * Binds the nickname edit box and the confirm button of MyActivity into its fields and sends
 * confirm clicks to target.onClick(); unbind nulls both fields. A missing id fails at bind time
 * with the quoted field name in the message.
 */
package com.ixderel.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_modify, "field 'editModify'");
    target.editModify = finder.castView(view, R.id.edit_modify, "field 'editModify'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editModify = null;
    target.btnSure = null;
  }
}
