/*
 * Fills a list of ToolModel entries into rows, each with a title icon, a name and a line of
 * information. Each row's child views are looked up once and kept in a Viewhodler stored in the
 * row's tag. Every bind sets all three views and sets the visibility of the row's id_view view,
 * which depends only on the row's position.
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

/*
 *   ListView数据传递的适配器
*/
public class OwnMessegeDapter extends BaseAdapter {
    Context context;
    /**
     * Holds the holder of the row bound most recently and is set again on each getView call.
     */
    Viewhodler viewHodler = null;

    ArrayList<ToolModel> toolList;

    public OwnMessegeDapter(Context context, ArrayList<ToolModel> toolList) {
        this.context = context;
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
        return position;
    }

    private int expandPosition = -1;

    /**
     * position is final but only read directly here, so the modifier changes nothing about how the
     * row is bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mymessage, parent, false);
            viewHodler = new Viewhodler();
            viewHodler.text_information = (TextView) convertView.findViewById(R.id.text_information);
            viewHodler.text_name = (TextView) convertView.findViewById(R.id.text_name);
            viewHodler.image_title = (ImageView) convertView.findViewById(R.id.image_title);

            convertView.setTag(viewHodler);
            AutoUtils.autoSize(convertView);
        } else {
            viewHodler = (Viewhodler) convertView.getTag();
        }

        viewHodler.text_information.setText(toolList.get(position).getText_information());
        viewHodler.text_name.setText(toolList.get(position).getText_name());
        // getImage_title gives a drawable resource id, which is set directly without loading it
        // asynchronously.
        viewHodler.image_title.setImageResource(toolList.get(position).getImage_title());
        // Rows 0 to 3 show id_view and rows 4 and later hide it. For example, position 3 is
        // VISIBLE and position 4 is GONE. Both branches set the visibility, so a reused row never
        // keeps the state from its earlier position.
        if (position >= 4) {
            convertView.findViewById(R.id.id_view).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.id_view).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * id_view is not cached here; getView looks it up on each bind.
     */
    public class Viewhodler {
        ImageView image_title;
        TextView text_information;
        TextView text_name;
    }
}
