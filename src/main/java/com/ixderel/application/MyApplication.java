/*
 * Keeps app-wide state reachable through getInstance: two groups of open screens that can be
 * closed together, the map view shared with the trip screens, a lazily built track client and an
 * entity name that callers set and read. Screens join a group with addActivity or mainAdd, and
 * exit or back finish a whole group and empty its list. The handler toasts msg.obj on the main
 * thread, so code on any thread can send it a message to show.
 */
package com.ixderel.application;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.trace.LBSTraceClient;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用：保存要一起关闭的界面，以及行程界面用的地图和轨迹客户端。
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application object has been created.
     */
    private static MyApplication instance;

    /** 注册、找回密码等流程中的界面 */
    private List<Activity> activityList = new LinkedList<>();
    /** 主界面（退出登录时关闭） */
    private List<Activity> mainList = new LinkedList<>();

    private MapView bmapView = null;
    private BaiduMap mBaiduMap = null;
    private LBSTraceClient client = null;
    /** 轨迹服务 ID */
    private long serviceId = 0;
    /** 查询的车辆（entity）名称 */
    private String entityName = "";

    /** 主线程上提示 msg.obj */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(getApplicationContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** 添加界面 */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /** 关闭添加的所有界面 */
    public void exit() {
        // Each listed screen is finished and the list is cleared, so a second call does nothing
        // and screens added later form a new group.
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /** 添加主界面 */
    public void mainAdd(Activity activity) {
        mainList.add(activity);
    }

    /** 关闭所有主界面 */
    public void back() {
        for (Activity activity : mainList) {
            activity.finish();
        }
        mainList.clear();
    }

    /** 保存地图控件和它的地图 */
    public void initBmap(MapView mapView) {
        // Both are replaced on every call; until the first call the two getters return null.
        bmapView = mapView;
        mBaiduMap = mapView.getMap();
    }

    public MapView getBmapView() {
        return bmapView;
    }

    public BaiduMap getmBaiduMap() {
        return mBaiduMap;
    }

    public LBSTraceClient getClient() {
        // Built on the first request and reused afterwards, so every caller shares one client.
        if (client == null) {
            client = new LBSTraceClient(getApplicationContext());
        }
        return client;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Handler getmHandler() {
        return mHandler;
    }
}
