/*
 * Shows each trip as an item_trip row with the car name and the rental start day formatted as
 * yyyy-MM-dd. Rows are recycled through a ViewHolder kept in the tag that holds both text views,
 * and AutoUtils sizes a row only when it is inflated.
 */
package com.ixderel.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderel.carrental.R;
import com.ixderel.util.User;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the user's trips with the car's name and the day the rental started.
 */
public class TripDapter extends BaseAdapter {

    Context conText;
    ArrayList<User.DataBean.CarList> toolList;
    ViewHolder viewHodler = null;

    public TripDapter(Context context, ArrayList<User.DataBean.CarList> toolList) {
        this.conText = context;
        // Kept by reference, not copied, so changes to the caller's list show after
        // notifyDataSetChanged.
        this.toolList = toolList;
    }

    @Override
    public int getCount() {
        return toolList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole trip entry, not just the fields that are shown.
        return toolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(conText).inflate(R.layout.item_trip, parent, false);
            viewHodler = new ViewHolder();
            viewHodler.textCarName = (TextView) convertView.findViewById(R.id.text_trip_carname);
            viewHodler.textTime = (TextView) convertView.findViewById(R.id.text_trip_time);
            convertView.setTag(viewHodler);
            AutoUtils.autoSize(convertView);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        viewHodler.textCarName.setText(toolList.get(position).carName);
        // startTime is in Unix seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The 1000L turns seconds into milliseconds in long arithmetic, e.g. a startTime of 90
        // gives 90000 ms. The day is formatted in the device's default time zone, so the shown
        // date can differ between zones near midnight.
        viewHodler.textTime.setText(sdf.format(new Date(toolList.get(position).startTime * 1000L)));
        return convertView;
    }

    class ViewHolder {
        TextView textCarName;
        TextView textTime;
    }
}
