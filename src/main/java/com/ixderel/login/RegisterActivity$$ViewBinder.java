/*
 * Binds RegisterActivity's views to its fields and routes two of them to click handlers. bind
 * finds each view by id, casts it into its field and attaches debouncing listeners:
 * nextStepButton_register calls the no-argument onClick, and verificationCode calls
 * VerificationCode. unbind nulls all six fields.
 */
package com.ixderel.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string is what findRequiredView reports if the id is missing from the
    // layout; it also names the method when the view gets a listener.
    view = finder.findRequiredView(source, R.id.nextStepButton_register, "field 'nextStepButtonRegister' and method 'onClick'");
    target.nextStepButtonRegister = finder.castView(view, R.id.nextStepButton_register, "field 'nextStepButtonRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // Field names do not always follow the ids: activityForgetPassword holds the
    // activity_forget_password layout, and passwordEdit holds the passwordEdit_zc view.
    view = finder.findRequiredView(source, R.id.activity_forget_password, "field 'activityForgetPassword'");
    target.activityForgetPassword = finder.castView(view, R.id.activity_forget_password, "field 'activityForgetPassword'");
    view = finder.findRequiredView(source, R.id.verificationCode, "field 'verificationCode' and method 'VerificationCode'");
    target.verificationCode = finder.castView(view, R.id.verificationCode, "field 'verificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.VerificationCode();
      }
    });
    // accountNumber, verificationCodeEdit and passwordEdit are only stored here; RegisterActivity
    // reads their text itself.
    view = finder.findRequiredView(source, R.id.accountNumber, "field 'accountNumber'");
    target.accountNumber = finder.castView(view, R.id.accountNumber, "field 'accountNumber'");
    view = finder.findRequiredView(source, R.id.verificationCodeEdit, "field 'verificationCodeEdit'");
    target.verificationCodeEdit = finder.castView(view, R.id.verificationCodeEdit, "field 'verificationCodeEdit'");
    view = finder.findRequiredView(source, R.id.passwordEdit_zc, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.passwordEdit_zc, "field 'passwordEdit'");
  }

  @Override public void unbind(T target) {
    target.nextStepButtonRegister = null;
    target.activityForgetPassword = null;
    target.verificationCode = null;
    target.accountNumber = null;
    target.verificationCodeEdit = null;
    target.passwordEdit = null;
  }
}
