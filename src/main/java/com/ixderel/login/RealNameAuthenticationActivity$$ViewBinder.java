/*
 * Binds RealNameAuthenticationActivity's views to its fields and routes its clicks. bind looks up
 * each view by id in source and casts it into the matching field. It gives completeButton,
 * text_return_to_login and idImage a debouncing click listener that passes the clicked view to the
 * activity's onClick, which tells them apart by id. unbind sets the six fields back to null.
 */
package com.ixderel.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class RealNameAuthenticationActivity$$ViewBinder<T extends RealNameAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming this description when the id is absent
    // from the layout, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.completeButton, "field 'completeButton' and method 'onClick'");
    target.completeButton = finder.castView(view, R.id.completeButton, "field 'completeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_return_to_login, "field 'textReturnToLogin' and method 'onClick'");
    target.textReturnToLogin = finder.castView(view, R.id.text_return_to_login, "field 'textReturnToLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idImage, "field 'idImage' and method 'onClick'");
    target.idImage = finder.castView(view, R.id.idImage, "field 'idImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only stored in fields; no click handler is attached to them.
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'id_card'");
    target.id_card = finder.castView(view, R.id.idcard, "field 'id_card'");
    // layoutPhoto takes the root layout id, and the activity hands this view to imagePopup.
    view = finder.findRequiredView(source, R.id.activity_real_name_authentication, "field 'layoutPhoto'");
    target.layoutPhoto = finder.castView(view, R.id.activity_real_name_authentication, "field 'layoutPhoto'");
  }

  @Override public void unbind(T target) {
    target.completeButton = null;
    target.textReturnToLogin = null;
    target.idImage = null;
    target.llProgress = null;
    target.id_card = null;
    target.layoutPhoto = null;
  }
}
