/*
 * Runs a two-step password recovery screen. The user first requests a verification code for a
 * phone number, then the server checks the number and code before the reset screen opens.
 * obtainVerification validates the number, starts a 60-second countdown that locks the request
 * button, and posts the phone to the verifycode endpoint. onClick posts the code and phone to
 * checkPassPhone, and on errcode "200" it opens ResetPasswordActivity with the number. Both
 * requests share mapForget, a text watcher colours the request button by whether the number field
 * is empty, and onDestroy cancels the countdown.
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

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.mobilePhoneVerification)
    TextView mobilePhoneVerification;
    @Bind(R.id.modifyPassword)
    TextView modifyPassword;
    @Bind(R.id.cellPhoneNumber)
    EditText cellPhoneNumber;
    @Bind(R.id.obtainVerification)
    TextView obtainVerification;
    @Bind(R.id.verificationCode)
    EditText verificationCode;
    @Bind(R.id.nextStepButton_forget)
    Button nextStepButtonForget;
    @Bind(R.id.activity_forget_password)
    LinearLayout activityForgetPassword;
    /**
     * Shared request parameters: "phone" is overwritten before each request, while "code" is set
     * only by onClick and then stays in the map for later requests.
     */
    HashMap<String, String> mapForget;
    /**
     * Created in init, started by obtainVerification and cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding has to come before init, because init uses cellPhoneNumber and
        // obtainVerification.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // 6000 * 10 = 60000 ms in total, with a tick every 1000 ms, so the button label counts
        // down whole seconds from about 60.
        time = new TimeCount(6000 * 10, 1000);
        setTit("手机验证");
        mapForget = new HashMap<>();
        cellPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; the number's format is checked when the code is
                // requested.
                if (cellPhoneNumber.getText().length() > 0) {
                    obtainVerification.setBackgroundColor(Color.parseColor("#F39C11"));
                } else {
                    obtainVerification.setBackgroundColor(Color.parseColor("#E5E5E5"));
                }
            }
        });
    }

    @OnClick(R.id.nextStepButton_forget)
    public void onClick() {
        // The number is captured at click time, so the reset screen gets the number that was
        // checked even if the field changes before the response arrives.
        final String account =  cellPhoneNumber.getText().toString();
        MyApplication.getInstance().addActivity(this);
        // Both values are read straight from the fields and sent as they are; nothing is checked
        // on this side, and an empty code is sent as an empty string.
        mapForget.put("code", verificationCode.getText().toString());
        mapForget.put("phone",cellPhoneNumber.getText().toString());
        /**
         * 步骤一：验证电话号码及验证码
         **/
        OkHttpClientManager.getInstance(this) .postUser("/rcarInter/user/checkPassPhone",mapForget, new UserCallback() {
            // Failures leave the screen unchanged and show a message.
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("请检查网络");
            }
            @Override
            public void onResponse(User response, int id) {
                // The server message is shown whatever the outcome, and only errcode "200" moves
                // on to the reset screen.
                Prompt(response.errmsg);
                if (response.errcode.toString() == "200" || response.errcode.equals("200")) {
                    Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("cellPhoneNumber",account);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.obtainVerification)
    public void obtainVerification() {
        // The countdown starts and the request below is sent only for a number that passes the
        // exact mobile check.
        if (RegexUtils.isMobileExact(cellPhoneNumber.getText().toString())){
            // The countdown starts before the request goes out, so the button stays locked for the
            // full minute even if the request fails.
            time.start();
        }else if (cellPhoneNumber.getText().toString().length() == 0){
            // An empty field gets its own message; any other text that fails the mobile check gets
            // the format message below.
            Prompt("手机号码不能为空");
            return;
        }else {
            Prompt("手机号码格式不对");
            return;
        }
        /**
         * 步骤二：发送获取验证码的请求
         **/
        mapForget.put("phone",cellPhoneNumber.getText().toString());
        // Besides "phone", the map still carries any "code" left by an earlier onClick, so that
        // code is sent here too.
        OkHttpClientManager.getInstance(this) .postUser("/rcarInter/user/verifycode",mapForget, new UserCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Prompt("请检查网络");
            }
            @Override
            public void onResponse(User response, int id) {
                // Only the message is shown: the "200" branch is empty, so success and failure end
                // the same way here.
                Prompt(response.errmsg);
                if (response.errcode.toString() == "200" || response.errcode.equals("200")) {
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any later onTick or onFinish from touching the views of a destroyed
        // screen.
        time.cancel();
    }
    /**
     * 倒计时方法
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }
        @Override
        public void onFinish() {//计时完毕时触发
            // When the minute ends, the button is relabelled, re-enabled and given the orange
            // background again.
            obtainVerification.setText("重新获取");
            obtainVerification.setEnabled(true);
            obtainVerification.setTextColor(Color.parseColor("#FFFFFF"));
            obtainVerification.setBackgroundColor(Color.parseColor("#F39C11"));
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Every tick keeps the button disabled and shows whole seconds by integer division,
            // e.g. 45300 ms / 1000 = 45.
            obtainVerification.setEnabled(false);
            obtainVerification.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            obtainVerification.setBackgroundColor(Color.parseColor("#C7C7C7"));
            obtainVerification.setTextColor(Color.parseColor("#FFFFFF"));

        }
    }
}
