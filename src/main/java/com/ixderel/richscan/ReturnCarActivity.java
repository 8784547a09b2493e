/*
 * Shows one rental order and lets the user return the car. onCreate inflates the layout, binds the
 * views and calls init, which reads orderId from the launching intent and requests the order
 * details; a successful reply fills the views and sets state, carId and the prices. onClick then
 * acts on state: fee type "1" posts a by-day return and opens PaySuccessActivity, while any other
 * value requests a by-hour return, saves the returned order details through SPUtil and opens
 * PayActivity.
 */
package com.ixderel.richscan;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
 *  订单信息
 */
public class ReturnCarActivity extends BaseActivity{
    @Bind(R.id.image_bick)
    ImageView imageBick;
    @Bind(R.id.text_bickname)
    TextView textBickname;
    @Bind(R.id.text_day)
    TextView textDay;
    @Bind(R.id.text_hour)
    TextView textHour;
    @Bind(R.id.layout_bickmessege)
    LinearLayout layoutBickMessege;
    @Bind(R.id.text_gettime)
    TextView textGetTime;
    @Bind(R.id.image_hour)
    ImageView imageHour;
    @Bind(R.id.image_day)
    ImageView imageDay;
    @Bind(R.id.relative_pay)
    RelativeLayout relativePay;
    @Bind(R.id.btn_payment)
    Button btnPayment;
    @Bind(R.id.layout_givetime)
    LinearLayout layoutGivetime;
    @Bind(R.id.text_givetime)
    TextView textGiveTime;
    /**
     * state holds the order's fee type. It stays null until the order query succeeds, and onClick
     * reads it to choose the return endpoint, or sends nothing while it is null. carId and orderId
     * start empty.
     */
    String state,carId="",orderId="";
    /**
     * Request parameters holding orderId and phone: created in init, reused unchanged by the
     * by-day return and rebuilt by the by-hour return.
     */
    HashMap<String,String> hashMap;
    int dayPrice,hourPrice;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding has to follow setContentView so the views exist, and come before init, which
        // uses them at once.
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        // getStringExtra returns null when the intent has no orderId extra, and that null then
        // goes into the request map.
        orderId=getIntent().getStringExtra("orderId");
        layoutGivetime.setVisibility(View.GONE);
        textGiveTime.setVisibility(View.VISIBLE);
        setTit("订单信息");
        btnPayment.setText("还 车");
        SPUtil.retrunState(this);
        // The two fee-type icons only show which type the order uses, so they are disabled instead
        // of clickable.
        imageHour.setEnabled(false);
        imageDay.setEnabled(false);
        hashMap=new HashMap<>();
        hashMap.put("orderId",orderId);
        hashMap.put("phone",getPhone());
        OkHttpClientManager.getInstance(this).getString("/rcarInter/order/orderInfo", hashMap, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                  Prompt("服务器异常");
            }
            @Override
            public void onResponse(User response, int id) {
                 // The reply counts only when errcode equals "200" and carId is neither null nor
                 // empty. Otherwise the server's errmsg is shown and state stays null, which keeps
                 // the return button inert.
                 if(ToolCallBack.getInstance(ReturnCarActivity.this).isSuccess(response.errcode)&&ToolCallBack.getInstance(ReturnCarActivity.this).isNotEmpty(response.data.carId)){
                       state = response.data.feeType;
                       // Fee type "1" marks the day icon as selected and hides the pay row; any
                       // other value selects the hour icon and shows the pay row.
                       if (state == "1" || state.equals("1")) {
                           imageDay.setImageResource(R.drawable.order_ico_selct);
                           imageHour.setImageResource(R.drawable.order_ico__back);
                           relativePay.setVisibility(View.GONE);
                       } else {
                           imageDay.setImageResource(R.drawable.order_ico__back);
                           imageHour.setImageResource(R.drawable.order_ico_selct);
                           relativePay.setVisibility(View.VISIBLE);
                       }
                       SPUtil.saveString("state",state);
                       textBickname.setText(response.data.carName);
                       carId=response.data.carId;
                       dayPrice=response.data.dayPrice;
                       hourPrice=response.data.hourPrice;
                       // Prepending an empty string turns the int into text, because passing the
                       // int straight to setText would make it be read as a string resource id.
                       textDay.setText(""+dayPrice);
                       textHour.setText(""+hourPrice);
                       loadImage(response.data.carImg,imageBick);
                       textGetTime.setText(response.data.rentTime);
                       // Built from today's date as yyyy-MM-dd, then a space, then the server's
                       // currTime text.
                       textGiveTime.setText(ToolCallBack.getInstance(ReturnCarActivity.this).sysTime()+" "+response.data.currTime);
                 }else {
                       Prompt(response.errmsg);
                 }
            }
        });
    }
    @OnClick({R.id.layout_bickmessege, R.id.btn_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bickmessege:
                // Stores the current carId and opens CarMessageActivity; before the order query
                // succeeds, carId is still the empty string.
                SPUtil.pay(this);
                SPUtil.saveString("bickmessege",carId);
                SPUtil.saveInt("up",1);
                Jump(CarMessageActivity.class);
                break;
            case R.id.btn_payment:
                    // Until the order query succeeds the fee type is unknown, so nothing is sent.
                    if (state == null) {
                        break;
                    }
                    MyApplication.getInstance().addActivity(this);
                     // The same test as in init, so "1" again means a day-based order.
                     if(state=="1"||state.equals("1")){

                         try {
                             // postString is declared to throw IOException, which is caught below.
                             // When errcode is "200" the screen goes straight to
                             // PaySuccessActivity with no payment step.
                             OkHttpClientManager.getInstance(this).postString("/rcarInter/order/backCarByDay", hashMap, new UserCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                     Prompt("服务器异常！");
                                }
                                @Override
                                public void onResponse(User response, int id) {
                                      if(ToolCallBack.getInstance(ReturnCarActivity.this).isSuccess(response.errcode)){
                                          Jump(PaySuccessActivity.class);
                                      }else {
                                          Prompt(response.errmsg);
                                      }
                                }
                             });
                         } catch (IOException e) {
                             e.printStackTrace();
                         }
                     }else {
                         // The by-hour return sends a fresh map with the same orderId and phone,
                         // using a GET rather than a POST.
                         hashMap=new HashMap<>();
                         hashMap.put("orderId",orderId);
                         hashMap.put("phone",getPhone());
                         OkHttpClientManager.getInstance(this).getString("/rcarInter/order/backCarByHour",hashMap, new UserCallback() {
                           @Override
                           public void onError(Call call, Exception e, int id) {
                              Prompt("服务器异常");
                           }
                           @Override
                           public void onResponse(User response, int id) {
                             if(ToolCallBack.getInstance(ReturnCarActivity.this).isSuccess(response.errcode)){
                                 SPUtil.bickMessage(ReturnCarActivity.this);
                                 SPUtil.saveString("carId",carId);
                                 // Everything saved here comes from the by-hour reply except
                                 // carId, feeType and phone, which come from this screen's own
                                 // state.
                                 SPUtil.saveString("orderId",response.data.orderId);
                                 SPUtil.saveString("feeType",state);
                                 SPUtil.saveString("orderAmount",response.data.orderAmount);
                                 SPUtil.saveString("phone",getPhone());
                                 SPUtil.saveString("getTime",response.data.rentStartTime);
                                 SPUtil.saveString("giveTime",response.data.rentEndTime);
                                 SPUtil.saveString("costDay",response.data.price);
                                 SPUtil.saveString("sumDay",response.data.duration);
                                 SPUtil.saveString("orderSn",response.data.orderSn);
                                 MyApplication.getInstance().addActivity(ReturnCarActivity.this);
                                 Jump(PayActivity.class);
                             }else {
                                 Prompt(response.errmsg);
                             }
                           }
                          });
                         }

                break;
        }
    }
}
