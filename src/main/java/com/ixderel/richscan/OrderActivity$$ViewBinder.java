/*
 * Wires OrderActivity's layout to its fields. bind looks up each view id in the given source,
 * casts it to the field's type and stores it on the target. For six of those views it also
 * installs a click listener that forwards to the target's single onClick method, where the view id
 * decides the action. unbind clears the same fifteen fields. bind must run before any code reads
 * these fields, which OrderActivity ensures by binding in onCreate before calling init.
 */
package com.ixderel.richscan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

// Generated code from Butter Knife. Do not modify!
public class OrderActivity$$ViewBinder<T extends com.ixderel.richscan.OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One reused View local holds each looked-up view just long enough to cast it and, for clickable
   * views, to attach a listener. Each step is independent, so the order of lookups does not
   * matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from the source. A renamed or removed view in activity_order therefore breaks binding when
    // the screen opens, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.image_bick, "field 'imageBick'");
    target.imageBick = finder.castView(view, R.id.image_bick, "field 'imageBick'");
    view = finder.findRequiredView(source, R.id.text_bickname, "field 'textBickname'");
    target.textBickname = finder.castView(view, R.id.text_bickname, "field 'textBickname'");
    view = finder.findRequiredView(source, R.id.text_day, "field 'textDay'");
    target.textDay = finder.castView(view, R.id.text_day, "field 'textDay'");
    view = finder.findRequiredView(source, R.id.text_hour, "field 'textHour'");
    target.textHour = finder.castView(view, R.id.text_hour, "field 'textHour'");
    view = finder.findRequiredView(source, R.id.layout_bickmessege, "field 'layoutBickmessege' and method 'onClick'");
    target.layoutBickmessege = finder.castView(view, R.id.layout_bickmessege, "field 'layoutBickmessege'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. Every listener calls the same onClick,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_gettime, "field 'textGettime'");
    target.textGettime = finder.castView(view, R.id.text_gettime, "field 'textGettime'");
    view = finder.findRequiredView(source, R.id.image_hour, "field 'imageHour' and method 'onClick'");
    target.imageHour = finder.castView(view, R.id.image_hour, "field 'imageHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_day, "field 'imageDay' and method 'onClick'");
    target.imageDay = finder.castView(view, R.id.image_day, "field 'imageDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing matters most on the payment button, because each accepted click there sends a
    // submit request.
    view = finder.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onClick'");
    target.btnPayment = finder.castView(view, R.id.btn_payment, "field 'btnPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_pay, "field 'relativePay'");
    target.relativePay = finder.castView(view, R.id.relative_pay, "field 'relativePay'");
    view = finder.findRequiredView(source, R.id.text_jian, "field 'textJian' and method 'onClick'");
    target.textJian = finder.castView(view, R.id.text_jian, "field 'textJian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.text_jia, "field 'textJia' and method 'onClick'");
    target.textJia = finder.castView(view, R.id.text_jia, "field 'textJia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_givetime, "field 'layoutGivetime'");
    target.layoutGivetime = finder.castView(view, R.id.layout_givetime, "field 'layoutGivetime'");
    view = finder.findRequiredView(source, R.id.text_givetime, "field 'textGiveTime'");
    target.textGiveTime = finder.castView(view, R.id.text_givetime, "field 'textGiveTime'");
  }

  /**
   * Only the fields are nulled; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imageBick = null;
    target.textBickname = null;
    target.textDay = null;
    target.textHour = null;
    target.layoutBickmessege = null;
    target.textGettime = null;
    target.imageHour = null;
    target.imageDay = null;
    target.btnPayment = null;
    target.relativePay = null;
    target.textJian = null;
    target.textNum = null;
    target.textJia = null;
    target.layoutGivetime = null;
    target.textGiveTime = null;
  }
}
