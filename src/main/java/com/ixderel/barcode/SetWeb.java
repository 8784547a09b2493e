/*
 * Shows HTML sent by the server in a WebView, choosing the about-us or user-guide endpoint from
 * the boolean "web" intent extra. onCreate binds the views before init runs, so web is set by the
 * time the response arrives. init picks the path and title, requests the content with an empty
 * parameter map, and loads the returned data.content into the page.
 */
package com.ixderel.barcode;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.HashMap;

import okhttp3.Call;

public class SetWeb extends BaseActivity {
    @Bind(R.id.web)
    WebView web;//用户手册
    //是否是用户手册
    boolean boolWeb;
    //请求地址
    String url;
    //请求集合
    HashMap<String, String> hashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setweb);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web.destroy();
    }

    public void init() {
        // If the "web" extra is missing, it defaults to false, so the user-guide endpoint is used.
        boolWeb = getIntent().getBooleanExtra("web", false);
        //如果是电动自行车去关于我们的接口
        if (boolWeb) {
            url = "/rcarInter/sys/aboutUs";
            setTit("电动自行车");
        } else {
            //如果是用户手册去用户手册接口
            url = "/rcarInter/sys/userGuide";
            setTit("用户指南");
        }
        hashMap = new HashMap<>();
        OkHttpClientManager.getInstance(this).getString(url, hashMap, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("服务器异常");
            }

            @Override
            public void onResponse(User response, int id) {
                // The base URL is the server host plus the same path, so relative links in the
                // returned HTML resolve against that endpoint.
                web.loadDataWithBaseURL("http://203.0.113.10" + url, response.data.content, "text/html", "utf-8", null);
            }
        });
    }
}
