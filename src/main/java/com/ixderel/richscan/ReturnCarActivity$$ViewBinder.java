/*
 * Connects ReturnCarActivity to its layout: bind looks up twelve views by id in source, casts each
 * one to its field's type, stores it on the target and adds click forwarding to two of them, and
 * unbind clears the same twelve fields. Each description string names the field, plus onClick for
 * the clickable views, so a failure message points at the right member.
 */
package com.ixderel.richscan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class ReturnCarActivity$$ViewBinder<T extends com.ixderel.richscan.ReturnCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own findRequiredView and before view is reassigned.
    View view;
    // findRequiredView throws an exception carrying the description text when the id is missing
    // from source, so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.image_bick, "field 'imageBick'");
    target.imageBick = finder.castView(view, R.id.image_bick, "field 'imageBick'");
    view = finder.findRequiredView(source, R.id.text_bickname, "field 'textBickname'");
    target.textBickname = finder.castView(view, R.id.text_bickname, "field 'textBickname'");
    view = finder.findRequiredView(source, R.id.text_day, "field 'textDay'");
    target.textDay = finder.castView(view, R.id.text_day, "field 'textDay'");
    view = finder.findRequiredView(source, R.id.text_hour, "field 'textHour'");
    target.textHour = finder.castView(view, R.id.text_hour, "field 'textHour'");
    view = finder.findRequiredView(source, R.id.layout_bickmessege, "field 'layoutBickMessege' and method 'onClick'");
    target.layoutBickMessege = finder.castView(view, R.id.layout_bickmessege, "field 'layoutBickMessege'");
    // The debouncing listener drops a click that comes too soon after another one, then passes the
    // view to target.onClick, which tells the two clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_gettime, "field 'textGetTime'");
    target.textGetTime = finder.castView(view, R.id.text_gettime, "field 'textGetTime'");
    view = finder.findRequiredView(source, R.id.image_hour, "field 'imageHour'");
    target.imageHour = finder.castView(view, R.id.image_hour, "field 'imageHour'");
    view = finder.findRequiredView(source, R.id.image_day, "field 'imageDay'");
    target.imageDay = finder.castView(view, R.id.image_day, "field 'imageDay'");
    view = finder.findRequiredView(source, R.id.relative_pay, "field 'relativePay'");
    target.relativePay = finder.castView(view, R.id.relative_pay, "field 'relativePay'");
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onClick'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    // The payment button uses the same forwarding, so both clickable views reach one onClick
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_givetime, "field 'layoutGivetime'");
    target.layoutGivetime = finder.castView(view, R.id.layout_givetime, "field 'layoutGivetime'");
    view = finder.findRequiredView(source, R.id.text_givetime, "field 'textGiveTime'");
    target.textGiveTime = finder.castView(view, R.id.text_givetime, "field 'textGiveTime'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay on their views.
    target.imageBick = null;
    target.textBickname = null;
    target.textDay = null;
    target.textHour = null;
    target.layoutBickMessege = null;
    target.textGetTime = null;
    target.imageHour = null;
    target.imageDay = null;
    target.relativePay = null;
    target.btnPayment = null;
    target.layoutGivetime = null;
    target.textGiveTime = null;
  }
}
