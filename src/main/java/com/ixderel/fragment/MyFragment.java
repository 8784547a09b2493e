/*
 * Shows and edits a stored user profile: head image, nickname, phone, sex and birthday, which
 * fuzhi reads from the user info store. Taps on rows go through onClick. Head and nickname open
 * other screens, and those report changes back as an Event that onMoonEvent applies. Sex opens a
 * popup, and birthday reveals an inline wheel date picker. userInfo posts sex and birthday changes
 * one field at a time and, on success, writes the value to the store and the labels. sex,
 * birthday, boolSex and hashMap are shared by the click handlers, the wheel listener and the
 * network callbacks.
 */
package com.ixderel.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.ixderel.activity.MyActivity;
import com.ixderel.barcode.SelectPictureActivity;
import com.ixderel.carrental.R;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.Event;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    @Bind(R.id.image_userhead)
    CircleImageView imageUserhead;
    @Bind(R.id.text_nickname)
    TextView textNickname;
    @Bind(R.id.layout_nickname)
    LinearLayout layoutNickname;
    @Bind(R.id.text_phone)
    TextView textPhone;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.text_sex)
    TextView textSex;
    @Bind(R.id.layout_sex)
    LinearLayout layoutSex;
    @Bind(R.id.text_birthday)
    TextView textBirthday;
    @Bind(R.id.layout_birthday)
    LinearLayout layoutBirthday;
    @Bind(R.id.layout_head)
    LinearLayout layoutHead;
    @Bind(R.id.layout_date)
    LinearLayout layoutDate;
    @Bind(R.id.id_elayout)
    RelativeLayout idElayout;
    @Bind(R.id.text_sure)
    TextView textSure;
    @Bind(R.id.text_close)
    TextView textClose;
    View viewMyFragment;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    /**
     * Starting position of the date picker. mMonth is zero-based, so 1996, 0 and 1 open the wheels
     * at 1996-01-01.
     */
    private int mYear = 1996;
    private int mMonth = 0;
    private int mDay = 1;
    PopupWindow myPopup;
    View myView;
    ImageView image_man, image_wuman;
    /**
     * Working values of sex and birthday. A popup choice or a wheel scroll changes them before the
     * server confirms. A failed save restores sex from its label, and text_close restores
     * birthday.
     */
    String sex = "", birthday = "", phone = "";
    HashMap<String, String> hashMap;
    View dateView;
    /**
     * 1 for 男, 2 for any other value, and 0 only until fuzhi runs. The popup uses it to mark the
     * current choice and to skip posting a choice that did not change.
     */
    int boolSex = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewMyFragment = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, viewMyFragment);
        return viewMyFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public void init() {
        // Registered here, with each new view, and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        setTit("我的信息");
        // The picker is built once per view and added into layout_date, which onClick shows or
        // hides.
        layoutDate.addView(getDataPick());
        fuzhi();
    }

    public void fuzhi() {
        phone = SPUtil.userInfo(getContext()).getString("phone", "");
        sex = SPUtil.userInfo(getContext()).getString("sex", "");
        birthday = SPUtil.userInfo(getContext()).getString("birthday", "");
        Glide.with(getContext().getApplicationContext())
                .load(SPUtil.userInfo(getContext()).getString("headImg", "")).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageUserhead);
        textNickname.setText(SPUtil.userInfo(getContext()).getString("nickname", ""));
        textPhone.setText(phone);
        textBirthday.setText(birthday);
        textSex.setText(sex);
        // Any stored value other than 男, the empty string included, sets boolSex to 2.
        if (sex.equals("男") || sex == "男") {
            boolSex = 1;
        } else boolSex = 2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Event event) {
        // The nickname takes precedence: an event that carries both a nickname and an image path
        // only updates the nickname.
        if (event.getNickName() != null && !event.getNickName().equals("")) {
            textNickname.setText(event.getNickName());
        } else if (event.getImagePath() != null && !event.getImagePath().equals("")) {
            Glide.with(getContext().getApplicationContext())
                    .load(event.getImagePath()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageUserhead);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.layout_phone, R.id.id_elayout, R.id.text_sure, R.id.text_close, R.id.layout_head, R.id.layout_nickname, R.id.layout_sex, R.id.layout_birthday})
    public void onClick(View view) {
        // Every branch except layout_birthday hides the date picker, so tapping another row,
        // confirming or cancelling closes it.
        switch (view.getId()) {
            case R.id.layout_phone:
                ToolCallBack.getInstance(getContext()).Prompt("电话号码不能修改！");
                layoutDate.setVisibility(View.GONE);
                break;

            case R.id.id_elayout:
                layoutDate.setVisibility(View.GONE);
                break;
            case R.id.text_sure:
                // Sends the current birthday field. That is the scrolled value if the wheels
                // moved, otherwise the value shown (取消 takes it back from the label).
                hashMap = new HashMap<>();
                hashMap.put("phone", phone);
                hashMap.put("field", "birthday");
                // Example: with the wheels scrolled to 1996-03-05, this sends field birthday with
                // newValue 1996-03-05.
                hashMap.put("newValue", birthday);
                userInfo(hashMap);
                layoutDate.setVisibility(View.GONE);
                break;
            case R.id.text_close:
                // Drops any scrolled date, so a later text_sure tap sends the value shown in the
                // label.
                birthday = textBirthday.getText().toString();
                layoutDate.setVisibility(View.GONE);
                break;
            case R.id.layout_head:
                layoutDate.setVisibility(View.GONE);
                Jump(SelectPictureActivity.class);
                break;
            case R.id.layout_nickname:
                layoutDate.setVisibility(View.GONE);
                Jump(MyActivity.class);
                break;
            case R.id.layout_sex:
                // lodingSex fills this fresh map when a different sex is picked, so the map must
                // exist before the popup's image clicks run.
                hashMap = new HashMap<>();
                layoutDate.setVisibility(View.GONE);
                sexfrgPopup();
                break;
            case R.id.layout_birthday:
                hashMap = new HashMap<>();
                layoutDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            // Wheel items are zero-based offsets from the first value: year item 46 is 1996 and
            // month item 2 is March.
            int n_year = year.getCurrentItem() + 1950;
            int n_month = month.getCurrentItem() + 1;
            // The day wheel's range is rebuilt for the chosen year and month, for example 1 to 28
            // for 1997-02.
            initDay(n_year, n_month);
            // Builds yyyy-MM-dd with zero padding, so items 46, 2 and 4 give 1996-03-05. Only the
            // local field changes here; nothing is sent until text_sure.
            birthday = (year.getCurrentItem() + 1950) + "-" +
                    (month.getCurrentItem() + 1 < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-"
                    + ((day.getCurrentItem() + 1) < 10 ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
        }
    };


    /**
     * Inflates the wheel layout and sets up three cyclic wheels with five visible rows each: years
     * from 1950 to the current year, months 1 to 12, and days from initDay. All three share
     * scrollListener, and their starting items come from mYear, mMonth and mDay.
     */
    public View getDataPick() {
        Calendar c = Calendar.getInstance();
        int norYear = c.get(Calendar.YEAR);
        int curYear = mYear;
        int curMonth = mMonth + 1;
        int curDate = mDay;
        // Inflated without a parent because init adds the returned view into layout_date.
        dateView = LayoutInflater.from(getContext()).inflate(R.layout.wheel_date_picker, null);
        year = (WheelView) dateView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(getActivity(), 1950, norYear);
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) dateView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(getActivity(), 1, 12, "%02d");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) dateView.findViewById(R.id.day);
        // day must be assigned before initDay runs, because initDay sets day's adapter.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        year.setVisibleItems(5);
        month.setVisibleItems(5);
        day.setVisibleItems(5);

        // Items are offsets from each wheel's first value: 1996 is item 46, month 1 is item 0 and
        // day 1 is item 0.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        return dateView;
    }

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, 29 or 28 for month 2 depending on year % 4,
     * and 30 otherwise. For the years the wheel offers, from 1950 on, the % 4 rule matches the
     * calendar through 2099. For example, getDay(1996, 2) gives 29 and getDay(1997, 2) gives 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    private void initDay(int year, int month) {
        // Replaces the day adapter with values from 1 to the month's length, shown as two digits,
        // such as 05.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(getActivity(), 1, getDay(year, month), "%02d");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Builds a new full-screen popup on every call, marks the current choice from boolSex, shows
     * the popup centered over the fragment's view and wires up the two images. Picking either
     * image closes the popup. Only a changed choice updates boolSex and is posted through
     * lodingSex, so picking the current sex sends nothing.
     */
    public void sexfrgPopup() {
        myView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sex, null);
        image_man = (ImageView) myView.findViewById(R.id.image_man);
        image_wuman = (ImageView) myView.findViewById(R.id.image_wuman);
        if (boolSex == 1) {
            logMan();
        } else if (boolSex == 2) {
            logWuman();
        }
        myPopup = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        myPopup.update();
        myPopup.setFocusable(true);
        myPopup.setTouchable(true);
        myPopup.setBackgroundDrawable(new BitmapDrawable());
        if (myPopup.isShowing()) {
            myPopup.dismiss();
        } else {
            myPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
        image_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logMan();
                myPopup.dismiss();
                // sex changes before the post, and userInfo's callbacks set it back from the label
                // if the save fails.
                sex = "男";
                if (boolSex != 1) {
                    boolSex = 1;
                    lodingSex();
                }

            }
        });
        image_wuman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logWuman();
                myPopup.dismiss();
                sex = "女";
                if (boolSex != 2) {
                    boolSex = 2;
                    lodingSex();
                }
            }
        });
    }

    public void logWuman() {
        image_wuman.setImageResource(R.drawable.login_register_ckselct);
        image_man.setImageResource(R.drawable.login_register_ck);
    }

    public void logMan() {
        image_man.setImageResource(R.drawable.login_register_ckselct);
        image_wuman.setImageResource(R.drawable.login_register_ck);
    }

    /**
     * Fills the map that onClick created for layout_sex with field sex, the phone and the new
     * value. Both callers set boolSex to 1 or 2 just before calling, so the check passes for them.
     */
    public void lodingSex() {
        hashMap.put("field", "sex");
        hashMap.put("phone", phone);
        hashMap.put("newValue", sex);
        if (boolSex != 0) {
            userInfo(hashMap);
        }
    }

    /**
     * Posts one field change as phone, field and newValue. On success, the new value is kept in
     * userInfo and both the sex and birthday labels are refreshed from the fields, not from the
     * response.
     */
    public void userInfo(final HashMap<String, String> hashMap) {
        try {
            OkHttpClientManager.getInstance(getContext()).postString("/rcarInter/user/editField",
                    hashMap, new UserCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToolCallBack.getInstance(getContext()).Prompt("请检查网络链接！");
                            // The unsaved sex is dropped, so picking it again sends it again.
                            sex = textSex.getText().toString();
                            boolSex = sex.equals("男") ? 1 : 2;
                        }

                        @Override
                        public void onResponse(User response, int id) {
                            // isSuccess decides success from errcode. The server message is shown
                            // either way.
                            if (ToolCallBack.getInstance(getContext()).isSuccess(response.errcode)) {
                                ToolCallBack.getInstance(getContext()).Prompt(response.errmsg);
                                SPUtil.userInfo(getContext());
                                // Stores the value under the field's name, for example sex with 女,
                                // which is the same key fuzhi reads back for the next view.
                                SPUtil.saveString(hashMap.get("field"), hashMap.get("newValue"));
                                textSex.setText(sex);
                                textBirthday.setText(birthday);
                            } else {
                                ToolCallBack.getInstance(getContext()).Prompt(response.errmsg);
                                sex = textSex.getText().toString();
                                boolSex = sex.equals("男") ? 1 : 2;
                            }
                        }

                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
