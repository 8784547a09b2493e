package com.ixderel.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixderel.carrental.R;

/**
 * 碎片的基类：自己的标题栏和跳转。
 */
public class BaseFragment extends Fragment {

    /**
     * 设置碎片标题栏的文字
     */
    public void setTit(String title) {
        TextView textTitle = (TextView) getView().findViewById(R.id.text_title);
        textTitle.setText(title);
    }

    /**
     * 跳转到另一个界面
     */
    public void Jump(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
