/*
 * Lets the user drill down through administrative regions from the AMap district REST service and
 * pick one. init seeds keywords with a country name and calls cityCode, which sends keywords as
 * the query and replaces cityList and the list adapter with the sub-districts of the first
 * returned district. Tapping a row either posts an Event carrying that row's adcode through
 * EventBus and finishes, or sets keywords to the row's name and queries again. So keywords and
 * cityList are shared between the click listener and the response callback.
 */
package com.ixderel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.listview.GdCityDapter;
import com.ixderel.tool.Event;
import com.ixderel.util.GdApi;
import com.ixderel.util.GdApiCallback;
import com.ixderel.util.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseActivity {


    public static final String TAG="LocationActivity";
    @Bind(R.id.list_region)
    ListView listRegion;
    @Bind(R.id.text_city)
    TextView textCity;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Query for the next cityCode call; it starts at the top level and is overwritten with the
     * tapped row's name on every item click.
     */
    String keywords="中华人民共和国";

    GdCityDapter adapter;

    ArrayList<GdApi.Districts.mDistricts> cityList;

    String city;

    Event event;

    HashMap<String, String> params;//传参数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        setTit("切换城市");
        // The city name from the starting intent is only shown in the header; it does not feed the
        // query.
        city = getIntent().getStringExtra("city");
        textCity.setText(city);


        event=new Event();
        params = new HashMap<>();
        cityList = new ArrayList<>();
        cityCode();

        listRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keywords=cityList.get(position).name;
                // If the list has exactly two rows and the second is tapped, the selection ends
                // whatever its level. Any other row ends it only when its level is "district";
                // otherwise the tapped region's children are loaded.
                if (cityList.size()==2 && position==1){
                    event.setCity(cityList.get(position).adcode);
                    EventBus.getDefault().post(event);
                    finish();
                }else {
                    if (cityList.get(position).level.equals("district")){
                        event.setCity(cityList.get(position).adcode);
                        EventBus.getDefault().post(event);
                        finish();
                    }else {
                        cityCode();
                    }
                }
            }
        });
    }

    @OnClick(R.id.text_city)
    public void onClick() {
    }

    /**
     * 获取区域编号
     */
    public void cityCode() {
        // A fresh map on each call, so these three query parameters are the only ones sent.
        params=new HashMap<>();
        params.put("key", "AMAP_API_KEY_PLACEHOLDER");
        params.put("keywords", keywords);
        params.put("output", "JSON");
        OkHttpClientManager.getInstance(this).getApi("http://restapi.amap.com/v3/config/district", params, new GdApiCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LocationActivity.this, "错误" + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("TAG", "onError: 错误" + e.getMessage());
            }

            @Override
            public void onResponse(GdApi response, int id) {
                if (response.status.equals("1")) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // Only the first district in the response is used, and its children become the
                    // rows. The click listener reads cityList by position, so positions match the
                    // adapter built from this same list.
                    cityList = response.districts.get(0).districts;
                    if (cityList.size() > 0) {
                        adapter = new GdCityDapter(LocationActivity.this, cityList);
                        listRegion.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {
                        Prompt("获取失败!");
                    }
                }else {
                    Prompt("获取失败!");
                }
            }
        });
    }
}
