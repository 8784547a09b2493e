/*
 * Binds the car-information screen. bind looks up fourteen views by id, casts each to its field's
 * type and stores it on the activity. It attaches debounced click listeners to five of them: the
 * shop layout, the phone image, text_srue, and the hour and day texts. Each listener forwards the
 * clicked view to the single onClick(View), which picks its action by id. unbind nulls all
 * fourteen fields so the activity stops holding the views.
 */
package com.ixderel.richscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class CarMessageActivity$$ViewBinder<T extends CarMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id looked up here must exist in the layout the activity set before binding; otherwise
    // binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.text_series, "field 'textSeries'");
    target.textSeries = finder.castView(view, R.id.text_series, "field 'textSeries'");
    view = finder.findRequiredView(source, R.id.text_shopaddress, "field 'textShopaddress'");
    target.textShopaddress = finder.castView(view, R.id.text_shopaddress, "field 'textShopaddress'");
    view = finder.findRequiredView(source, R.id.text_opentime, "field 'textOpentime'");
    target.textOpentime = finder.castView(view, R.id.text_opentime, "field 'textOpentime'");
    view = finder.findRequiredView(source, R.id.layout_shop, "field 'layoutShop' and method 'onClick'");
    // castView checks the found view against the field's declared type, here LinearLayout. A view
    // of another type fails the binding, with the description string in the message.
    target.layoutShop = finder.castView(view, R.id.layout_shop, "field 'layoutShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_phone, "field 'imagePhone' and method 'onClick'");
    target.imagePhone = finder.castView(view, R.id.image_phone, "field 'imagePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_daymoney, "field 'textDaymoney'");
    target.textDaymoney = finder.castView(view, R.id.text_daymoney, "field 'textDaymoney'");
    view = finder.findRequiredView(source, R.id.text_hourmoney, "field 'textHourmoney'");
    target.textHourmoney = finder.castView(view, R.id.text_hourmoney, "field 'textHourmoney'");
    view = finder.findRequiredView(source, R.id.text_srue, "field 'textSrue' and method 'onClick'");
    target.textSrue = finder.castView(view, R.id.text_srue, "field 'textSrue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relaBack and the views after it, up to textCarname, are stored but get no listener.
    view = finder.findRequiredView(source, R.id.rela_back, "field 'relaBack'");
    target.relaBack = finder.castView(view, R.id.rela_back, "field 'relaBack'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.image_bigbick, "field 'imageBigbick'");
    target.imageBigbick = finder.castView(view, R.id.image_bigbick, "field 'imageBigbick'");
    view = finder.findRequiredView(source, R.id.text_carname, "field 'textCarname'");
    target.textCarname = finder.castView(view, R.id.text_carname, "field 'textCarname'");
    // The hour and day texts both forward to the same onClick, which uses the id to choose between
    // the hourly and the daily rental choice.
    view = finder.findRequiredView(source, R.id.text_hour, "field 'textHour' and method 'onClick'");
    target.textHour = finder.castView(view, R.id.text_hour, "field 'textHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_day, "field 'textDay' and method 'onClick'");
    target.textDay = finder.castView(view, R.id.text_day, "field 'textDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fourteen fields that bind set, leaving the views free of references from the
    // activity.
    target.textSeries = null;
    target.textShopaddress = null;
    target.textOpentime = null;
    target.layoutShop = null;
    target.imagePhone = null;
    target.textDaymoney = null;
    target.textHourmoney = null;
    target.textSrue = null;
    target.relaBack = null;
    target.textTitle = null;
    target.imageBigbick = null;
    target.textCarname = null;
    target.textHour = null;
    target.textDay = null;
  }
}
