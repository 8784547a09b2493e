/*
 * Shows the replacement car matched by a scan for an existing order and lets the user confirm the
 * swap. On start it reads the order id and scanned identifier from the launching Intent, asks the
 * server for the exchange details and fills the order layout with the new car's name, prices,
 * pickup time, photo and fee type. The new car's id is kept in carId and reused by both click
 * actions: opening the car introduction screen and posting the exchange, after which the app moves
 * to the payment-success screen.
 */
package com.ixderel.richscan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 换车信息界面
 */

public class ChangeActivity extends BaseActivity {

    @Bind(R.id.text_bickname)//车名称
    TextView textBickname;
    @Bind(R.id.text_day)//日租金
    TextView textDay;
    @Bind(R.id.text_hour)//小时租金
    TextView textHour;
    @Bind(R.id.layout_bickmessege)//车辆介绍连接
    LinearLayout layoutBickMessege;
    @Bind(R.id.text_gettime)//取车时间
    TextView textGetTime;
    @Bind(R.id.image_hour)//小时
    ImageView imageHour;
    @Bind(R.id.image_day)//天
    ImageView imageDay;
    @Bind(R.id.relative_pay)//选择天数布局
    RelativeLayout relativePay;
    @Bind(R.id.btn_payment)//换车
    Button btnPayment;
    @Bind(R.id.layout_givetime)//还车布局
    LinearLayout layoutGivetime;
    @Bind(R.id.text_givetime)//还车时间
    TextView textGiveTime;
    @Bind(R.id.image_bick)//车辆照片
    ImageView imageBick;
    String carId = "";
    String orderId = "";
    String result = "";
    String state;
    HashMap<String,String> hashMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the order screen; init adapts it by hiding the return section, setting the
        // title and button text, and disabling the hour and day selectors.
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound views straight away.
     */
    public void init(){
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        Log.d("ChangeActivity","我的订单号是"+orderId);
        // "result" holds the scanned identifier and is sent to the server as the "identifier"
        // parameter.
        result = intent.getStringExtra("result");
        //还车布局不显示
        layoutGivetime.setVisibility(View.GONE);
        //还车时间显示
        textGiveTime.setVisibility(View.VISIBLE);
        setTit("换车信息");
        btnPayment.setText("换 车");
        // Here the day and hour icons only display the order's fee type; disabling them keeps the
        // user from changing it.
        imageHour.setEnabled(false);
        imageDay.setEnabled(false);
        hashMap = new HashMap<String,String>();
        hashMap.put("orderId",orderId);
        hashMap.put("identifier",result);
        // The request is asynchronous, so the views keep their layout defaults and carId stays
        // empty until onResponse runs.
        OkHttpClientManager.getInstance(this).getString("/rcarInter/order/scanExchCar", hashMap, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("服务器异常");
            }

            @Override
            public void onResponse(User response, int id) {
                if(ToolCallBack.getInstance(ChangeActivity.this).isSuccess(response.errcode)) {
                    // Both a success code and a non-empty new car id are needed; otherwise the
                    // server's error message is shown and nothing on screen changes.
                    if(ToolCallBack.getInstance(ChangeActivity.this).isNotEmpty(response.data.newCar.carId)){
                        state = response.data.order.feeType;
                        // feeType "1" marks a daily rental: the day icon is shown selected, the
                        // day-count section is hidden and the return time is filled in. Any other
                        // value selects the hour icon and shows the day-count section, leaving the
                        // return time text as it was.
                        if(state=="1"||state.equals("1")){
                            imageDay.setImageResource(R.drawable.order_ico_selct);
                            imageHour.setImageResource(R.drawable.order_ico__back);
                            relativePay.setVisibility(View.GONE);
                            textGiveTime.setText(response.data.order.rentEndTime);
                        }else {
                            imageDay.setImageResource(R.drawable.order_ico__back);
                            imageHour.setImageResource(R.drawable.order_ico_selct);
                            relativePay.setVisibility(View.VISIBLE);
                        }
                        textBickname.setText(response.data.newCar.carName);
                        // Saved for the click handlers, which send this id rather than reading
                        // anything back from the views.
                        carId = response.data.newCar.carId;
                        textDay.setText(response.data.newCar.dayPrice);
                        textHour.setText(response.data.newCar.hourPrice);
                        textGetTime.setText(response.data.order.rentStartTime);
                        loadImage(response.data.newCar.carImg,imageBick);
                    }else{
                        Prompt(response.errmsg);
                    }
                }else{
                    Prompt(response.errmsg);
                }
            }
        });
    }

    /**
     * Both bound views route here, so the view id decides the action.
     */
    @OnClick({R.id.layout_bickmessege, R.id.btn_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bickmessege://车辆信息
                SPUtil.pay(this);
                //保存选中的车辆信息id
                SPUtil.saveString("bickmessege", carId);
                //车辆介绍界面区分标识
                SPUtil.saveInt("up", 1);
                // The car id and the flag are written to shared preferences before the jump, so
                // they are already stored when the next screen starts.
                Jump(CarMessageActivity.class);
                break;
            case R.id.btn_payment://换车
                // The activity is registered with the application before the request goes out,
                // whatever the outcome.
                MyApplication.getInstance().addActivity(this);
                try {
                    // A fresh map replaces the one built in init, so only carId and orderId are
                    // posted.
                    hashMap = new HashMap<String,String>();
                    hashMap.put("carId",carId);
                    hashMap.put("orderId",orderId);
                    OkHttpClientManager.getInstance(this).postString("/rcarInter/order/saveExchCar", hashMap, new UserCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Prompt("服务器异常！");
                        }

                        @Override
                        public void onResponse(User response, int id) {
                            if(ToolCallBack.getInstance(ChangeActivity.this).isSuccess(response.errcode)) {
                                // Only a success code moves on; a failure shows the server's
                                // message and leaves the user on this screen to try again.
                                Jump(PaySuccessActivity.class);
                            }else{
                                Prompt(response.errmsg);
                            }
                        }
                    });
                } catch (IOException e) {
                    // postString declares IOException; here it is only logged, so the user gets no
                    // prompt for it.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
