/*
 * Lists a user's trips and draws one vehicle's track for a chosen day on a Baidu map. init fetches
 * the trips by phone number. setValues runs for the first trip or a tapped row: it fills the
 * header, sets the day and calls query. query searches for the vehicle as a Yingyan entity, and
 * then queryTrack asks the trace client for that day's history. The result reaches the static
 * trackListener, is parsed by showHistoryTrack and drawn as markers and a red line. A wheel date
 * picker, set up on first open, changes the day through the shared bick* strings and mYear, mMonth
 * and mDay.
 */
package com.ixderel.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.trace.OnTrackListener;
import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.ixderel.activity.bmap.GsonService;
import com.ixderel.activity.bmap.HistoryTrackData;
import com.ixderel.application.MyApplication;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.listview.TripDapter;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.MapCallback;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TripActivity extends BaseActivity {
    /**
     * True while the trip dropdown is open; both the bike row click and a list item tap flip it,
     * and the arrow image follows it.
     */
    boolean listShow = false;

    @Bind(R.id.text_order)
    TextView textOrder;
    @Bind(R.id.telephone)
    TextView telePhone;
    @Bind(R.id.text_carname)
    TextView textCarName;
    @Bind(R.id.layout_bick)
    LinearLayout layoutBick;
    @Bind(R.id.text_bill)
    TextView textBill;
    @Bind(R.id.list_trip)
    ListView listTrip;
    @Bind(R.id.image_tag)
    ImageView imageTag;
    @Bind(R.id.layout_list)
    LinearLayout layoutList;
    @Bind(R.id.text_time)
    TextView textTime;

    HashMap<String, String> hashMap;
    ArrayList<User.DataBean.CarList> tripList;
    TripDapter tripDapter;
    MapView mapView;

    /**
     * These overlay options are static, so they outlive one activity instance, and addMarker adds
     * whatever the last draw or reset left in them.
     */
    private static MarkerOptions startMarker = null;
    private static MarkerOptions endMarker = null;
    public static PolylineOptions polyline = null;
    private static MarkerOptions markerOptions = null;
    private static BitmapDescriptor bmStart;
    private static BitmapDescriptor bmEnd;
    private static int isProcessed = 0;
    /**
     * Assigned in initOnTrackListener and passed to the trace client's history query, which
     * reports its results through it.
     */
    protected static OnTrackListener trackListener = null;

    private MyApplication trackApp = null;
    /**
     * Unix seconds bounding the history query. queryTrack sets them from the chosen day, and a
     * value of zero makes queryHistoryTrack fall back to the last twelve hours.
     */
    private int startTime = 0;
    private int endTime = 0;

    private MapStatusUpdate msUpdate = null;
    private TextView tvDatetime = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        // Binding must come before init, which sets text on the bound views and attaches a
        // listener to them.
        ButterKnife.bind(this);
        init();
        initOnTrackListener();

    }

    private void initComponent() {
        mapView = (MapView)findViewById(R.id.bmapView);
        // The map view is handed to the application object; the lifecycle and drawing code later
        // reach the view and its map through trackApp.
        trackApp.initBmap(mapView);
    }

    public void init() {
        trackApp= (MyApplication) getApplicationContext();
        // The dialog is created up front so that showDatePicker can show it without a null
        // check.
        dlg = new AlertDialog.Builder(this,R.style.loadingDialogStyle).create();
        initComponent();
        setTit("我的行程记录");

        hashMap = new HashMap<>();

        tripList = new ArrayList<>();
        // The route request is keyed by the value stored under "phone" in the preferences from
        // SPUtil.userInfo, or an empty string if none is stored.
        hashMap.put("phone", SPUtil.userInfo(this).getString("phone",""));
        OkHttpClientManager.getInstance(TripActivity.this).getString("/rcarInter/user/myRoute", hashMap, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("查询失败，服务器异常");
            }

            @Override
            public void onResponse(User response, int id) {
                // When isSuccess rejects the error code, nothing on the screen changes and the
                // list stays empty.
                if (ToolCallBack.getInstance(TripActivity.this).isSuccess(response.errcode)) {
                    textOrder.setText(response.data.nickname);
                    telePhone.setText(response.data.phone);
                    // The response's list replaces the empty one made above, so setValues and
                    // later row taps index into it.
                    tripList = response.data.carList;
                    // With no trips, no entry is shown and no adapter is set, and the bike row
                    // will not open the list.
                    if (tripList.size()!=0) {
                        setValues(0);
                        tripDapter = new TripDapter(TripActivity.this,tripList);

                        listTrip.setAdapter(tripDapter);
                    }
                }

            }
        });

        listTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a row loads that trip and reruns the track query, then closes the
                // dropdown and resets the arrow.
                setValues(position);
                listShow = !listShow;
                layoutList.setVisibility(View.GONE);
                imageTag.setImageResource(R.drawable.jiantou);
            }
        });

    }

    /**
     * Fills the header from trip num and makes its start day the current day. The start time is in
     * Unix seconds and is split into year, month and day by the helper methods. The vehicle
     * identifier goes into bickQuery and into the application's entity name, which query and
     * queryHistoryTrack use.
     */
    public void setValues(int num) {
        textCarName.setText(tripList.get(num).carName);
        textData.setText(getDate(tripList.get(num).startTime));
        mYear = getYear(tripList.get(num).startTime);
        mMonth = getMouth(tripList.get(num).startTime);
        mDay = getDay(tripList.get(num).startTime);
        // These strings are not zero-padded, so month 3 gives "3"; SimpleDateFormat still reads a
        // single digit for MM when queryTrack parses the day.
        bickYear = ""+mYear;
        bickMonth = ""+mMonth;
        bickDay = ""+mDay;
        bickQuery = tripList.get(num).identifier;
        trackApp.setEntityName(bickQuery);
        // A fee type of "0" is shown as hourly billing, and any other value as daily billing.
        if (tripList.get(num).feeType.toString()=="0" || tripList.get(num).feeType.toString().equals("0")) {
            textBill.setText("小时计费");
        } else {
            textBill.setText("天计费");
        }
        // The wheels only exist after the picker dialog has been built once, which is when
        // xian becomes false. Before that, they are still null.
        if (xian == false) {
            // The year wheel starts at 2001, so year 2016 is index 15 and month 3 is index 2. The
            // day range is rebuilt for that month before the day index is set, so the index falls
            // inside it.
            year.setCurrentItem(mYear - 2001);
            month.setCurrentItem(mMonth - 1);
            initDay(mYear, mMonth);
            day.setCurrentItem(mDay - 1);
        }
        // Each trip selection ends in a fresh entity search and, through it, a history query.
        query();
    }

    @Override
    protected void onResume() {
        // The map view is held by the application object, so its lifecycle calls are forwarded
        // here by hand.
        trackApp.getBmapView().onResume();
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        trackApp.getBmapView().onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the trace client and the map view are torn down together with the activity.
        trackApp.getClient().onDestroy();
        trackApp.getBmapView().onDestroy();
    }



    private void queryTrack() {
        // The chosen day becomes a range from its first to its last minute. getTimeToStamp's
        // pattern stops at minutes, so the trailing seconds are not read.
        String st = bickYear+"-"+bickMonth+"-"+bickDay+" 00:00:00";
        String et = bickYear+"-"+bickMonth+"-"+bickDay+" 23:59:59";

        Log.e("TAG", "st: "+getTimeToStamp(st));
        Log.e("TAG", "et: "+getTimeToStamp(et));

        // A day that fails to parse yields "0", and a zero value then makes queryHistoryTrack use
        // the last twelve hours instead.
        startTime = Integer.parseInt(getTimeToStamp(st));
        endTime = Integer.parseInt(getTimeToStamp(et));
        // Passing 1 asks for the corrected track; no correction options are given.
        queryHistoryTrack(1, null);


    }





    /**
     * Reached through the debounced listeners that the view binder installs on these two views.
     */
    @OnClick({R.id.layout_bick, R.id.text_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bick:
                listShow = !listShow;
                // The arrow flips even when there are no trips, but the list only becomes visible
                // if some were loaded.
                if (listShow == true) {
                    imageTag.setImageResource(R.drawable.jiantouxia);
                    if (tripList.size()!=0) {
                        layoutList.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageTag.setImageResource(R.drawable.jiantou);

                    layoutList.setVisibility(View.GONE);
                }
                break;

            case R.id.text_time:
                    showDatePicker();
                break;
        }
    }



    @Bind(R.id.text_data)
    TextView textData;

    String bickMonth;
    String bickDay;
    String bickYear;

    private WheelView year;

    private WheelView month;

    private WheelView day;
    View dateView;

    boolean lod = true;
    private int mYear = 2016;
    private int mMonth = 1;
    private int mDay = 1;
    AlertDialog dlg;
       /**
        * The dialog is shown before its window is filled. The layout, picker and buttons are set
        * up only on the first call, and later calls show the same window again.
        */
       private void showDatePicker() {

            dlg.show();
           if (xian == true) {
               Window window = dlg.getWindow();
               // 设置窗口的内容页面,tripdlg.xml文件中定义view内容
               window.setContentView(R.layout.tripdlg);
               WindowManager.LayoutParams lp = window.getAttributes();
               lp.gravity = Gravity.CENTER;

               lp.width = WindowManager.LayoutParams.MATCH_PARENT;
               lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

               window.setAttributes(lp);

               LinearLayout layout = (LinearLayout) window.findViewById(R.id.trip_date);
               // lod keeps the picker view from being added to the container a second time.
               if (lod) {
                   layout.addView(getDataPick());
                   lod = false;
               }

               // 确认按钮：显示所选日期并重新查询轨迹
               window.setGravity(Gravity.CENTER);
               TextView textSure = (TextView) window.findViewById(R.id.text_sure);
               TextView textClose = (TextView) window.findViewById(R.id.text_close);
               textSure.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The label uses the unpadded picked values in yyyy-M-d form, while query
                       // and queryTrack work from the bick strings that the scroll listener set.
                       textData.setText(mYear+"-"+mMonth+"-"+mDay);
                       // With no trips, bickQuery is still empty, so no search is made.
                       if (tripList.size()>0) {
                           query();
                       }
                       dlg.dismiss();

                   }
               });
               textClose.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       dlg.dismiss();
                   }
               });
               dlg.setCancelable(true);
               // From here on, setValues may move the wheels, because they now exist.
               xian = false;
           }

    }
    /**
     * True until the picker dialog has been set up; setValues checks it before touching the
     * wheels.
     */
    boolean xian = true;

    /**
     * Builds the three wheels from the current mYear, mMonth and mDay. Years run from 2001 to ten
     * years past the current year, so a year's index is the year minus 2001. Months and days show
     * as two digits, and all three wheels wrap around.
     */
    public View getDataPick() {
        Calendar c = Calendar.getInstance();
        int norYear = c.get(Calendar.YEAR)+10;
        Log.i("TAG", "norYear"+norYear);

        int curYear = mYear;
        int curMonth = mMonth;
        int curDate = mDay;

        dateView = LayoutInflater.from(this).inflate(R.layout.wheel_date_picker, null);

        year = (WheelView) dateView.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2001, norYear);
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) dateView.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) dateView.findViewById(R.id.day);
        // day must be assigned before this call, since initDay sets the adapter on that field.
        initDay(curYear, curMonth);
        day.setCyclic(true);

        day.addScrollingListener(scrollListener);

        // 设置可见条数
        year.setVisibleItems(5);
        month.setVisibleItems(5);
        day.setVisibleItems(5);
        year.setCurrentItem(curYear-2001);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        return dateView;
    }
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Runs when any of the three wheels stops and reads all three, so one listener serves
            // the year, month and day wheels.
            int n_year = year.getCurrentItem() + 2001;//初始化year
            int n_month = month.getCurrentItem() + 1;//初始化month
            // The day range is rebuilt for the newly chosen month first, so the day wheel's index
            // is brought into that month before it is read.
            initDay(n_year, n_month);
            bickYear = (year.getCurrentItem() + 2001)+"";
            // Month and day are zero-padded, so index 2 gives month "03"; mYear, mMonth and mDay
            // are then parsed back from these strings.
            bickMonth = (month.getCurrentItem() + 1)<10?("0"+(month.getCurrentItem() + 1)):((month.getCurrentItem() + 1)+"");
            bickDay = (day.getCurrentItem() + 1)<10?("0"+(day.getCurrentItem() + 1)):((day.getCurrentItem() + 1)+"");
            mYear = Integer.parseInt(bickYear);
            mMonth = Integer.parseInt(bickMonth);
            mDay = Integer.parseInt(bickDay);
        }
    };

    /**
     * Turns "yyyy-MM-dd HH:mm" text into Unix seconds as a string, in the device's time zone. On a
     * parse failure msTime stays 0 and "0" is returned.
     */
    public String getTimeToStamp(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long msTime=0;
        try {
            msTime = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msTime/1000 + "";
    }

    /**
     * These helpers take Unix seconds, multiply by 1000 for Date and format in the device's
     * default time zone.
     */
    public String getDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        Date date = new Date(time*1000);
        return sdf.format(date);
    }

    int getYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");// 设置日期格式
        Date date = new Date(time*1000);
        return Integer.parseInt(sdf.format(date));
    }
    int getMouth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");// 设置日期格式
        Date date = new Date(time*1000);
        return Integer.parseInt(sdf.format(date));
    }
    int getDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");// 设置日期格式
        Date date = new Date(time*1000);
        return Integer.parseInt(sdf.format(date));
    }


        /**
         * 获取月份天数
         */
        private int getDay(int year, int month) {
            // A leap year is taken as any year divisible by 4, so February gets 29 days when year
            // % 4 is 0.
            boolean is = false;
            switch (year % 4) {
                case 0:
                    is = true;
                    break;
                default:
                    is = false;
                    break;
            }
            // Months 1, 3, 5, 7, 8, 10 and 12 get 31 days; every other value, including values
            // outside 1 to 12, gets 30.
            switch (month) {
                case 2:
                    return is ? 29 : 28;
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    return 31;
                default:
                    return 30;
            }
        }

        private void initDay(int year, int month) {
            // Replaces the day wheel's range with 1 to the month's length; this only works once
            // getDataPick has assigned day.
            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(year, month), "%02d");
            day.setViewAdapter(numericWheelAdapter);
        }



    /**
     * Asks the trace client for the day's points in one request: the first page, with up to 1000
     * points and simpleReturn set to 0. The isProcessed parameter shadows the static field of the
     * same name.
     */
    private void queryHistoryTrack(int isProcessed, String processOption) {
        String entityName = trackApp.getEntityName();
        int simpleReturn = 0;
        /*
         * 历史轨迹服务
         *
         * entityName 表示实体的标识
         * isProcessed 表示是否需要纠偏, 1表示需要纠偏后的轨迹
         * processOption 纠偏选项
         * startTime 表示开始时间
         * endTime 表示结束时间
         * pageSize 表示分页大小
         * pageIndex 表示分页索引
         * trackListener 轨迹监听器(用于接收历史轨迹回调)
         *
         */
        if(startTime == 0){
            // A zero start or end means no day was set, so the range becomes the twelve hours
            // before now.
            startTime = (int)(System.currentTimeMillis()/1000-12*60*60);
        }
        if(endTime == 0){
            endTime = (int) (System.currentTimeMillis()/1000);
        }
        int pageSize = 1000;
        int pageIndex = 1;

        trackApp.getClient().queryHistoryTrack(trackApp.getServiceId(), entityName, simpleReturn,
                isProcessed, processOption, startTime, endTime,
                pageSize, pageIndex, trackListener);
    }


    /**
     * 初始化轨迹查询监听器
     */
    private void initOnTrackListener() {

        // The listener is kept in a static field and uses this activity's trackApp; its status
        // messages go out through the application's handler.
        trackListener = new OnTrackListener() {

            // 请求失败回调接口
            @Override
            public void onRequestFailedCallback(String message) {

                trackApp.getmHandler().obtainMessage(0,"track请求失败回调接口消息 : " + message).sendToTarget();
            }

            // 查询历史轨迹回调接口
            @Override
            public void onQueryHistoryTrackCallback(String json) {

                super.onQueryHistoryTrackCallback(json);

                showHistoryTrack(json);

            }

            // 查询里程回调接口
            @Override
            public void onQueryDistanceCallback(String json) {

                try {
                    JSONObject dataJson = new JSONObject(json);
                    // Distance is shown only when status is 0, with one decimal place, so 1234.56
                    // becomes "1234.6"; any other status is ignored.
                    if (dataJson != null && dataJson.has("status")) {
                        int status = dataJson.getInt("status");
                        if (status == 0) {
                            double distance = dataJson.getDouble("distance");
                            DecimalFormat df = new DecimalFormat("#.0");
                            trackApp.getmHandler().obtainMessage(0,"里程 : " + df.format(distance) + "米").sendToTarget();
                        }
                    }
                } catch (JSONException e) {

                    // Malformed JSON is passed on unparsed in the handler message.
                    trackApp.getmHandler().obtainMessage(0,"queryDistance回调消息 : " + json).sendToTarget();
                }
            }

            // 轨迹服务回调接口
            @Override
            public Map<String, String> onTrackAttrCallback() {


                System.out.println("onTrackAttrCallback");
                // No extra track attributes are supplied.
                return null;
            }
        };

    }

    /**
     * 解析历史轨迹数据
     *
     * @param historyTrack 历史轨迹json
     */
    private void showHistoryTrack(String historyTrack) {
        // A null parse result posts nothing. Status 0 draws the track even with no points, so
        // drawHistoryTrack reports an empty day; any other status posts the service's message.
        HistoryTrackData historyTrackData = GsonService.parseJson(historyTrack, HistoryTrackData.class);

        List<LatLng> latLngList = new ArrayList<>();

        if (historyTrackData != null && historyTrackData.getStatus() == 0) {

            // A missing point list counts as empty.
            if (historyTrackData.getListPoints() != null) {
                latLngList.addAll(historyTrackData.getListPoints());
            }
            drawHistoryTrack(latLngList, historyTrackData.distance);
        } else if (historyTrackData != null) {

            trackApp.getmHandler().obtainMessage(0,historyTrackData.getMessage()).sendToTarget();

        }
    }

    /**
     * 添加轨迹小点
     */
    protected void addMarker() {

        // The camera animates to the last track bounds over 2000 ms. Each overlay is added only if
        // a draw has built it and no reset has cleared it since.
        if (null != msUpdate) {
            trackApp.getmBaiduMap().animateMapStatus(msUpdate, 2000);
        }

        if (null != startMarker) {
            trackApp.getmBaiduMap().addOverlay(startMarker);
        }

        if (null != endMarker) {
            trackApp.getmBaiduMap().addOverlay(endMarker);
        }

        if (null != polyline) {
            trackApp.getmBaiduMap().addOverlay(polyline);
        }
    }


   /**
    * Looks up the selected vehicle as a Yingyan entity. The day's history is only fetched and the
    * map only shown when the search status is 0. A network error is shown and leaves the map
    * unchanged.
    */
   public void query() {

       // A new map replaces the one that held the phone number, so the route request's parameters
       // are not sent with this one.
       hashMap = new HashMap<>();
       hashMap.put("ak", "YOUR_BAIDU_AK");
       hashMap.put("service_id", "YOUR_SERVICE_ID");
       hashMap.put("query", bickQuery);
       OkHttpClientManager.getInstance(getApplicationContext()).getMap("http://yingyan.baidu.com/api/v3/entity/search", hashMap, new MapCallback() {

           @Override
           public void onError(Call call, Exception e, int id) {
               Prompt("查询失败，服务器异常");
           }

           @Override
           public void onResponse(com.ixderel.util.Map response, int id) {
               // Status 0 means the entity search succeeded; only then is the day's history
               // fetched and the map shown.
               if (response.status==0) {
                    queryTrack();
                   mapView.setVisibility(View.VISIBLE);
               } else {
                   Prompt("无车辆轨迹记录");
                   mapView.setVisibility(View.INVISIBLE);

               }

           }
       });




    }
    /**
     * Identifier of the selected vehicle; it stays empty until a trip is chosen.
     */
    String bickQuery = "";
    /**
     * 绘制历史轨迹
     *
     * @param points 轨迹点
     */
    private void drawHistoryTrack(final List<LatLng> points, final double distance) {
        // 绘制新覆盖物前，清空之前的覆盖物
        trackApp.getmBaiduMap().clear();


        // A single point is doubled so the track still has a start, an end and a two-point line.
        if (points.size() == 1) {
            points.add(points.get(0));
        }

        // With no points, the stored overlay options are cleared and only a message is posted.
        if (null == points || points.size() == 0) {
            trackApp.getmHandler().obtainMessage(0,"当前查询无轨迹点").sendToTarget();
            resetMarker();
        } else if (points.size() > 1) {

            LatLng llC = points.get(0);
            LatLng llD = points.get(points.size() - 1);
            // The camera target is the box spanned by the first and last points.
            LatLngBounds bounds = new LatLngBounds.Builder().include(llC).include(llD).build();

            msUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);

            bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
            bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);



            // 添加起点图标
            startMarker = new MarkerOptions()
                    .position(points.get(points.size() - 1)).icon(bmStart)
                    .zIndex(9).draggable(true);

            // 添加终点图标
            endMarker = new MarkerOptions().position(points.get(0))
                    .icon(bmEnd).zIndex(9).draggable(true);



            // 添加路线（轨迹）

            polyline = new PolylineOptions().width(10).color(Color.RED).points(points);


            markerOptions = new MarkerOptions();
            markerOptions.flat(true);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding));
            markerOptions.position(points.get(points.size() - 1));

            // Adds the new overlays to the map that was cleared at the top of this method.
            addMarker();


            // The distance from the history response is shown in whole metres, with the fraction
            // dropped.
            trackApp.getmHandler().obtainMessage(0,"当前轨迹里程为 : " + (int) distance + "米").sendToTarget();
        }
    }

    /**
     * msUpdate is kept, so a later addMarker call still moves the camera to the last bounds.
     */
    private void resetMarker() {

        startMarker = null;
        endMarker = null;
        polyline = null;

    }
}
