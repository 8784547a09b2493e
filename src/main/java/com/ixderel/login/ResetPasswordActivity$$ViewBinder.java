/*
 * Connects the reset-password screen's views to ResetPasswordActivity. bind looks up each required
 * view by resource id, casts it to the field's type and stores it on the target, and routes clicks
 * on the completion button to the activity's onClick. unbind clears the same six fields back to
 * null. bind has to run after the activity's layout is set, because it resolves the views from
 * that layout.
 */
package com.ixderel.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout without
    // this button stops binding here. The description string names the field and the method for
    // that failure's message.
    view = finder.findRequiredView(source, R.id.completeButton_reset, "field 'completeButtonReset' and method 'onClick'");
    target.completeButtonReset = finder.castView(view, R.id.completeButton_reset, "field 'completeButtonReset'");
    // The debouncing listener suppresses a second click that arrives in quick succession, so rapid
    // taps on the completion button do not fire onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_password, "field 'activityForgetPassword'");
    target.activityForgetPassword = finder.castView(view, R.id.activity_forget_password, "field 'activityForgetPassword'");
    view = finder.findRequiredView(source, R.id.passwordEdit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.passwordEdit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.newPasswordEdit, "field 'newPasswordEdit'");
    target.newPasswordEdit = finder.castView(view, R.id.newPasswordEdit, "field 'newPasswordEdit'");
    view = finder.findRequiredView(source, R.id.eyeOne, "field 'eyeOne'");
    target.eyeOne = finder.castView(view, R.id.eyeOne, "field 'eyeOne'");
    view = finder.findRequiredView(source, R.id.eyeTwo, "field 'eyeTwo'");
    target.eyeTwo = finder.castView(view, R.id.eyeTwo, "field 'eyeTwo'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references stops the activity from holding the views. From here on the fields
    // stay null until bind runs again.
    target.completeButtonReset = null;
    target.activityForgetPassword = null;
    target.passwordEdit = null;
    target.newPasswordEdit = null;
    target.eyeOne = null;
    target.eyeTwo = null;
  }
}
