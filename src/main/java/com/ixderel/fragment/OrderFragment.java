package com.ixderel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.ixderel.carrental.R;
import com.ixderel.listview.CarDapter;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 在租订单
 */
public class OrderFragment extends BaseFragment {

    //请求
    HashMap<String,String> hashMap;

    @Bind(R.id.id_mylv)
    ListView idMylv;

    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    ArrayList<User.DataBean.RentIngList> carList;

    //列表
    CarDapter carDapter;

    String carId = "";
    //0表示在这个界面，1表示不在这个界面
    int num = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tool_listview, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Builds the phone parameter from saved user info, loads once and installs pull-to-refresh. It
     * uses the bound views, so it has to run after ButterKnife.bind.
     */
    public void init() {
        this.num = 0;
        carList = new ArrayList<User.DataBean.RentIngList>();

        hashMap = new HashMap<>();
        hashMap.put("phone", SPUtil.userInfo(getContext()).getString("phone", ""));

        //第一次请求
        request();
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh waits 3000 ms, then requests again and stops the spinner only while
                // num is still 0. If the fragment was paused meanwhile, onResume does both.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (num == 0) {
                            request();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment comes back, then marks it as shown so delayed
        // refreshes run again, and stops the spinner of one that was skipped.
        request();
        this.num = 0;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment as not shown, so a pending delayed refresh skips its request.
        this.num = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void request() {
        OkHttpClientManager.getInstance(getActivity()).getString("/rcarInter/user/myRentCarList", hashMap, new UserCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (idMylv == null) {
                    return;
                }
                ToolCallBack.getInstance(getContext()).Prompt("请检查网络链接！");
            }

            @Override
            public void onResponse(User response, int id) {
                // An answer that comes after the view was unbound has nothing to show.
                if (idMylv == null) {
                    return;
                }
                // Rows are replaced on a successful code, an empty list included.
                if (ToolCallBack.getInstance(getContext()).isSuccess(response.errcode)) {
                    carList = response.data.rentIngList;
                    carDapter = new CarDapter(getActivity(), carList);
                    idMylv.setAdapter(carDapter);
                } else {
                    ToolCallBack.getInstance(getContext().getApplicationContext()).Prompt(response.errmsg);
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
