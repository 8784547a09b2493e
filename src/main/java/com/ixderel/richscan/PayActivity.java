/*
 * Shows the order summary saved by OrderActivity and starts a WeChat payment for it. init
 * registers the app with the WeChat API and reads the order fields back from SPUtil.bickMessage,
 * labeling unit price and duration per day or per hour according to feeType. Tapping the WeChat
 * row checks the value getWXAppSupportAPI reports against a fixed minimum. It then asks the
 * weixinPay endpoint for prepay data for orderId and hands a PayReq built from that reply to the
 * WeChat client.
 */
package com.ixderel.richscan;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {


    /**
     * Created and registered in init; onClick relies on it being set, so init must run first.
     */
    private IWXAPI api;
    @Bind(R.id.text_gettime)
    TextView textGettime;
    @Bind(R.id.text_givetime)
    TextView textGivetime;
    @Bind(R.id.text_cost)
    TextView textCost;
    @Bind(R.id.text_sumday)
    TextView textSumday;
    @Bind(R.id.text_sum)
    TextView textSum;
    HashMap<String, String> hashMap;
    String feeType;
    String carId;
    String phone;
    String startTime;
    String finishTime;
    String price;
    String sumTime;
    String orderAmount;
    String orderSn;
    String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        /********************微信支付初始化********************/
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        setTit("结算支付");
        hashMap = new HashMap<>();
        // Each value falls back to an empty string when its key is missing, so the screen shows
        // blanks instead of failing if no daily order was saved.
        feeType = SPUtil.bickMessage(this).getString("feeType","");
        carId = SPUtil.bickMessage(this).getString("carId", "");
        startTime  = SPUtil.bickMessage(this).getString("getTime","");
        textGettime.setText(startTime);
        finishTime = SPUtil.bickMessage(this).getString("giveTime", "");
        orderId = SPUtil.bickMessage(this).getString("orderId","");
        textGivetime.setText(finishTime);
        price = SPUtil.bickMessage(this).getString("costDay","");
        sumTime = SPUtil.bickMessage(this).getString("sumDay", "");
        // feeType "1" means daily, so a price of 20 and a duration of 3 show as "20/天" and "3天".
        // Any other value, including empty, uses the hourly suffix 时.
        if (feeType == "1" || feeType.equals("1")) {
            textCost.setText(price+"/天");
            textSumday.setText(sumTime+"天");
        } else {
            textCost.setText(price+"/时");
            textSumday.setText(sumTime+"时");
        }

        orderAmount = SPUtil.bickMessage(this).getString("orderAmount","");
        // Shown with a leading ¥ sign; for example, orderAmount 60 displays as "¥60".
        textSum.setText("¥"+orderAmount);
        orderSn = SPUtil.bickMessage(this).getString("orderSn", "");
        Log.e("PayActivity", "流水号是"+orderSn);
        phone = getPhone();
    }

    @OnClick(R.id.layout_weixin)
    public void onClick(){
        //判断是否支持微信支付
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;

        if(!isPaySupported){
            Prompt("无法进行支付，请检查微信");
        }else {
            // The same map is reused on every tap, and putting orderId again replaces the previous
            // entry.
            hashMap.put("orderId", orderId);

            OkHttpClientManager.getInstance(this).getString("/rcarInter/order/weixinPay", hashMap, new UserCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Prompt("服务器异常");
                }

                @Override
                public void onResponse(User response, int id) {
                    if (ToolCallBack.getInstance(PayActivity.this).isSuccess(response.errcode)) {
                        // An empty appid in an otherwise successful reply is treated as a failure
                        // and shows errmsg.
                        if (ToolCallBack.getInstance(PayActivity.this).isNotEmpty(response.data.appid)) {
                            Toast.makeText(PayActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
                            try {
                                PayReq req = new PayReq();
                                req.appId = response.data.appid;
                                req.partnerId = response.data.partnerid;
                                req.prepayId = response.data.prepayid;
                                req.nonceStr = response.data.noncestr;
                                req.timeStamp = response.data.timestamp;
                                // The server supplies every field except packageValue, which is
                                // the fixed value the WeChat app-pay request uses. The server
                                // computed the sign, so the copied fields must pass through
                                // unchanged.
                                req.packageValue = "Sign=WXPay";
                                req.sign = response.data.sign;
                                // sendReq only hands the request to the WeChat client; this method
                                // receives no payment result.
                                api.sendReq(req);
                                MyApplication.getInstance().addActivity(PayActivity.this);
                            } catch (Exception e) {
                                Toast.makeText(PayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            Prompt(response.errmsg);
                        }
                    } else {
                        Prompt(response.errmsg);
                    }
                }
            });
        }
    }
   }
