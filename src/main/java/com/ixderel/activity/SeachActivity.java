/*
 * Searches rental shops in two steps. search sends the trimmed edit-box text as keyword to
 * searchKeyword, and a non-empty list of suggestion strings opens a popup under the search bar.
 * Picking a suggestion rebuilds params with that keyword, page 1 and the stored latitude and
 * longitude, closes the popup and calls searchShop, whose results fill listSeach. Tapping a shop
 * opens DetailsActivity with its shopId. params, shopList and toolList are fields shared by these
 * steps and their callbacks.
 */
package com.ixderel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.listview.CarShopDapter;
import com.ixderel.listview.CityDapter;
import com.ixderel.richscan.DetailsActivity;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class SeachActivity extends BaseActivity {

    @Bind(R.id.edit_seach)
    EditText editSeach;
    @Bind(R.id.list_seach)
    ListView listSeach;
    @Bind(R.id.text_title)
    TextView textTitle;

    /**
     * Initial query taken from the intent; search runs at once only when it is non-null and
     * non-empty.
     */
    String shopMessage = "";

    HashMap<String, String> params;//传参数
    ArrayList<String> shopList;
    ArrayList<User.DataBean.ShopList> toolList;

    View myView;
    PopupWindow shopWindow;
    ListView listSite;
    @Bind(R.id.layout_seach)
    LinearLayout layoutSeach;

    CityDapter cityDapter;
    CarShopDapter carShopDapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        setTit("租车点查询");
        params = new HashMap<>();
        shopList = new ArrayList<>();
        toolList = new ArrayList<>();

        shopMessage = getIntent().getStringExtra("shopMessage");
        editSeach.setText(shopMessage);
        if (shopMessage != null && !shopMessage.equals("")) {
            search();
        }

        editSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Closes the keyboard through the focused view's window token before the
                        // request goes out.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        search();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of the search key still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.layout_close, R.id.idyout_seach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                editSeach.setText("");
                break;
            case R.id.idyout_seach:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }


    public void search() {
        // Only keyword is put into params. After a suggestion has been picked, the map still holds
        // the pageNum, latitude and longitude set by that pick.
        params.put("keyword", editSeach.getText().toString().trim());
        OkHttpClientManager.getInstance(this).getString("/rcarInter/shop/searchKeyword", params, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("服务器异常");
            }

            @Override
            public void onResponse(User response, int id) {
                // Results are handled only when isSuccess accepts the errcode.
                if (ToolCallBack.getInstance(SeachActivity.this).isSuccess(response.errcode)) {
                    shopList = response.data.keywordList;
                    if (shopList.size() > 0) {
                        shopPopup();
                    }else {
                        // An empty suggestion list shows the server's errmsg instead of the popup.
                        Prompt(response.errmsg);
                    }
                }
            }
        });
    }

    public void searchShop(){
        // Sends whatever params holds at call time; the popup's item click fills it just before
        // calling here.
        OkHttpClientManager.getInstance(this).getString("/rcarInter/shop/queryShopList", params, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("服务器异常");
            }

            @Override
            public void onResponse(User response, int id) {
                if (ToolCallBack.getInstance(SeachActivity.this).isSuccess(response.errcode)) {
                    // The rows on screen always stand for toolList, an empty list included.
                    toolList = response.data.shopList;
                    carShopDapter=new CarShopDapter(SeachActivity.this,toolList);
                    listSeach.setAdapter(carShopDapter);
                }
            }
        });

        // The listener is set again on each call and reads toolList when tapped, the same list the
        // current adapter was built from.
        listSeach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SeachActivity.this, DetailsActivity.class);
                intent.putExtra("shopId", toolList.get(position).shopId);
                startActivity(intent);
            }
        });
    }

    public void shopPopup() {
        // Each call inflates a new popup layout, so listSite and shopWindow refer to the latest
        // popup.
        myView = LayoutInflater.from(this).inflate(R.layout.popup_shop, null);
        listSite = (ListView) myView.findViewById(R.id.list_site);

        // Sized MATCH_PARENT in both directions and made focusable and touchable so its list
        // receives taps.
        shopWindow = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shopWindow.update();
        shopWindow.setFocusable(true);
        shopWindow.setTouchable(true);
        shopWindow.setBackgroundDrawable(new BitmapDrawable());

        //启动popup
        if (shopWindow.isShowing()) {
            shopWindow.dismiss();
        } else {
            shopWindow.showAsDropDown(layoutSeach);
            // The suggestion rows are bound to shopList, which the item listener below indexes by
            // position.
            cityDapter = new CityDapter(this, shopList);
            listSite.setAdapter(cityDapter);
        }


        listSite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击了搜索关键字，按该关键字查询租车点
                params=new HashMap<>();
                // params was just replaced with a new map, so searchShop sends exactly keyword,
                // pageNum, latitude and longitude.
                editSeach.setText(shopList.get(position));
                // Moves the cursor to the end of the inserted text, for example after the fifth
                // character for a five-character keyword.
                editSeach.setSelection(shopList.get(position).length());
                params.put("keyword",shopList.get(position));
                params.put("pageNum","1");
                // The coordinates come from the stored location preferences; a missing entry is
                // sent as an empty string.
                params.put("latitude", SPUtil.location(SeachActivity.this).getString("Latitude", ""));
                params.put("longitude", SPUtil.location(SeachActivity.this).getString("Longitude", ""));
                shopWindow.dismiss();
                searchShop();
            }
        });
    }


}
