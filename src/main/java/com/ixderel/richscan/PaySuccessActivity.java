package com.ixderel.richscan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixderel.application.MyApplication;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.text_success)
    TextView textSuccess;

    int num = 0;
    String state = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_pay);
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        // OrderActivity saves "way" on submit: 1 for an hourly booking, 2 for a daily payment.
        // CarDapter saves 3 before a return and 4 before a change. 0 (unset) matches no case,
        // leaving the text as laid out.
        num = SPUtil.pay(this).getInt("way", 0);
        state = SPUtil.retrunState(this).getString("state", "");//1:还车
        MyApplication.getInstance().exit();
        switch (num){

            case 1:
                setPay("预 约");
                textSuccess.setText("预约成功");
            break;
            case 2:
                setPay("结算支付");
                textSuccess.setText("支付成功");
            break;

            case 3:
                // State "1" means a returned car, per the note above. equals carries the check,
                // and an unset state falls through to the payment text.
                if (state == "1" || state.equals("1")) {
                    setTit("还 车");
                    textSuccess.setText("还车成功");
                } else {
                    setTit("结算支付");
                    textSuccess.setText("支付成功");
                }
                break;
            case 4:
                setTit("换 车");
                textSuccess.setText("换车成功");
            break;

        }
    }
}
