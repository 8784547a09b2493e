/*
 * Turns a list of shops into rows with name, address, phone, distance, opening hours and a shop
 * photo loaded by Glide. Each row's child views are looked up once, when the row is inflated, and
 * kept in a ViewHolder stored in the row's tag. Every bind rewrites all six views, so a reused row
 * keeps nothing from the shop it showed before. The distance cell is the only one whose text
 * depends on the value.
 */
package com.ixderel.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixderel.carrental.R;
import com.ixderel.util.User;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CarShopDapter extends BaseAdapter {

    Context conText;
    ArrayList<User.DataBean.ShopList> toolList;
    /**
     * Holds the holder of the row bound most recently and is set again on each getView call.
     */
    ViewHolder viewHodler = null;

    public CarShopDapter(Context context, ArrayList<User.DataBean.ShopList> toolList) {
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
        // Ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // child views are cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(conText).inflate(R.layout.item_shopmenu, parent, false);
            viewHodler = new ViewHolder();
            viewHodler.imageShopPhoto = (ImageView) convertView.findViewById(R.id.image_shopphoto);
            viewHodler.textShopName = (TextView) convertView.findViewById(R.id.text_shopname);
            viewHodler.textShopAddress = (TextView) convertView.findViewById(R.id.text_shopaddress);
            viewHodler.textShopPhone = (TextView) convertView.findViewById(R.id.text_shopphone);
            viewHodler.textDistance = (TextView) convertView.findViewById(R.id.text_distance);
            viewHodler.textShopTime = (TextView) convertView.findViewById(R.id.text_shoptime);
            convertView.setTag(viewHodler);
            // Scaling runs only on newly inflated rows, so a reused row is not scaled again.
            AutoUtils.autoSize(convertView);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        //内容
        viewHodler.textShopName.setText(toolList.get(position).shopName);
        viewHodler.textShopAddress.setText(toolList.get(position).address);
        viewHodler.textShopPhone.setText(toolList.get(position).phone);
        // Any distance other than "-1" is shown with a km suffix. For example, "2.5" shows as
        // "2.5km", while "-1" shows 未知 (unknown) instead.
        if (toolList.get(position).distance != "-1" && !toolList.get(position).distance.equals("-1")) {
            viewHodler.textDistance.setText(toolList.get(position).distance + "km");
        } else {
            viewHodler.textDistance.setText("未知");
        }
        viewHodler.textShopTime.setText(toolList.get(position).businessTime);
        // The photo is requested on every bind, so a reused row's image view is pointed at the
        // current shop's picture.
        Glide.with(conText.getApplicationContext())
                .load(toolList.get(position).shopImgUrl)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)// 原始保存到磁盘显示转换过大小的那个图
                .into(viewHodler.imageShopPhoto);
        return convertView;
    }

    /**
     * Caches the six views that getView fills on every bind.
     */
    class ViewHolder {
        ImageView imageShopPhoto;
        TextView textShopName;
        TextView textShopAddress;
        TextView textShopPhone;
        TextView textDistance;
        TextView textShopTime;
    }
}
