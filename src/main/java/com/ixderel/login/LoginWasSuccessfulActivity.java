/*
 * Screen shown after a successful registration. Its one button calls Jump with SignInActivity and
 * then finishes this screen, so pressing Back on the sign-in screen does not return here.
 */
package com.ixderel.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;

/**
 * 注册成功，去登录。
 */
public class LoginWasSuccessfulActivity extends BaseActivity {

    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_success);
        setTit("注册成功");
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump(SignInActivity.class);
                finish();
            }
        });
    }
}
