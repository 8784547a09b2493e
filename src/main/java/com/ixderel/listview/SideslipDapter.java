/*
 * Turns a list of ToolModel entries into side-menu rows, each with a text label and an icon. A
 * row's two child views are looked up once, when the row is inflated, and kept in a Viewhodler
 * stored in the row's tag. Every bind sets both views again, so a reused row shows only its
 * current entry.
 */
package com.ixderel.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderel.carrental.R;
import com.ixderel.tool.ToolModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class SideslipDapter extends BaseAdapter {

    Context context;
    /**
     * Holds the holder of the row bound most recently and is set again on each getView call.
     */
    Viewhodler viewHodler = null;

    /**
     * The list is kept by reference; getCount and getView read it each time they run.
     */
    ArrayList<ToolModel> sideslipList;

    public SideslipDapter(Context context, ArrayList<ToolModel> sideslipList) {
        this.context = context;
        this.sideslipList = sideslipList;
    }

    @Override
    public int getCount() {
        return sideslipList.size();
    }

    @Override
    public Object getItem(int position) {
        return sideslipList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates and caches on first use, and otherwise reads the holder back from the reused row's
     * tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sideslip, parent, false);
            viewHodler = new Viewhodler();
            viewHodler.text_Itme = (TextView) convertView.findViewById(R.id.text_itme);
            viewHodler.image_Itme = (ImageView) convertView.findViewById(R.id.image_itme);
            convertView.setTag(viewHodler);
            AutoUtils.autoSize(convertView);
        } else {
            viewHodler = (Viewhodler) convertView.getTag();
        }
        viewHodler.text_Itme.setText(sideslipList.get(position).getText());
        // getImage gives a drawable resource id, which is set directly on the row's icon.
        viewHodler.image_Itme.setImageResource(sideslipList.get(position).getImage());
        return convertView;
    }

    public class Viewhodler {
        TextView text_Itme;
        ImageView image_Itme;
    }
}
