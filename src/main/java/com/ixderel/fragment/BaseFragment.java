/*
 * Gives fragments their own title-bar setup, with the back button hidden, and screen navigation.
 */
package com.ixderel.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixderel.carrental.R;

/**
 * 碎片的基类：自己的标题栏和跳转。
 */
public class BaseFragment extends Fragment {

    /**
     * 设置碎片标题栏的文字，并隐藏返回键（碎片里没有返回）
     */
    public void setTit(String title) {
        // getView is null until onCreateView has returned, so this must run from onActivityCreated
        // or later.
        TextView textTitle = (TextView) getView().findViewById(R.id.text_title);
        textTitle.setText(title);
        getView().findViewById(R.id.rela_back).setVisibility(View.GONE);
    }

    /**
     * 跳转到另一个界面
     */
    public void Jump(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
