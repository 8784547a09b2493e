/*
 * Turns the rental list that OrderFragment gets from each successful request into rows with car
 * name, type, rental time and a car picture loaded by Glide, each with a return button and an
 * append button. Each row's child views are looked up once and kept in a ViewHolder stored in the
 * row's tag. A new myClick per bound row keeps that row's position. A click reads the order at
 * that index, stores a mode value in SPUtil and starts an activity with the order id.
 * OrderFragment builds a new adapter for each successful response rather than changing this one's
 * list.
 */
package com.ixderel.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixderel.barcode.BarCodeActivity;
import com.ixderel.carrental.R;
import com.ixderel.richscan.ReturnCarActivity;
import com.ixderel.richscan.SPUtil;
import com.ixderel.util.User;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CarDapter extends BaseAdapter {

    Context conText;
    ArrayList<User.DataBean.RentIngList> toolList;
    /**
     * Holds the holder of the row bound most recently; every getView call sets it again, so it has
     * no meaning between calls.
     */
    ViewHolder viewHodler = null;

    public CarDapter(Context context, ArrayList<User.DataBean.RentIngList> toolList) {
        this.conText = context;
        this.toolList = toolList;
        SPUtil.pay(conText);
    }

    @Override
    public int getCount() {
        return toolList.size();
    }

    @Override
    public Object getItem(int position) {
        return toolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's index is its id, so ids refer to positions, not to orders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means the list has no row to reuse, so one is inflated and its child
        // views are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(conText).inflate(R.layout.item_mycar, parent, false);
            viewHodler = new ViewHolder();
            viewHodler.imageBick = (ImageView) convertView.findViewById(R.id.image_bick);
            viewHodler.imageBg = (ImageView) convertView.findViewById(R.id.image_bg);
            viewHodler.textName = (TextView) convertView.findViewById(R.id.text_name);
            viewHodler.textType = (TextView) convertView.findViewById(R.id.text_type);
            viewHodler.textTime = (TextView) convertView.findViewById(R.id.text_time);

            viewHodler.btnSure = (Button) convertView.findViewById(R.id.btn_sure);
            viewHodler.btnAlso = (Button) convertView.findViewById(R.id.btn_also);
            convertView.setTag(viewHodler);
            // Scaling runs only on newly inflated rows, so a reused row is not scaled twice.
            AutoUtils.autoSize(convertView);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        viewHodler.textName.setText(toolList.get(position).carName);
        viewHodler.textType.setText("车类型：" + toolList.get(position).carType);
        viewHodler.textTime.setText("租车时间：" + toolList.get(position).rentTime);

        // Loading with the application context ties the image request to the app rather than to
        // the hosting activity.
        Glide.with(conText.getApplicationContext())
                .load(toolList.get(position).carImg)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)// 原始保存到磁盘显示转换过大小的那个图
                .into(viewHodler.imageBick);

        // Both buttons get a new listener on every bind, so a reused row's buttons act on the
        // position it now shows, not the one it first showed.
        viewHodler.btnSure.setTag(position);
        viewHodler.btnSure.setOnClickListener(new myClick(position));
        viewHodler.btnAlso.setTag(position);
        viewHodler.btnAlso.setOnClickListener(new myClick(position));
        return convertView;
    }


    /**
     * One listener class serves both buttons by switching on the clicked view's id; clicks on any
     * other view do nothing.
     */
    public class myClick implements View.OnClickListener {
        int myNum;

        public myClick(int position) {
            myNum = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_sure:
                    /**
                     * 还车
                     */
                    SPUtil.pay(conText);
                    // The two branches store different values under "way", 3 here and 4 in the
                    // append branch, before opening their screens.
                    SPUtil.saveInt("way", 3);
                    ListJump(ReturnCarActivity.class, toolList.get(myNum).orderId);
                    break;
                case R.id.btn_also:
                    /**
                     * 追加，手动，里面附带二维码
                     */
                    SPUtil.pay(conText);
                    SPUtil.saveInt("way", 4);
                    // Unlike the return branch, this one also calls bickChange and saves the order
                    // id in SPUtil, as well as passing it as an extra.
                    SPUtil.bickChange(conText);
                    SPUtil.saveString("orderId", toolList.get(myNum).orderId);
                    ListJump(BarCodeActivity.class, toolList.get(myNum).orderId);
                    break;
                default:
                    break;
            }
        }
    }

    //Intent的跳转
    public void ListJump(Class<? extends Activity> start_class, String pass) {
        Intent intent = new Intent(conText, start_class);
        intent.putExtra("orderId", pass);
        conText.startActivity(intent);
    }

    /**
     * imageBg is looked up here but never set by this adapter.
     */
    class ViewHolder {
        ImageView imageBick;
        ImageView imageBg;
        TextView textName;
        TextView textType;
        TextView textTime;

        Button btnSure;
        Button btnAlso;
    }
}
