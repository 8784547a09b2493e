/*
 * Shows the nearby rental shops with the current city label and a search box. init wires the city
 * label to LocationActivity, the search key to SeachActivity and list taps to DetailsActivity. It
 * then saves the last known position, builds params from the saved position and runs the first
 * queryShop. A district picked in LocationActivity arrives as an EventBus Event. Its adcode joins
 * the same params for a new query, and cityName looks up the district's name through the AMap
 * district service for the label.
 */
package com.ixderel.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderel.activity.LocationActivity;
import com.ixderel.activity.SeachActivity;
import com.ixderel.carrental.R;
import com.ixderel.listview.CarShopDapter;
import com.ixderel.richscan.DetailsActivity;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.Event;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.GdApi;
import com.ixderel.util.GdApiCallback;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近：当前城市、搜索框和附近的租车点。
 * The shops are listed around the last known position; a district chosen in LocationActivity
 * (posted as an adcode) lists that district's shops instead.
 */
public class NearFragment extends BaseFragment {

    TextView textCity;  //城市名称
    EditText editSeach; //搜索框
    ListView listNear;  //租车点列表

    /**
     * Built once in init and reused by every query; onMoonEvent adds adcode to it, and that key
     * stays for every later query.
     */
    HashMap<String, String> params;//传参数
    /**
     * Null until the first successful answer, then replaced as a whole by each one.
     */
    ArrayList<User.DataBean.ShopList> shopList;
    CarShopDapter carShopDapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near, container, false);
        textCity = (TextView) view.findViewById(R.id.text_city);
        editSeach = (EditText) view.findViewById(R.id.edit_seach);
        listNear = (ListView) view.findViewById(R.id.list_near);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the views from onCreateView and the hosting activity are both
        // available at this point.
        init();
    }

    public void init() {
        //注册订阅者，onDestroy反注册
        EventBus.getDefault().register(this);

        textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("city", textCity.getText().toString());
                startActivity(intent);
            }
        });

        editSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(getActivity(), SeachActivity.class);
                    intent.putExtra("shopMessage", editSeach.getText().toString().trim());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        // The listener reads shopList at tap time, so it follows the latest loaded list.
        listNear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("shopId", shopList.get(position).shopId);
                startActivity(intent);
            }
        });

        // Runs before params reads the saved position, so a fresh fix is used when there is one,
        // and otherwise the one saved earlier.
        location();
        params = new HashMap<>();
        // Only the first page is requested; no later code changes this value.
        params.put("pageNum", "1");
        // Without any position both are sent empty and the server lists the shops without distance.
        params.put("latitude", SPUtil.location(getContext()).getString("Latitude", ""));
        params.put("longitude", SPUtil.location(getContext()).getString("Longitude", ""));
        queryShop();
    }

    /**
     * 取最后一次定位（先GPS后网络），存入location，SeachActivity也读取。
     * Nothing is saved when no provider knows a position or the permission is missing, so an
     * earlier saved position stays.
     */
    public void location() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // GPS is asked first; the network provider is used only when GPS has no cached fix.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location != null) {
            // The return value is unused; the call comes first so the saveString calls below write
            // to the location file.
            SPUtil.location(getContext());
            SPUtil.saveString("Latitude", String.valueOf(location.getLatitude()));
            SPUtil.saveString("Longitude", String.valueOf(location.getLongitude()));
        }
    }

    /**
     * 按params查询租车点。A successful answer replaces the list, even an empty one; with no shops
     * the server's message is shown too.
     */
    public void queryShop() {
        OkHttpClientManager.getInstance(getActivity()).getString("/rcarInter/shop/queryShopList", params, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves the current list on screen.
                ToolCallBack.getInstance(getContext()).Prompt("请检查网络链接！");
            }

            @Override
            public void onResponse(User response, int id) {
                if (ToolCallBack.getInstance(getContext()).isSuccess(response.errcode)) {
                    shopList = response.data.shopList;
                    // Each answer gets a new adapter over the new list, so the rows and the item
                    // clicks, which read shopList, match.
                    carShopDapter = new CarShopDapter(getActivity(), shopList);
                    listNear.setAdapter(carShopDapter);
                    if (shopList.size() == 0) {
                        ToolCallBack.getInstance(getContext()).Prompt(response.errmsg);
                    }
                } else {
                    // A refused answer leaves the previous list and adapter in place.
                    ToolCallBack.getInstance(getContext()).Prompt(response.errmsg);
                }
            }
        });
    }

    //LocationActivity选择的区域编号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Event event) {
        // Events carrying only a nickname or image path are for other screens.
        if (event.getCity() != null && !event.getCity().equals("")) {
            // The first page around the saved position, as init built it, within this district.
            params.put("adcode", event.getCity());
            // Both requests are asynchronous, so the list and the label update in whichever order
            // their answers arrive.
            queryShop();
            cityName(event.getCity());
        }
    }

    /**
     * 区域编号查名称，显示在城市标签上。
     */
    public void cityName(String adcode) {
        HashMap<String, String> cityParams = new HashMap<>();
        cityParams.put("key", "AMAP_API_KEY_PLACEHOLDER");
        // The adcode is sent as the search keyword; subdistrict 0 asks for the district itself
        // without its child districts.
        cityParams.put("keywords", adcode);
        cityParams.put("subdistrict", "0");
        cityParams.put("output", "JSON");
        OkHttpClientManager.getInstance(getActivity()).getApi("http://restapi.amap.com/v3/config/district", cityParams, new GdApiCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(GdApi response, int id) {
                // Only status "1" with a match counts; otherwise the label keeps its text.
                if ("1".equals(response.status) && response.districts != null && response.districts.size() > 0) {
                    // The first match supplies the district name shown on the label.
                    textCity.setText(response.districts.get(0).name);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //执行反注册操作
        EventBus.getDefault().unregister(this);
    }
}
