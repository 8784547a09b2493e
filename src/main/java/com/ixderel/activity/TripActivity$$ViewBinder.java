/*
 * Connects the trip screen's layout to its activity fields. bind looks up each of ten required
 * views in the source through the finder, casts it to the field's type and stores it on the
 * target. The views for the bike row and the time text also get click listeners that forward to
 * the target's onClick. unbind sets the same ten fields back to null.
 */
package com.ixderel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

// Generated code from Butter Knife. Do not modify!
public class TripActivity$$ViewBinder<T extends TripActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids makes
   * binding fail instead of leaving a field null; the quoted strings only name the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_order, "field 'textOrder'");
    target.textOrder = finder.castView(view, R.id.text_order, "field 'textOrder'");
    view = finder.findRequiredView(source, R.id.telephone, "field 'telePhone'");
    target.telePhone = finder.castView(view, R.id.telephone, "field 'telePhone'");
    view = finder.findRequiredView(source, R.id.text_carname, "field 'textCarName'");
    target.textCarName = finder.castView(view, R.id.text_carname, "field 'textCarName'");
    view = finder.findRequiredView(source, R.id.layout_bick, "field 'layoutBick' and method 'onClick'");
    target.layoutBick = finder.castView(view, R.id.layout_bick, "field 'layoutBick'");
    // The debouncing listener lets one click through and ignores others that arrive before the
    // next frame, so a quick double tap toggles the trip list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_bill, "field 'textBill'");
    target.textBill = finder.castView(view, R.id.text_bill, "field 'textBill'");
    view = finder.findRequiredView(source, R.id.list_trip, "field 'listTrip'");
    target.listTrip = finder.castView(view, R.id.list_trip, "field 'listTrip'");
    view = finder.findRequiredView(source, R.id.image_tag, "field 'imageTag'");
    target.imageTag = finder.castView(view, R.id.image_tag, "field 'imageTag'");
    view = finder.findRequiredView(source, R.id.layout_list, "field 'layoutList'");
    target.layoutList = finder.castView(view, R.id.layout_list, "field 'layoutList'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onClick'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    // Same forwarding as for the bike row; the activity's onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_data, "field 'textData'");
    target.textData = finder.castView(view, R.id.text_data, "field 'textData'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.textOrder = null;
    target.telePhone = null;
    target.textCarName = null;
    target.layoutBick = null;
    target.textBill = null;
    target.listTrip = null;
    target.imageTag = null;
    target.layoutList = null;
    target.textTime = null;
    target.textData = null;
  }
}
