/*
 * Runs the main screen: a bottom bar that switches between a near fragment and a personal
 * fragment, a left drawer whose list opens four other screens, and a user name and avatar taken
 * from stored user info. init shows the near tab, registers with EventBus and fills the drawer.
 * onMoonEvent later updates the name or avatar when an Event is posted, and onDestroy unregisters.
 * setTabSelection is paired with selectNear or selectMe so the visible fragment and the
 * highlighted bar item match.
 */
package com.ixderel.carrental;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.activity.CarRentalActivity;
import com.ixderel.activity.MessageActivity;
import com.ixderel.activity.SetActivity;
import com.ixderel.activity.TripActivity;
import com.ixderel.application.MyApplication;
import com.ixderel.barcode.BarCodeActivity;
import com.ixderel.fragment.MyFragment;
import com.ixderel.fragment.NearFragment;
import com.ixderel.listview.SideslipDapter;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.Event;
import com.ixderel.tool.ToolModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    // 近旁的LinearLayout布局
    @Bind(R.id.yout_near)
    LinearLayout youtNear;  //线性布局
    // 我的LinearLayout布局
    @Bind(R.id.yout_me)
    LinearLayout youtMe;    //线性布局
    //抽屉
    @Bind(R.id.id_drawerlayout)
    DrawerLayout mDrawerLayout; //滑动抽屉布局
    //抽屉中的列表
    @Bind(R.id.id_lv)
    ListView mLv;   //listview的布局
    @Bind(R.id.image_userhead)
    CircleImageView imageUserHead;  //用户头像圆形布局
    @Bind(R.id.image_near)
    ImageView imageNear;    //近旁的图片
    @Bind(R.id.text_near)
    TextView textNear;  //近旁的文字
    @Bind(R.id.image_me)
    ImageView imageMe;  //我的图片
    @Bind(R.id.text_me)
    TextView textMe;    //我的文字
    @Bind(R.id.reyout_plan)
    RelativeLayout reyoutPlan;  //布局
    @Bind(R.id.reyout_plantwo)
    RelativeLayout reyoutPlanTwo;   //布局
    @Bind(R.id.text_username)
    TextView textUsername;  //用户名称
    @Bind(R.id.image_small)
    CircleImageView imageSmall; //用户头像圆形布局
    @Bind(R.id.image_smalltwo)
    CircleImageView imageSmallTwo;  //用户头像圆形布局
    @Bind(R.id.layout_close)
    LinearLayout layoutClose;   //布局
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;    //布局
    String TAG = "MainActivity";    //日志标签
    /**
     * Both fragments stay null until their tab is first chosen; setTabSelection uses null to
     * decide between adding a fragment and showing it.
     */
    MyFragment myFragment = null;   //我的界面
    NearFragment nearFragment = null;   //附近界面
    //抽屉的四个列表文字
    String[] titles = {"我的租车", "认证信息", "我的行程", "设置"};
    //抽屉的四个列表图标
    int[] image_title = {R.drawable.personal_ico1, R.drawable.personal_ico2, R.drawable.personal_ico3, R.drawable.personal_ico4};
    /**
     * Holds the time of the last back press that showed the exit toast; starting at 0 makes the
     * first press always warn.
     */
    private long exitTime = 0;  //用于按返回按钮的计时
    SideslipDapter sideslipDapter;  //适配器
    ArrayList<ToolModel> sideslipList;  //列表集合
    String userImage = "";  //用户头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // init reads the bound views, so ButterKnife.bind must run before it.
        init();
    }

    public void init() {
        //首页设置进去就是附近
        setTabSelection(1);
        //注册订阅者
        EventBus.getDefault().register(this);
        //mianactivity加入
        MyApplication.getInstance().mainAdd(this);
        //用户头像
        userImage = SPUtil.userInfo(this).getString("headImg", "");
        //三个头像控件都加载用户头像
        loadImage(userImage, imageUserHead);
        loadImage(userImage, imageSmall);
        loadImage(userImage, imageSmallTwo);
        //设置字体颜色
        textNear.setTextColor(Color.parseColor("#F4B310"));
        imageNear.setImageResource(R.drawable.common_ico1_selct);
        textUsername.setText(SPUtil.userInfo(this).getString("nickname", ""));
        // Keeps the bar highlight in step with the near tab shown by setTabSelection(1) at the top
        // of init.
        selectNear();
        //DrawerLayout的监听，可以进行一些操作
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //抽屉滑动的时候去调用
                //slideOffset:0到1，其实就是抽屉滑动的比例
                if (slideOffset > 0) {
                    // Any offset above 0 means the drawer is at least partly open, so reyoutPlan
                    // is hidden throughout the slide and only returns when the drawer is fully
                    // closed at 0.
                    reyoutPlan.setVisibility(View.GONE);
                } else {
                    reyoutPlan.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onDrawerOpened(View drawerView) {
                //抽屉完全打开了的时候调用
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //抽屉完全关闭了的时候调用
                super.onDrawerClosed(drawerView);
                Log.d(TAG, "抽屉被完全打开了！");
            }
        });
        //滑动抽屉里面的内容
        sideslipList = new ArrayList<>();
        // Builds one ToolModel per title, pairing titles[i] with image_title[i]. image_title must
        // be at least as long as titles, and this order fixes the positions handled in
        // onItemClick.
        for (int i = 0; i < titles.length; i++) {
            ToolModel toolModel = new ToolModel();
            toolModel.setText(titles[i]);
            toolModel.setImage(image_title[i]);
            sideslipList.add(toolModel);
        }
        sideslipDapter = new SideslipDapter(MainActivity.this, sideslipList);
        mLv.setAdapter(sideslipDapter);
        // Item taps are delivered to this activity's onItemClick.
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init; without it, EventBus would keep this destroyed
        // activity as a subscriber.
        super.onDestroy();
        //执行反注册操作
        EventBus.getDefault().unregister(this);
    }

    //执行修改昵称值和图片，因为有可能在别的页面被执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Event event) {
        // A non-empty nickname takes priority: if an event carries both a nickname and an image
        // path, only the name is updated and the avatars stay as they are.
        if (event.getNickName() != null && !event.getNickName().equals("")) {
            textUsername.setText(event.getNickName());
        } else if (event.getImagePath() != null && !event.getImagePath().equals("")) {
            loadImage(event.getImagePath(), imageUserHead);
            loadImage(event.getImagePath(), imageSmall);
            loadImage(event.getImagePath(), imageSmallTwo);
        }
    }

    //附近和我的切换，因为有图片和文字
    public void selectNear()

    {
        // The near item gets the highlight colour and selected icon, while the me item gets white
        // text and its plain icon; selectMe is the mirror of this.
        textNear.setTextColor(Color.parseColor("#F4B310"));
        imageNear.setImageResource(R.drawable.common_ico1_selct);
        textMe.setTextColor(Color.parseColor("#FFFFFF"));
        imageMe.setImageResource(R.drawable.common_ico3);
    }

    public void selectMe() {
        textNear.setTextColor(Color.parseColor("#FFFFFF"));
        imageNear.setImageResource(R.drawable.common_ico1);
        textMe.setTextColor(Color.parseColor("#F4B310"));
        imageMe.setImageResource(R.drawable.common_ico3_select);
    }

    //抽屉页面点击页面打开
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions 0 to 3 follow the titles order (rental, certification, trips, settings); any
        // other position does nothing.
        switch (position) {
            case 0:
                Jump(CarRentalActivity.class);
                break;
            case 1:
                Jump(MessageActivity.class);
                break;
            case 2:
                Jump(TripActivity.class);
                break;
            case 3:
                Jump(SetActivity.class);
                break;
        }
    }

    //切换显示的fragment
    private void setTabSelection(int index) {
        // Each call hides every fragment already created and then adds or shows one, so at most
        // one is visible. Example: index 1 creates and adds nearFragment; index 2 hides it and
        // adds myFragment; index 1 again hides myFragment and shows the existing nearFragment. Any
        // other index commits a transaction that only hides.
        FragmentManager fm = getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (nearFragment == null) {
                    // 如果NearFragment为空，则创建一个并添加到界面上
                    nearFragment = new NearFragment();
                    transaction.add(R.id.fragment_all, nearFragment);
                } else {
                    // 如果NearFragment不为空，则直接将它显示出来
                    transaction.show(nearFragment);
                }
                Log.d(TAG, "setTabSelection: ");
                break;
            case 2:
                if (myFragment == null) {
                    // 如果MyFragment为空，则创建一个并添加到界面上
                    myFragment = new MyFragment();
                    transaction.add(R.id.fragment_all, myFragment);
                } else {
                    // 如果MyFragment不为空，则直接将它显示出来
                    transaction.show(myFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }


    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip fragments whose tab has never been opened.
        if (nearFragment != null) {
            transaction.hide(nearFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    //按钮传递对象，来进行查看传递的值进行判断，来达到执行不同的代码，传递this就是按钮
    @OnClick({R.id.layout_close, R.id.yout_near, R.id.image_scan, R.id.yout_me, R.id.image_userhead})
    public void onClick(View v) {
        //判断v是否为R.id.XXXXXXXXXXXXXXXXX
        switch (v.getId()) {
            // layout_close opens the drawer from the left edge.
            case R.id.layout_close:
                mDrawerLayout.openDrawer(Gravity.LEFT);//打开抽屉
                break;
            case R.id.yout_near:
                setTabSelection(1);
                selectNear();
                break;
            case R.id.image_scan:
                Jump(BarCodeActivity.class);
                break;
            case R.id.yout_me:
                setTabSelection(2);
                selectMe();
                break;
            // Tapping the drawer avatar switches to the me tab and also closes the drawer so the
            // fragment can be seen.
            case R.id.image_userhead:
                setTabSelection(2);
                selectMe();
                mDrawerLayout.closeDrawers();   //关闭抽屉
                break;
        }
    }

    //这样项目点击返回按键就会触发此函数执行代码
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here; every other key falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime at 0, a press at time t is far more than 2000 ms later, so
            // the toast shows and exitTime becomes t. A press at t+1500 gives 1500, which is not
            // above 2000, so the activity finishes and the process exits. A press at t+2500 would
            // show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default back behaviour never closes
            // the activity on the first press.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
