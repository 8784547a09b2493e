/*
 * Shows one car and its shop and lets the user pick hourly or daily rental. init reads a car id
 * and an "up" flag from SPUtil.pay preferences and disables the hour and day choices when the flag
 * is 1. For a non-empty id, it fetches the car details and fills in the name, shop address,
 * opening time, prices and image. Tapping hour or day posts an Event carrying 1 or 2 on the
 * default EventBus and recolours the pair. The phone image dials the shop number from the
 * response, and text_srue closes the screen.
 */
package com.ixderel.richscan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.tool.Event;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CarMessageActivity extends BaseActivity {


    @Bind(R.id.text_series)
    TextView textSeries;
    @Bind(R.id.text_shopaddress)
    TextView textShopaddress;
    @Bind(R.id.text_opentime)
    TextView textOpentime;
    @Bind(R.id.image_phone)
    ImageView imagePhone;
    @Bind(R.id.text_daymoney)
    TextView textDaymoney;
    @Bind(R.id.text_hourmoney)
    TextView textHourmoney;
    @Bind(R.id.text_srue)
    TextView textSrue;
    @Bind(R.id.rela_back)
    RelativeLayout relaBack;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.image_bigbick)
    ImageView imageBigbick;
    @Bind(R.id.text_carname)
    TextView textCarname;
    @Bind(R.id.text_hour)
    TextView textHour;
    @Bind(R.id.text_day)
    TextView textDay;


    /**
     * Overwritten in init from the bickmessege key. The empty default makes the isNotEmpty check
     * skip the detail request.
     */
    String carId ="";
    HashMap<String, String> hashMap;
    /**
     * Set only by a successful detail response. Until then it is null, and tapping the phone image
     * passes null to callPhone.
     */
    String shopPhone;
    @Bind(R.id.layout_shop)
    LinearLayout layoutShop;
    /**
     * Holds the value of the "up" preference. A value of 1 disables the hour and day texts, so
     * neither choice can be clicked; any other value leaves both enabled.
     */
    int upNum=0;
    /**
     * A single Event instance is reused: each selectNum call sets its number and posts the same
     * object.
     */
    Event event;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carmessage);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        setTit("车辆信息");
        event=new Event();
        hashMap = new HashMap();
       // Both values come from the same preference store; missing keys fall back to "" and 0.
       this.carId= SPUtil.pay(CarMessageActivity.this).getString("bickmessege","");
       this.upNum=SPUtil.pay(CarMessageActivity.this).getInt("up",0);

         if (upNum==1){
          textDay.setEnabled(false);
             textHour.setEnabled(false);
         }
        if (ToolCallBack.getInstance(CarMessageActivity.this).isNotEmpty(carId)) {
            hashMap.put("carId", carId);
            // The request runs asynchronously, so the name, price and shop views stay blank until
            // the response arrives.
            OkHttpClientManager.getInstance(CarMessageActivity.this).getString("/rcarInter/order/carDetail", hashMap, new UserCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Prompt("服务器异常");
                }

                @Override
                public void onResponse(User response, int id) {
                    // isSuccess judges the errcode. The views are filled only on success;
                    // otherwise the server's errmsg is shown.
                    if (ToolCallBack.getInstance(CarMessageActivity.this).isSuccess(response.errcode)) {
                        textCarname.setText(response.data.car.carName);
                        textShopaddress.setText(response.data.shop.shopAddress);
                        shopPhone = response.data.shop.phone;
                        textOpentime.setText(response.data.shop.businessTime);
                        textDaymoney.setText(response.data.car.dayPrice);
                        textHourmoney.setText(response.data.car.hourPrice);
                        loadImage(response.data.car.carImg,imageBigbick);
                    } else {
                        Prompt(response.errmsg);
                    }
                }
            });
        }
    }

    /**
     *      EventBus传递值
     * @param num
     *      1.时租
     *      2.日租
     */
    public void selectNum(int num){
        // Subscribers get the same object each time. A receiver that keeps a reference will see
        // its number change on the next selection.
        event.setNum(num);
        EventBus.getDefault().post(event);
    }



    /**
     * 设置时租选中颜色
     */
    public void selectHour() {
        // The selected option gets white text on the #F4B310 background and the other option gets
        // the reverse. selectDay swaps the roles.
        textHour.setTextColor(Color.parseColor("#FFFFFF"));
        textDay.setTextColor(Color.parseColor("#F4B310"));
        textHour.setBackgroundColor(Color.parseColor("#F4B310"));
        textDay.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 设置日租选中颜色
     */
    public void selectDay() {
        textHour.setTextColor(Color.parseColor("#F4B310"));
        textDay.setTextColor(Color.parseColor("#FFFFFF"));
        textHour.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textDay.setBackgroundColor(Color.parseColor("#F4B310"));
    }


    @OnClick({R.id.text_hour, R.id.text_day, R.id.image_phone,R.id.text_srue,R.id.layout_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            // The choice is posted first and the texts are recoloured afterwards. For example,
            // tapping the day text posts 2 and paints the day text as selected.
            case R.id.text_hour:
                selectNum(1);
                selectHour();
                break;
            case R.id.text_day:
                selectNum(2);
                selectDay();
                break;
            case R.id.image_phone:
                // Uses the number stored from the last successful detail response.
                callPhone(shopPhone);
                break;
            case R.id.text_srue:
                finish();
                break;
        }
    }

}
