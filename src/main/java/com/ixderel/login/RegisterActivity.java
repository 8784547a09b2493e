/*
 * First registration screen, which takes a phone number, SMS code and password. Tapping
 * verificationCode with a valid number starts a 60-second TimeCount and posts the number to
 * verifycode. TimeCount disables the button, shows the seconds left and keeps Verification false
 * until it finishes, while a text watcher on the number field colours the button.
 * nextStepButton_register checks the number, then RegistrationVerification checks the code and
 * password and posts all three to checkRegPhone; errcode 200 opens PersonalInformationActivity
 * with them as extras. Both requests share map, so a verifycode post made after checkRegPhone also
 * carries the code and userpass keys.
 */
package com.ixderel.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.ixderel.application.MyApplication;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.util.HashMap;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {

    HashMap<String,String> map;
    private TimeCount time;
    /**
     * False while the countdown runs, so typing does not turn the code button orange before the
     * countdown ends.
     */
    boolean Verification = true;

    @Bind(R.id.nextStepButton_register) Button nextStepButtonRegister;
    @Bind(R.id.activity_forget_password)LinearLayout activityForgetPassword;
    @Bind(R.id.verificationCode)TextView verificationCode;
    //用户名
    @Bind(R.id.accountNumber)EditText accountNumber;
    @Bind(R.id.verificationCodeEdit)EditText verificationCodeEdit;
    @Bind(R.id.passwordEdit_zc)EditText passwordEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The timer runs 60000 ms with a 1000 ms tick, so onTick runs about once a second; a tick
        // with 42800 ms left shows (42).
        time = new TimeCount(60000, 1000);
        setTit("手机验证");
        map = new HashMap<String,String>();
        accountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty number turns the button orange only when no countdown is running.
                // Clearing the field turns it grey even mid-countdown, and the next tick sets it
                // back to its countdown grey.
                if(accountNumber.getText().length()>0){
                    if(Verification==true){
                        verificationCode.setBackgroundColor(Color.parseColor("#F39C11"));
                    }

                }else{
                    verificationCode.setBackgroundColor(Color.parseColor("#E5E5E5"));

                }
            }
        });

    }

    @OnClick(R.id.nextStepButton_register)public void onClick(){

        String account_number = accountNumber.getText().toString();
        // The empty check comes first so that an empty number gets its own message rather than the
        // format one.
        if (account_number.length()==0){
            Toast.makeText(RegisterActivity.this,"手机号码不能为空",Toast.LENGTH_LONG).show();
        }else{
            if (RegexUtils.isMobileExact(account_number)){
                RegistrationVerification();
            }else{
                Toast.makeText(RegisterActivity.this,"手机号码格式不对",Toast.LENGTH_LONG).show();
            }
        }
    }

    public void RegistrationVerification(){
        final String account_number = accountNumber.getText().toString();
        String verification_code = verificationCodeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks run code first, then password. A 0-length password gets the empty message, 1 to 5
        // characters get the length hint, and 6 or more proceeds.
        if (verification_code.length()==0){
            Toast.makeText(RegisterActivity.this,"短信验证码不能为空",Toast.LENGTH_LONG).show();
        }else{
            if (password.length()>=6){
                MyApplication.getInstance().addActivity(this);
                // The request reads the fields again, while the Intent built in the callback uses
                // the locals captured above; both hold the same text at this point.
                map.put("phone", accountNumber.getText().toString());
                map.put("code",verificationCodeEdit.getText().toString());
                map.put("userpass",passwordEdit.getText().toString());
                OkHttpClientManager.getInstance(this).postUser(
                        "/rcarInter/user/checkRegPhone",
                        map,
                        new UserCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Prompt("请检查网络");
                            }

                            @Override
                            public void onResponse(User response, int id) {
                                Prompt(response.errmsg);
                                // Only errcode "200" opens the next screen, with the values the
                                // server checked, whatever was typed while waiting.
                                if(response.errcode.toString()== "200"||response.errcode.equals("200")){
                                    Intent intent  =new Intent(RegisterActivity.this,PersonalInformationActivity.class);
                                    // These extra names are the ones
                                    // RealNameAuthenticationActivity later reads from its Intent.
                                    intent.putExtra("accountNumber",account_number);
                                    intent.putExtra("passwordEdit",password);
                                    intent.putExtra("verificationCodeEdit",verification_code);
                                    startActivity(intent);
                                }
                            }
                        }
                );
                MyApplication.getInstance().addActivity(this);
            }else if (password.length()==0){
                Toast.makeText(RegisterActivity.this,"密码不能为空",Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(RegisterActivity.this,"请输入6至12位密码",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts the countdown and posts the code request for a valid number only.
     */
    @OnClick(R.id.verificationCode) public void VerificationCode(){
        // The countdown starts before the request is sent, so the button stays locked for 60
        // seconds even if verifycode fails.
        if(RegexUtils.isMobileExact(accountNumber.getText().toString())){
            time.start();
        }else{
            if(accountNumber.getText().toString().length()==0){
                Toast.makeText(RegisterActivity.this,"手机号码不能为空",Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(RegisterActivity.this,"手机号码格式不对",Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Only phone is set here, so code and userpass from an earlier checkRegPhone call remain
        // in map.
        map.put("phone",accountNumber.getText().toString());
        OkHttpClientManager.getInstance(this).postUser(
                "/rcarInter/user/verifycode",
                map,
                new UserCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Prompt("请检查网络");
                    }
                    @Override
                    public void onResponse(User response, int id) {
                        Prompt(response.errmsg);
                        if(response.errcode.toString()== "200"&&response.errcode.equals("200")){

                        }
                    }
                }
        );

    }
            @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further onTick and onFinish calls, which would otherwise keep setting text and
        // colours on this activity's views after it is destroyed.
        time.cancel();
    }
    /**
     * Inner class, so its callbacks can update verificationCode and the Verification flag of the
     * enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture,long countDownInterval){
            super(millisInFuture,countDownInterval);
        }
        @Override public void onFinish() {
            Verification = true;
            verificationCode.setText("重新获取");
            verificationCode.setEnabled(true);
            verificationCode.setTextColor(Color.parseColor("#FFFFFF"));
            verificationCode.setBackgroundColor(Color.parseColor("#F39C11"));
        }
        /**
         * Each tick disables the button and rewrites its label, colours and flag, so a text change
         * between ticks is overwritten within a second.
         */
        @Override public void onTick (long millisUntilFinished) {
            verificationCode.setEnabled(false);
            verificationCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            verificationCode.setBackgroundColor(Color.parseColor("#C7C7C7"));
            verificationCode.setTextColor(Color.parseColor("#FFFFFF"));
            // onFinish sets it back to true and the button orange.
            Verification = false;
        }
    }

}
