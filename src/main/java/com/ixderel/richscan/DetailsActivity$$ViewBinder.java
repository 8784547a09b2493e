/*
 * Connects DetailsActivity's ten view fields to the inflated shop-details layout and routes taps
 * on the phone icon to its onClick. bind fetches each view by resource id from source, casts it to
 * the field's type and assigns it. unbind later nulls the same ten fields, so the two lists have
 * to match.
 */
package com.ixderel.richscan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class DetailsActivity$$ViewBinder<T extends com.ixderel.richscan.DetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks one of these ids, bind fails with an error that
    // quotes the description string naming the field.
    view = finder.findRequiredView(source, R.id.image_shophead, "field 'imageShopHead'");
    target.imageShopHead = finder.castView(view, R.id.image_shophead, "field 'imageShopHead'");
    view = finder.findRequiredView(source, R.id.text_shopname, "field 'textShopName'");
    target.textShopName = finder.castView(view, R.id.text_shopname, "field 'textShopName'");
    view = finder.findRequiredView(source, R.id.text_shopaddress, "field 'textShopAddress'");
    target.textShopAddress = finder.castView(view, R.id.text_shopaddress, "field 'textShopAddress'");
    view = finder.findRequiredView(source, R.id.text_shoptime, "field 'textShopTime'");
    target.textShopTime = finder.castView(view, R.id.text_shoptime, "field 'textShopTime'");
    view = finder.findRequiredView(source, R.id.layout_shop, "field 'layoutShop'");
    target.layoutShop = finder.castView(view, R.id.layout_shop, "field 'layoutShop'");
    // Only the phone icon gets a click listener; the description mentions the method as well, so
    // an error for a missing view names both uses.
    view = finder.findRequiredView(source, R.id.image_shopphone, "field 'imageShopPhone' and method 'onClick'");
    target.imageShopPhone = finder.castView(view, R.id.image_shopphone, "field 'imageShopPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no arguments, so the clicked view p0 is not passed on; the
        // debouncing base class ignores a repeat tap while the first is still being handled.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_shopsum, "field 'textShopSum'");
    target.textShopSum = finder.castView(view, R.id.text_shopsum, "field 'textShopSum'");
    view = finder.findRequiredView(source, R.id.text_shoprun, "field 'textShopRun'");
    target.textShopRun = finder.castView(view, R.id.text_shoprun, "field 'textShopRun'");
    view = finder.findRequiredView(source, R.id.text_shopstart, "field 'textShopStart'");
    target.textShopStart = finder.castView(view, R.id.text_shopstart, "field 'textShopStart'");
    view = finder.findRequiredView(source, R.id.text_shopmessage, "field 'textShopMessage'");
    target.textShopMessage = finder.castView(view, R.id.text_shopmessage, "field 'textShopMessage'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no view references, and the fields must not be used until bind
    // runs again.
    target.imageShopHead = null;
    target.textShopName = null;
    target.textShopAddress = null;
    target.textShopTime = null;
    target.layoutShop = null;
    target.imageShopPhone = null;
    target.textShopSum = null;
    target.textShopRun = null;
    target.textShopStart = null;
    target.textShopMessage = null;
  }
}
