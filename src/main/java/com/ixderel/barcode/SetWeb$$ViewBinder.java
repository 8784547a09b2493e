/*
 * Binds SetWeb's web field to the R.id.web view and clears it on unbind. If the layout lacks that
 * id, binding fails with the field description.
 */
package com.ixderel.barcode;

import android.view.View;

import butterknife.ButterKnife;

import com.ixderel.carrental.R;

public class SetWeb$$ViewBinder<T extends SetWeb> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
  }

  @Override public void unbind(T target) {
    target.web = null;
  }
}
