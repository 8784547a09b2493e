/*
 * Wires ChangeActivity's twelve view fields and its click handler to the inflated layout. bind
 * looks up each view by resource id in source, casts it to the field's declared type and stores it
 * on the target. Two of those views also get a debounced click listener that forwards the clicked
 * view to target.onClick, which then switches on the view's id. unbind clears the same twelve
 * fields, so the field lists of the two methods must stay in step.
 */
package com.ixderel.richscan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class ChangeActivity$$ViewBinder<T extends com.ixderel.richscan.ChangeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description string when the id is
    // missing from the layout, so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.text_bickname, "field 'textBickname'");
    target.textBickname = finder.castView(view, R.id.text_bickname, "field 'textBickname'");
    view = finder.findRequiredView(source, R.id.text_day, "field 'textDay'");
    target.textDay = finder.castView(view, R.id.text_day, "field 'textDay'");
    view = finder.findRequiredView(source, R.id.text_hour, "field 'textHour'");
    target.textHour = finder.castView(view, R.id.text_hour, "field 'textHour'");
    // The description names both the field and the method because this one view serves both; the
    // listener is attached to the same View that was just stored.
    view = finder.findRequiredView(source, R.id.layout_bickmessege, "field 'layoutBickMessege' and method 'onClick'");
    target.layoutBickMessege = finder.castView(view, R.id.layout_bickmessege, "field 'layoutBickMessege'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onClick twice.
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
    // Same pattern as the info row: the payment button is stored and routed to the shared onClick,
    // which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onClick'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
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
    view = finder.findRequiredView(source, R.id.image_bick, "field 'imageBick'");
    target.imageBick = finder.castView(view, R.id.image_bick, "field 'imageBick'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the activity's references to the views; any later use of these
    // fields in the target will hit null.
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
    target.imageBick = null;
  }
}
