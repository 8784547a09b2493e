/*
 * Connects the personal-information screen's nine layout views to the activity's fields and sends
 * four of them to click handlers. bind looks up each view by id, casts it to the field's type and
 * stores it. It then adds debouncing listeners: the avatar calls headPortraitImage(), the gender
 * icon calls GenderImage(view), and both the next-step button and the return-to-login text call
 * onClick(view). onClick tells those last two apart by the clicked view's id. unbind nulls all
 * nine fields.
 */
package com.ixderel.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description lists both the field and the method because the avatar view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.headPortraitImage, "field 'headPortraitImage' and method 'headPortraitImage'");
    target.headPortraitImage = finder.castView(view, R.id.headPortraitImage, "field 'headPortraitImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.headPortraitImage();
      }
    });
    view = finder.findRequiredView(source, R.id.genderText, "field 'genderText'");
    target.genderText = finder.castView(view, R.id.genderText, "field 'genderText'");
    view = finder.findRequiredView(source, R.id.nextStepButton_personal, "field 'nextStepButtonPersonal' and method 'onClick'");
    target.nextStepButtonPersonal = finder.castView(view, R.id.nextStepButton_personal, "field 'nextStepButtonPersonal'");
    // The clicked view p0 is passed on so onClick(View) can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textReturnTo_login, "field 'textReturnToLogin' and method 'onClick'");
    target.textReturnToLogin = finder.castView(view, R.id.textReturnTo_login, "field 'textReturnToLogin'");
    // This listener calls the same onClick as the next-step button, and the passed view's id is
    // what takes it to the return-to-login branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nicknameText, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nicknameText, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.ageText, "field 'ageText'");
    target.ageText = finder.castView(view, R.id.ageText, "field 'ageText'");
    view = finder.findRequiredView(source, R.id.GenderImage, "field 'GenderImage' and method 'GenderImage'");
    target.GenderImage = finder.castView(view, R.id.GenderImage, "field 'GenderImage'");
    // The clicked view is passed on so GenderImage can use it as the anchor for the gender popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.GenderImage(p0);
      }
    });
    // layoutPhoto gets no listener; it is only stored.
    view = finder.findRequiredView(source, R.id.layout_photo, "field 'layoutPhoto'");
    target.layoutPhoto = finder.castView(view, R.id.layout_photo, "field 'layoutPhoto'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
  }

  /**
   * Clears the nine fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.headPortraitImage = null;
    target.genderText = null;
    target.nextStepButtonPersonal = null;
    target.textReturnToLogin = null;
    target.nicknameText = null;
    target.ageText = null;
    target.GenderImage = null;
    target.layoutPhoto = null;
    target.textView3 = null;
  }
}
