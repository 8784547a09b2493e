/*
 * Binds FinishFragment's list and pull-to-refresh layout to the views with ids id_mylv and
 * swipeRefreshLayout, and nulls both fields again in unbind. Each lookup fails with its
 * description string if the view is missing or has the wrong type.
 */
package com.ixderel.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.ixderel.carrental.R;

public class FinishFragment$$ViewBinder<T extends FinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_mylv, "field 'idMylv'");
    target.idMylv = finder.castView(view, R.id.id_mylv, "field 'idMylv'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.idMylv = null;
    target.swipeRefreshLayout = null;
  }
}
