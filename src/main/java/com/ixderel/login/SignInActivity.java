/*
 * Signs the user in with a phone number and password. onCreate binds the views and runs init,
 * which focuses the account box, creates the request map and calls SPUtil.userInfo; it then calls
 * checkVersion(1) from the parent class. The sign-in button posts both fields to the login
 * endpoint. On errcode "200", the returned profile fields are saved through SPUtil, the main
 * screen opens and the application's exit is called. The logNum flag keeps a second request from
 * starting while one is pending.
 */
package com.ixderel.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.application.MyApplication;
import com.ixderel.carrental.MainActivity;
import com.ixderel.carrental.R;
import com.ixderel.map.CheckPermissionsActivity;
import com.ixderel.richscan.SPUtil;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.HashMap;

import okhttp3.Call;

public class SignInActivity extends CheckPermissionsActivity {

    @Bind(R.id.account_edittext)
    EditText accountEdittext;
    @Bind(R.id.password_edittext)
    EditText passwordEdittext;
    @Bind(R.id.ForgetPasswordText)
    TextView ForgetPasswordText;
    @Bind(R.id.SignInButton)
    Button SignInButton;
    @Bind(R.id.registerText)
    TextView registerText;
     HashMap< String, String> mapSignIn;
    /**
     * True when a sign-in request may be sent. It is cleared when a request starts and set again
     * on a network error or a reply other than "200", so taps during a pending request do nothing.
     */
    boolean logNum=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        init();
        checkVersion(1);
    }

    private void init() {
        accountEdittext.requestFocus();
        mapSignIn = new HashMap<>();
        SPUtil.userInfo(this);
    }

    @OnClick({R.id.ForgetPasswordText, R.id.SignInButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ForgetPasswordText:
                Jump(ForgetPasswordActivity.class);
                break;
            case R.id.SignInButton:
                if (logNum){
                    logNum=false;
                // This activity is registered with the application only on the sign-in path,
                // before the request is sent.
                MyApplication.getInstance().addActivity(this);
                // Nothing is checked locally; empty boxes are sent as empty strings.
                mapSignIn.put("phone", accountEdittext.getText().toString());
                mapSignIn.put("userpass", passwordEdittext.getText().toString());
                OkHttpClientManager.getInstance(this).postUser("/rcarInter/user/login", mapSignIn, new UserCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        logNum=true;
                    }

                    @Override
                    public void onResponse(User response, int id) {

                        if (response.errcode.toString() == "200" || response.errcode.equals("200")) {
                            // Each profile field from the response is saved under a key of the
                            // same name. Six keys in total are written before the jump.
                            SPUtil.saveString("headImg", response.data.headImg);
                            SPUtil.saveString("nickname",response.data.nickname);
                            SPUtil.saveString("phone",response.data.phone);
                            SPUtil.saveString("birthday",response.data.birthday);
                            SPUtil.saveString("cardImg",response.data.cardImg);
                            SPUtil.saveString("sex",response.data.sex);
                            // The order here is: open the main screen, call exit, then show the
                            // server's message.
                            Jump(MainActivity.class);

                            MyApplication.getInstance().exit();
                            Prompt(response.errmsg);
                        }else {  logNum=true;Prompt(response.errmsg); }

                    }
                });
                }
                break;
        }
    }

    /**
     * Reached only from the register text. It opens registration and then calls the application's
     * exit.
     */
    @OnClick(R.id.registerText)
    public void onClick() {
        Jump(RegisterActivity.class);
        MyApplication.getInstance().exit();
    }

}
