/*
 * Attaches the sign-in screen's five views to SignInActivity and gives three of them debounced
 * click listeners. The forgot-password text and the sign-in button forward the clicked view to
 * onClick(View), which switches on the view's id. The register text calls the no-argument onClick
 * overload instead. unbind sets all five fields back to null.
 */
package com.ixderel.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_edittext, "field 'passwordEdittext'");
    target.passwordEdittext = finder.castView(view, R.id.password_edittext, "field 'passwordEdittext'");
    // Passing p0 through matters, because onClick(View) tells this text and the sign-in button
    // apart only by view.getId().
    view = finder.findRequiredView(source, R.id.ForgetPasswordText, "field 'ForgetPasswordText' and method 'onClick'");
    target.ForgetPasswordText = finder.castView(view, R.id.ForgetPasswordText, "field 'ForgetPasswordText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.SignInButton, "field 'SignInButton' and method 'onClick'");
    target.SignInButton = finder.castView(view, R.id.SignInButton, "field 'SignInButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other two listeners, this one calls the parameterless onClick, which the activity
    // binds to registerText alone.
    view = finder.findRequiredView(source, R.id.registerText, "field 'registerText' and method 'onClick'");
    target.registerText = finder.castView(view, R.id.registerText, "field 'registerText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.account_edittext, "field 'accountEdittext'");
    target.accountEdittext = finder.castView(view, R.id.account_edittext, "field 'accountEdittext'");
  }

  @Override
  public void unbind(T target) {
    // After unbinding, the activity's view fields are null until bind runs again.
    target.passwordEdittext = null;
    target.ForgetPasswordText = null;
    target.SignInButton = null;
    target.registerText = null;
    target.accountEdittext = null;
  }
}
