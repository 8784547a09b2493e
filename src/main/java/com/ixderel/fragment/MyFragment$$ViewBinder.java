/*
 * Binds fourteen MyFragment fields to their views by id, looking up each one as required. Clicks
 * from eight of those views go to the single target.onClick, which tells them apart by view id.
 * Each listener is a DebouncingOnClickListener, so a click that lands right after another, before
 * the main thread re-enables clicks, is ignored. unbind nulls all fourteen fields but leaves the
 * listeners on the views, and those listeners keep a reference to the target.
 */
package com.ixderel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixderel.carrental.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description as its message when the id is absent, so every
    // id here must exist in the layout that MyFragment inflates and binds.
    view = finder.findRequiredView(source, R.id.image_userhead, "field 'imageUserhead'");
    // castView checks the view against the field's type, here CircleImageView, and fails with the
    // description on a mismatch.
    target.imageUserhead = finder.castView(view, R.id.image_userhead, "field 'imageUserhead'");
    view = finder.findRequiredView(source, R.id.text_nickname, "field 'textNickname'");
    target.textNickname = finder.castView(view, R.id.text_nickname, "field 'textNickname'");
    // The description names both the field and onClick, so a missing view is reported for both
    // uses.
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'layoutNickname' and method 'onClick'");
    target.layoutNickname = finder.castView(view, R.id.layout_nickname, "field 'layoutNickname'");
    // A click passes the clicked view to target.onClick, whose switch on the view id picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_phone only shows the number; its row, layout_phone, is the one that takes clicks.
    view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone' and method 'onClick'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sex, "field 'textSex'");
    target.textSex = finder.castView(view, R.id.text_sex, "field 'textSex'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex' and method 'onClick'");
    target.layoutSex = finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_birthday, "field 'textBirthday'");
    target.textBirthday = finder.castView(view, R.id.text_birthday, "field 'textBirthday'");
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onClick'");
    target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'onClick'");
    target.layoutHead = finder.castView(view, R.id.layout_head, "field 'layoutHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_date gets no listener. MyFragment only shows and hides it and adds the date picker
    // into it.
    view = finder.findRequiredView(source, R.id.layout_date, "field 'layoutDate'");
    target.layoutDate = finder.castView(view, R.id.layout_date, "field 'layoutDate'");
    view = finder.findRequiredView(source, R.id.id_elayout, "field 'idElayout' and method 'onClick'");
    // id_elayout is cast to RelativeLayout, so any other view type under that id makes binding
    // fail.
    target.idElayout = finder.castView(view, R.id.id_elayout, "field 'idElayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
    target.textSure = finder.castView(view, R.id.text_sure, "field 'textSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'onClick'");
    target.textClose = finder.castView(view, R.id.text_close, "field 'textClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView. After it, any code that touches these
   * fields before the next bind gets null.
   */
  @Override public void unbind(T target) {
    target.imageUserhead = null;
    target.textNickname = null;
    target.layoutNickname = null;
    target.textPhone = null;
    target.layoutPhone = null;
    target.textSex = null;
    target.layoutSex = null;
    target.textBirthday = null;
    target.layoutBirthday = null;
    target.layoutHead = null;
    target.layoutDate = null;
    target.idElayout = null;
    target.textSure = null;
    target.textClose = null;
  }
}
