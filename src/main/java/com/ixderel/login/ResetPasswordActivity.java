/*
 * Lets the user set a new password. onCreate inflates the layout, binds the views and calls init,
 * which sets the title, creates the request map and makes each eye toggle switch its password box
 * between two input types. The completion button calls onClick, which compares the two boxes. When
 * they match, it posts the phone number from the launching intent together with the password. A
 * response with errcode "200" calls the application's exit; any other response or a network error
 * only shows a prompt.
 */
package com.ixderel.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.application.MyApplication;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.HashMap;

import okhttp3.Call;

public class ResetPasswordActivity extends BaseActivity {


    @Bind(R.id.completeButton_reset)
    Button completeButtonReset;
    @Bind(R.id.activity_forget_password)
    LinearLayout activityForgetPassword;
    @Bind(R.id.passwordEdit)
    EditText passwordEdit;
    @Bind(R.id.newPasswordEdit)
    EditText newPasswordEdit;
    @Bind(R.id.eyeOne)
    ToggleButton eyeOne;
    @Bind(R.id.eyeTwo)
    ToggleButton eyeTwo;

     /**
      * Reused across submits. Each attempt overwrites the same two keys, so no value from an
      * earlier attempt survives into the next request.
      */
     HashMap< String, String> mapResetPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must come after setContentView so the views exist, and before init, which dereferences
        // eyeOne and eyeTwo.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setTit("修改密码");
        mapResetPassword = new HashMap<>();
        // The checked and unchecked states apply different input types to passwordEdit. The second
        // toggle does the same for newPasswordEdit.
        eyeOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    passwordEdit.setInputType(129);
                } else {
                    passwordEdit.setInputType(0x00000091);
                }
            }
        });

        eyeTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    newPasswordEdit.setInputType(129);
                } else {
                    newPasswordEdit.setInputType(0x00000091);
                }
            }
        });
    }

    @OnClick({R.id.completeButton_reset})
    public void onClick() {
        String new_password = newPasswordEdit.getText().toString();
        // The text in passwordEdit is what gets sent; newPasswordEdit only serves as the
        // confirmation copy. For example, "abc1" in both boxes submits, while "abc1" and "abc2"
        // shows the mismatch prompt instead.
        if (passwordEdit.getText().toString().equals(new_password)) {
            // The phone number comes from the cellPhoneNumber extra of the starting intent. If
            // that extra is absent, the value is null and null is put into the map.
            String phone = getIntent().getStringExtra("cellPhoneNumber");
            // Registers this activity with the application before the request, so the exit call on
            // success applies to it as well.
            MyApplication.getInstance().addActivity(this);
            mapResetPassword.put("phone",phone);
            mapResetPassword.put("userpass",passwordEdit.getText().toString());
            OkHttpClientManager.getInstance(this).postUser("/rcarInter/user/updUserPass", mapResetPassword, new UserCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Prompt("请检查网络");
                }

                @Override
                public void onResponse(User response, int id) {
                    Prompt(response.errmsg);
                    // Success means errcode is "200". The server's errmsg has already been shown
                    // before this check, whatever the outcome.
                    if (response.errcode.toString()=="200"||response.errcode.equals("200")){
                        MyApplication.getInstance().exit();
                    }
                }
            });
        } else {
            ToolCallBack.getInstance(this).Prompt("两次输入不一致");
        }
    }
}
