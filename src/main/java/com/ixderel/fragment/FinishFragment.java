/*
 * Loads a list for the phone number kept in user info from /rcarInter/user/myRentCarList and shows
 * it through a CaredDapter in a pull-to-refresh list. init builds the request parameters once and
 * hooks up the refresh listener. request is the only load path, and init, onResume and the delayed
 * refresh all use it. The num flag, set by onPause and onResume, decides whether a delayed refresh
 * still reloads. Both callbacks check idMylv, so an answer that comes after onDestroyView changes
 * nothing.
 */
package com.ixderel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.ixderel.carrental.R;
import com.ixderel.listview.CaredDapter;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class FinishFragment extends Fragment {


    @Bind(R.id.id_mylv)
    ListView idMylv;
    CaredDapter carDapter;
    ArrayList<User.DataBean.RentedList> caredList;
    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    /**
     * Request parameters, holding only phone. init builds them once and every request call reuses
     * them, so request must not run before init has filled them.
     */
    HashMap<String, String> hashMap;
    /**
     * This is 0 while resumed and 1 after onPause. The delayed refresh reloads only while it is 0;
     * onResume stops the spinner of one that was skipped.
     */
    int num = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.tool_listview, container, false);
        ButterKnife.bind(this, myView);
        return myView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    public void init() {
        num = 0;
        caredList = new ArrayList<>();
        hashMap = new HashMap<>();
        // If no phone was saved, the empty string is sent as the phone value.
        hashMap.put("phone", SPUtil.userInfo(getContext()).getString("phone", ""));
        request();
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 3000 ms, so the spinner stays visible. If the fragment paused
                // in the meantime, num is 1 and the runnable does nothing, which leaves onResume
                // to stop the spinner.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (num == 0) {
                            request();
                            // The spinner stops as soon as the request is sent, not when its
                            // answer arrives.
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
        // On first display, init has already sent a request from onActivityCreated, so this sends
        // a second one.
        request();
        num = 0;
        // A refresh skipped while paused stops its spinner here; the request above reloads.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        num = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void request() {
        OkHttpClientManager.getInstance(getActivity()).getString("/rcarInter/user/myRentCarList",
                hashMap, new UserCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error that arrives after the view was unbound is dropped without a
                        // prompt.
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
                        if (ToolCallBack.getInstance(getContext()).isSuccess(response.errcode)) {
                            // Each successful response replaces the adapter, an empty list
                            // included, instead of updating the old one.
                            caredList = response.data.rentedList;
                            carDapter = new CaredDapter(getActivity(), caredList);
                            idMylv.setAdapter(carDapter);
                            carDapter.notifyDataSetChanged();

                        } else ToolCallBack.getInstance(getContext().getApplicationContext()).Prompt(response.errmsg);
                    }

                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls idMylv and swipeRefreshLayout, which the null checks in the request callbacks rely
        // on.
        ButterKnife.unbind(this);
    }

}
