/*
 * Shows each district of the list as one item_city row labelled with its name. Rows are reused
 * through a ViewHolder kept in the view's tag, and AutoUtils sizes a row only when it is first
 * inflated.
 */
package com.ixderel.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderel.carrental.R;
import com.ixderel.util.GdApi;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * Lists the districts of one level of the district tree by name.
 */
public class GdCityDapter extends BaseAdapter {

    Context conText;
    ArrayList<GdApi.Districts.mDistricts> toolList;
    ViewHolder viewHodler = null;

    public GdCityDapter(Context context, ArrayList<GdApi.Districts.mDistricts> toolList) {
        this.conText = context;
        // Kept by reference, so edits to the caller's list show after notifyDataSetChanged.
        this.toolList = toolList;
    }

    @Override
    public int getCount() {
        return toolList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole district, so a click handler can read its adcode and level, not just
        // the name that is shown.
        return toolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(conText).inflate(R.layout.item_city, parent, false);
            viewHodler = new ViewHolder();
            viewHodler.textName = (TextView) convertView.findViewById(R.id.text_item_name);
            convertView.setTag(viewHodler);
            AutoUtils.autoSize(convertView);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        viewHodler.textName.setText(toolList.get(position).name);
        return convertView;
    }

    class ViewHolder {
        TextView textName;
    }
}
