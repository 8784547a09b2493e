/*
 * A dialog in loadingDialogStyle whose whole content is a ProgressBar built in code, with no
 * layout file.
 */
package com.ixderel.tool;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.ixderel.carrental.R;

/**
 * 等待对话框：只有一个转圈的进度条。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
        setContentView(new ProgressBar(context));
    }
}
