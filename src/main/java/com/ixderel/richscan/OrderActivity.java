/*
 * Shows the order screen reached after a scan. init sends the scanned identifier to the scan
 * endpoint and fills in the car name, day and hour prices, image and pickup time from the reply,
 * keeping the car id. The user picks hourly or daily charging by tapping the two icons, or an
 * EventBus Event picks it; either way hour() or day() sets feeType and num together, and daily
 * mode also allows a day count. The payment button posts the order: an hourly order goes straight
 * to PaySuccessActivity, while a daily order stores the reply's details for PayActivity and opens
 * it. carId stays empty until a successful scan reply, and both the vehicle row and payment refuse
 * to proceed while it is empty.
 */
package com.ixderel.richscan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.application.MyApplication;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.tool.Event;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单页面
 */
public class OrderActivity extends BaseActivity {

    @Bind(R.id.image_bick)
    ImageView imageBick;
    @Bind(R.id.text_bickname)
    TextView textBickname;
    @Bind(R.id.text_day)
    TextView textDay;
    @Bind(R.id.text_hour)
    TextView textHour;
    @Bind(R.id.layout_bickmessege)
    LinearLayout layoutBickmessege;
    @Bind(R.id.text_gettime)
    TextView textGettime;
    @Bind(R.id.image_hour)
    ImageView imageHour;
    @Bind(R.id.image_day)
    ImageView imageDay;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.relative_pay)
    RelativeLayout relativePay;
    @Bind(R.id.text_jian)
    TextView textJian;
    @Bind(R.id.text_num)
    TextView textNum;
    @Bind(R.id.text_jia)
    TextView textJia;
    @Bind(R.id.layout_givetime)
    LinearLayout layoutGivetime;
    @Bind(R.id.text_givetime)
    TextView textGiveTime;

    /**
     * Selected charging mode, 1 hourly and 2 daily. It starts daily to match the feeType "1" set
     * in init, and is saved under "way" on submit.
     */
    int num = 2;
    HashMap<String, String> hashMap; //网络请求
    String code = "";
    /**
     * Number of days for a daily order, kept between 1 and 99 by the minus and plus handlers and
     * mirrored in textNum.
     */
    int dayNum = 1;
    String carId = "";
    int dayPrice,hourPrice;
    /**
     * Sent as feeType: "0" in hourly mode, "1" in daily mode.
     */
    String feeType = "";
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and precede init, because init touches bound views
        // such as textGiveTime.
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        setTit("订单信息");
        feeType = "1";
        phone = getPhone();
        textGiveTime.setVisibility(View.GONE);
        //注册订阅者
        EventBus.getDefault().register(this);
        hashMap = new HashMap<>();
        // The scanned code arrives as the "result" extra; a missing extra yields null here.
        code = getIntent().getStringExtra("result");

        hashMap.put("identifier", code);
        SPUtil.pay(this);

        OkHttpClientManager.getInstance(this).getString("/rcarInter/order/scanRentCar", hashMap, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("失败");
            }

            @Override
            public void onResponse(User response, int id) {
                // A reply counts only if errcode passes isSuccess and a car id is present.
                // Otherwise carId stays empty, which later blocks the vehicle row and payment.
                if (ToolCallBack.getInstance(OrderActivity.this).isSuccess(response.errcode) &&
                        ToolCallBack.getInstance(OrderActivity.this).isNotEmpty(response.data.carId)) {

                    textBickname.setText(response.data.carName);
                    carId = response.data.carId;
                    SPUtil.saveString("bickmessege", carId);

                    SPUtil.saveInt("up", 2);
                    dayPrice = response.data.dayPrice;
                    hourPrice = response.data.hourPrice;

                    textDay.setText(dayPrice+"");
                    textHour.setText(hourPrice+"");

                    loadImage(response.data.carImg, imageBick);
                    // Pickup time is shown as the helper's sysTime() text, a space, then the
                    // server's currTime.
                    textGettime.setText(ToolCallBack.getInstance(OrderActivity.this).sysTime() + " " + response.data.currTime);
                } else {
                    // On a failed lookup the return-time block is hidden and the server's error
                    // message is shown.
                    layoutGivetime.setVisibility(View.GONE);
                    Prompt(response.errmsg);
                }
            }
        });
    }

    /**
     * Runs on the main thread, so hour() and day() may change views. num is overwritten before the
     * switch, so a value other than 1 or 2 changes no views and leaves btn_payment matching
     * neither submit branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Event event) {
        num = event.getNum();
        switch (num) {
            case 1:
                hour();
            break;
            case 2:
                day();
            break;
        }
    }


    /**
     * Undoes the EventBus registration made in init. init must therefore run once per instance,
     * because EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }


    /**
     * These are the views the binder gives click listeners; a new case needs its id both here and
     * in the switch.
     */
    @OnClick({R.id.layout_bickmessege, R.id.text_jian, R.id.text_jia, R.id.image_hour, R.id.image_day, R.id.btn_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bickmessege:
                if (!ToolCallBack.getInstance(this).isNotEmpty(carId)) {
                    Prompt("没有查询到该车辆！");
                } else {
                    Jump(CarMessageActivity.class);
                }
                break;
            case R.id.text_jian:
                // Example: at dayNum 1 a minus tap does nothing; at 3 it gives 2 and updates
                // textNum.
                if(dayNum!=1) {
                    dayNum--;
                    textNum.setText(dayNum+"");
                }
                break;

            case R.id.text_jia:
                // Upper bound 99: at 98 a plus tap gives 99, and further taps are ignored.
                if(dayNum!=99) {
                    dayNum++;
                    textNum.setText(dayNum+"");
                }
                break;

            case R.id.image_hour:
                hour();
                break;

            case R.id.image_day:
                day();
                break;
                            /**********************订单提交****************************/
            case R.id.btn_payment:
                if (!ToolCallBack.getInstance(this).isNotEmpty(carId)) {
                    Prompt("没有查询到该车辆！");
                } else {
                    MyApplication.getInstance().addActivity(this);

                    // "way" is saved before the request goes out, whether or not it succeeds;
                    // PaySuccessActivity reads it to choose its message.
                    SPUtil.saveInt("way",num);

                    if (num == 1) {
                        // Hourly mode builds a fresh map, with no day entry.
                        hashMap = new HashMap<>();
                        hashMap.put("carId", carId);
                        hashMap.put("feeType", feeType);
                        hashMap.put("phone", phone);
                        try {
                            OkHttpClientManager.getInstance(this).postString("/rcarInter/order/submitRentCar", hashMap, new UserCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Prompt("服务器异常");
                                }

                                @Override
                                public void onResponse(User response, int id) {
                                    if (ToolCallBack.getInstance(OrderActivity.this).isSuccess(response.errcode)) {

                                        SPUtil.bickMessage(OrderActivity.this);
                                        SPUtil.saveString("orderId", response.data.orderId);
                                        MyApplication.getInstance().addActivity(OrderActivity.this);
                                        Jump(PaySuccessActivity.class);


                                    } else {
                                        Prompt(response.errmsg);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (num == 2) {
                        // Daily mode adds to the map left by init, so the earlier identifier entry
                        // is sent too. The day count is read from textNum, which tracks dayNum.
                        hashMap.put("carId", carId);
                        hashMap.put("feeType", feeType);
                        hashMap.put("day", textNum.getText().toString());
                        hashMap.put("phone", phone);
                        try {
                            OkHttpClientManager.getInstance(this).postString("/rcarInter/order/submitRentCar", hashMap, new UserCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Prompt("服务器异常");
                                }

                                @Override
                                public void onResponse(User response, int id) {
                                    if (ToolCallBack.getInstance(OrderActivity.this).isSuccess(response.errcode)) {

                                        SPUtil.bickMessage(OrderActivity.this);
                                        // PayActivity reads these keys back through
                                        // SPUtil.bickMessage to show times, unit price, duration
                                        // and amount, and uses orderId to request payment.
                                        SPUtil.saveString("carId", carId);
                                        SPUtil.saveString("orderId", response.data.orderId);
                                        SPUtil.saveString("feeType", feeType);
                                        SPUtil.saveString("orderAmount", response.data.orderAmount);
                                        SPUtil.saveString("orderSn", response.data.orderSn);
                                        SPUtil.saveString("phone",phone);
                                        SPUtil.saveString("getTime", response.data.rentStartTime);
                                        SPUtil.saveString("giveTime", response.data.rentEndTime);
                                        SPUtil.saveString("costDay", response.data.price);
                                        SPUtil.saveString("sumDay", response.data.duration);

                                        MyApplication.getInstance().addActivity(OrderActivity.this);
                                        Jump(PayActivity.class);
                                    } else {
                                        Prompt(response.errmsg);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Switches to hourly charging: hides the day picker and return time and relabels the button.
     * It sets feeType "0" and num 1, so the next submit takes the hourly branch.
     */
    public void hour(){
        imageHour.setImageResource(R.drawable.order_ico_selct);
        imageDay.setImageResource(R.drawable.order_ico__back);
        relativePay.setVisibility(View.GONE);
        btnPayment.setText("租 车");
        layoutGivetime.setVisibility(View.GONE);
        feeType = "0";

        num = 1;
    }
    /**
     * Reverse of hour(): shows the day picker and return time and sets feeType "1" with num 2, the
     * daily branch that leads to PayActivity.
     */
    public void day(){
        imageHour.setImageResource(R.drawable.order_ico__back);
        imageDay.setImageResource(R.drawable.order_ico_selct);
        relativePay.setVisibility(View.VISIBLE);
        layoutGivetime.setVisibility(View.VISIBLE);
        btnPayment.setText("支 付");
        feeType= "1";
        num = 2;
    }

}
