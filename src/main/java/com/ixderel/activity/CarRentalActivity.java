/*
 * Shows the user's rentals under two tabs, 在租 and 已完成, that share one container. init wires both
 * tab labels to onClick, which maps each label to an index for setTabSelection. That method
 * creates a tab's fragment the first time it is chosen and afterwards only hides or shows it, so
 * each fragment keeps its state while the other tab is shown. It also recolors the two labels to
 * mark the chosen one.
 */
package com.ixderel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.fragment.FinishFragment;
import com.ixderel.fragment.OrderFragment;

/**
 * 我的租车：在租和已完成两个页签共用一个容器。
 */
public class CarRentalActivity extends BaseActivity implements View.OnClickListener {

    TextView textRenting;   //在租
    TextView textFinish;    //已完成
    /**
     * Stays null until its tab is first chosen; setTabSelection uses null to decide between adding
     * the fragment and only showing it.
     */
    OrderFragment orderFragment = null; //在租订单
    FinishFragment finishFragment = null;   //已完成订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental);
        init();
    }

    public void init() {
        setTit("我的租车");
        textRenting = (TextView) findViewById(R.id.text_renting);
        textFinish = (TextView) findViewById(R.id.text_finish);
        textRenting.setOnClickListener(this);
        textFinish.setOnClickListener(this);
        // The 在租 tab opens first; no other fragment is created until a label is tapped.
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_renting:
                setTabSelection(0);
                break;
            case R.id.text_finish:
                setTabSelection(1);
                break;
        }
    }

    /**
     * 0 shows 在租, 1 shows 已完成. Each fragment is added once and afterwards only hidden or
     * shown, in one transaction, as in MainActivity.
     */
    private void setTabSelection(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every fragment already added is hidden first, so only the chosen one is visible
        // afterwards, even when the same tab is chosen again.
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (finishFragment != null) {
            transaction.hide(finishFragment);
        }
        switch (index) {
            case 0:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.frame_rental, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                // The chosen label takes the first color and the other label the second; case 1
                // swaps them.
                textRenting.setTextColor(Color.parseColor("#F4B310"));
                textFinish.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                if (finishFragment == null) {
                    finishFragment = new FinishFragment();
                    transaction.add(R.id.frame_rental, finishFragment);
                } else {
                    transaction.show(finishFragment);
                }
                textRenting.setTextColor(Color.parseColor("#333333"));
                textFinish.setTextColor(Color.parseColor("#F4B310"));
                break;
            // Any other index only hides both fragments and leaves the label colors as they were.
            default:
                break;
        }
        transaction.commit();
    }
}
