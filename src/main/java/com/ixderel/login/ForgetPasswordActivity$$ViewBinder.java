/*
 * Connects the forget-password screen's layout views to the activity's fields and sends two of its
 * clicks to activity methods. bind looks up each view by id in source, casts it to the field's
 * declared type and stores it on target. The code-request view and the next-step button also get
 * click listeners that call obtainVerification() and onClick(). unbind clears every field that
 * bind filled, so it belongs after bind.
 */
package com.ixderel.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.mobilePhoneVerification, "field 'mobilePhoneVerification'");
    target.mobilePhoneVerification = finder.castView(view, R.id.mobilePhoneVerification, "field 'mobilePhoneVerification'");
    view = finder.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword'");
    target.modifyPassword = finder.castView(view, R.id.modifyPassword, "field 'modifyPassword'");
    view = finder.findRequiredView(source, R.id.cellPhoneNumber, "field 'cellPhoneNumber'");
    target.cellPhoneNumber = finder.castView(view, R.id.cellPhoneNumber, "field 'cellPhoneNumber'");
    view = finder.findRequiredView(source, R.id.obtainVerification, "field 'obtainVerification' and method 'obtainVerification'");
    target.obtainVerification = finder.castView(view, R.id.obtainVerification, "field 'obtainVerification'");
    // The debouncing listener ignores rapid repeat clicks, so one tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.obtainVerification();
      }
    });
    view = finder.findRequiredView(source, R.id.verificationCode, "field 'verificationCode'");
    target.verificationCode = finder.castView(view, R.id.verificationCode, "field 'verificationCode'");
    // The binding's description names both the field and the method because this view is stored
    // and also wired to onClick().
    view = finder.findRequiredView(source, R.id.nextStepButton_forget, "field 'nextStepButtonForget' and method 'onClick'");
    target.nextStepButtonForget = finder.castView(view, R.id.nextStepButton_forget, "field 'nextStepButtonForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_password, "field 'activityForgetPassword'");
    target.activityForgetPassword = finder.castView(view, R.id.activity_forget_password, "field 'activityForgetPassword'");
  }

  /**
   * Each of the seven fields set in bind is nulled here, so the activity holds no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mobilePhoneVerification = null;
    target.modifyPassword = null;
    target.cellPhoneNumber = null;
    target.obtainVerification = null;
    target.verificationCode = null;
    target.nextStepButtonForget = null;
    target.activityForgetPassword = null;
  }
}
