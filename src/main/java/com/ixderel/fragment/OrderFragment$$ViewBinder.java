/*
 * Looks up OrderFragment's list view and pull-to-refresh layout by id in the inflated view and
 * stores them in its fields. findRequiredView fails the bind if either view is absent.
 */
package com.ixderel.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.ixderel.carrental.R;

@SuppressWarnings("all")
public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_mylv, "field 'idMylv'");
    target.idMylv = finder.castView(view, R.id.id_mylv, "field 'idMylv'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields is what makes OrderFragment's late network callbacks see idMylv as null
    // and return early.
    target.idMylv = null;
    target.swipeRefreshLayout = null;
  }
}
