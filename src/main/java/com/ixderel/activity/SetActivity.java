/*
 * Settings screen with rows for checking the version, opening SetWeb in one of two modes, and
 * logging out. init registers the activity with MyApplication through mainAdd. Logout calls
 * MyApplication.back, clears the stored phone and password, and jumps to SignInActivity. It runs
 * only after the user confirms in a custom dialog that back and outside taps cannot cancel.
 */
package com.ixderel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.application.MyApplication;
import com.ixderel.barcode.SetWeb;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.login.SignInActivity;
import com.ixderel.richscan.SPUtil;

public class SetActivity extends BaseActivity {

    int versionCode = 0;

    @Bind(R.id.text_versions)
    TextView textVersions;
    @Bind(R.id.layout_versions)
    RelativeLayout layoutVersions;
    @Bind(R.id.layout_about)
    RelativeLayout layoutAbout;
    @Bind(R.id.layout_guide)
    RelativeLayout layoutGuide;
    @Bind(R.id.btn_out)
    Button btnOut;

    AlertDialog diaLog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        setTit("设 置");
        MyApplication.getInstance().mainAdd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.layout_versions, R.id.layout_about, R.id.layout_guide, R.id.btn_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_versions:
                checkVersion(0);
                break;
            case R.id.layout_about:
                // Both rows open the same SetWeb screen; only the boolean web extra set by jumpSon
                // tells them apart, true here and false for the guide.
                jumpSon(SetWeb.class, true);
                break;
            case R.id.layout_guide:
                jumpSon(SetWeb.class, false);
                break;
            case R.id.btn_out:
                showUpdateDialog();
                break;
        }
    }

    private void showUpdateDialog() {
        // show() runs before the window's content is replaced, so the item_back layout is in place
        // when the two buttons are looked up.
        diaLog = new AlertDialog.Builder(this, R.style.Dialog).create();
        diaLog.show();
        Window window = diaLog.getWindow();
        window.setContentView(R.layout.item_back);
        window.findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaLog.dismiss();
            }
        });

        window.findViewById(R.id.exit_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaLog.dismiss();
                //安全退出
                MyApplication.getInstance().back();
                // userInfo is called before the two saveString calls, which write empty strings
                // for the phone and the password.
                SPUtil.userInfo(getApplicationContext());
                SPUtil.saveString("phone", "");
                SPUtil.saveString("userpass", "");
                Jump(SignInActivity.class);
            }
        });
        //false：返回键和点击对话框外的区域都不会关闭对话框
        diaLog.setCancelable(false);
    }

    /**
     * Starts startClass with a boolean "web" extra whose value the caller chooses.
     */
    public void jumpSon(Class<? extends Activity> startClass, boolean web) {
        Intent intent = new Intent(this, startClass);
        intent.putExtra("web", web);
        startActivity(intent);
    }

}
