/*
 * Displays one shop's details and lets the user phone it. The shop id arrives as an Intent extra
 * and is sent to the shop detail endpoint. The response fills the name, address, opening hours,
 * car counts, introduction and header image, and the phone number is kept for the call button.
 */
package com.ixderel.richscan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 店铺详情
 */

public class DetailsActivity extends BaseActivity {

    @Bind(R.id.image_shophead)//头像
    ImageView imageShopHead;
    @Bind(R.id.text_shopname)//名称
    TextView textShopName;
    @Bind(R.id.text_shopaddress)//地址
    TextView textShopAddress;
    @Bind(R.id.text_shoptime)//时间
    TextView textShopTime;
    @Bind(R.id.layout_shop)//布局
    LinearLayout layoutShop;
    @Bind(R.id.image_shopphone)//电话
    ImageView imageShopPhone;
    @Bind(R.id.text_shopsum)//可用车辆数
    TextView textShopSum;
    @Bind(R.id.text_shoprun)//出租中车辆数
    TextView textShopRun;
    @Bind(R.id.text_shopstart)
    TextView textShopStart;
    @Bind(R.id.text_shopmessage)//店铺介绍
    TextView textShopMessage;

    /**
     * Both start empty: shopId is set from the Intent and shopPhone from the server response.
     */
    String shopId = "";
    String shopPhone = "";
    HashMap<String,String> hashMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        // init writes to bound views, so it has to run after ButterKnife.bind.
        init();
    }

    public void init(){
        setTit("详 情");
        shopId = getIntent().getStringExtra("shopId");
        hashMap = new HashMap<String,String>();
        hashMap.put("shopId",shopId);
        // The request is asynchronous; the views keep their layout text and shopPhone stays empty
        // until onResponse runs.
        OkHttpClientManager.getInstance(DetailsActivity.this).getString("/rcarInter/shop/shopDetail", hashMap, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("服务器异常");
            }

            @Override
            public void onResponse(User response, int id) {
                // Values are copied straight from response.data; the counts get the unit 辆
                // appended, so an availableNum of 3 shows as "3辆".
                textShopName.setText(response.data.shopName);
                textShopAddress.setText(response.data.address);
                textShopTime.setText("营业时间："+response.data.businessTime);
                textShopSum.setText(response.data.availableNum+"辆");
                textShopRun.setText(response.data.drivingNum+"辆");
                textShopMessage.setText(response.data.introduction);
                // Stored for onClick; the number itself is not put into any view here.
                shopPhone = response.data.phone;
                loadImage(response.data.shopImgUrl,imageShopHead);
            }
        });
    }

    @OnClick(R.id.image_shopphone)
    public void onClick() {
        // Dials whatever shopPhone holds at tap time, so a tap before the response arrives passes
        // the empty string.
        callPhone(shopPhone);
    }
}
