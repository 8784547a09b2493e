/*
 * Turns a list of finished rentals into read-only rows. It uses the item_mycar layout that
 * CarDapter uses for current rentals. Each bind hides both action buttons, gives the text block
 * wrap-content width and match-parent height, sets a seal image as the background, and fills in
 * name, type, rental time and the car picture. These changes run on every bind, not only at
 * inflation, so a reused row looks the same as a new one.
 */
package com.ixderel.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixderel.carrental.R;
import com.ixderel.util.User;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CaredDapter extends BaseAdapter {

    Context conText;
    ArrayList<User.DataBean.RentedList> toolList;
    /**
     * Holds the holder of the row bound most recently and is set again on each getView call.
     */
    ViewHolder viewHodler = null;

    public CaredDapter(Context context, ArrayList<User.DataBean.RentedList> toolList) {
        this.conText = context;
        this.toolList = toolList;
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
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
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
            // The text block is cached along with the views CarDapter caches, because its layout
            // params are replaced on each bind.
            viewHodler.layoutText= (LinearLayout) convertView.findViewById(R.id.layout_text);
            convertView.setTag(viewHodler);
            AutoUtils.autoSize(convertView);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        //隐藏掉
        viewHodler.btnSure.setVisibility(View.GONE);
        viewHodler.btnAlso.setVisibility(View.GONE);

        //设置宽度
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // New params are created on every bind, so any width the layout gave this block is
        // replaced by wrap-content.
        viewHodler.layoutText.setLayoutParams(params);


        //背景
        viewHodler.imageBg.setImageResource(R.drawable.seal_on);
        viewHodler.textName.setText(toolList.get(position).carName);
        viewHodler.textType.setText("车类型：" + toolList.get(position).carType);
        // The fields are read the same way as in CarDapter, but from RentedList entries rather
        // than RentIngList entries.
        viewHodler.textTime.setText("租车时间：" + toolList.get(position).rentTime);
        // The image is loaded with the application context and cached after resizing, as CarDapter
        // does it.
        Glide.with(conText.getApplicationContext())
                .load(toolList.get(position).carImg)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)// 原始保存到磁盘显示转换过大小的那个图
                .into(viewHodler.imageBick);
        return convertView;
    }


    /**
     * Unlike CarDapter's holder, this one also caches layoutText.
     */
    class ViewHolder {
        ImageView imageBick;
        ImageView imageBg;
        TextView textName;
        TextView textType;
        TextView textTime;

        LinearLayout layoutText;
        Button btnSure;
        Button btnAlso;
    }
}
