/*
 * Edits the user's nickname. onClick reads the text and, if ToolCallBack accepts it, posts field,
 * newValue and the phone from getPhone to the editField endpoint. When the errcode is accepted,
 * the new name is written through SPUtil, the prepared Event is posted through EventBus and the
 * screen closes. When the errcode is rejected or the network fails, only a prompt is shown.
 */
package com.ixderel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.Event;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyActivity extends BaseActivity {

    @Bind(R.id.edit_modify)
    EditText editModify;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * Holds the last submitted text, and the success callback reads this field rather than a copy.
     * A second click before the reply therefore changes the name that gets saved, while the event
     * keeps the earlier one.
     */
    String name = null;
    HashMap<String, String> map;//传参数
    Event event;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        event = new Event();
        // The same map is reused across clicks; each click overwrites its three keys, so no stale
        // values remain.
        map = new HashMap<>();
        setTit("修改昵称");
        editModify.setHint("请输入昵称");
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        name = editModify.getText().toString();
        // When isNotEmpty rejects the input, no request is sent and the user is asked for text.
        if (ToolCallBack.getInstance(this).isNotEmpty(name)) {
            // The name goes into the event before the server answers, but the event is posted only
            // when isSuccess accepts the errcode.
            event.setNickName(name);
            map.put("field", "nickname");
            map.put("newValue", name);
            map.put("phone",getPhone());
            try {
                OkHttpClientManager.getInstance(this).postString("/rcarInter/user/editField", map, new UserCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Prompt("请检查网络链接！");
                    }

                    @Override
                    public void onResponse(User response, int id) {
                        if (ToolCallBack.getInstance(MyActivity.this).isSuccess(response.errcode)) {
                            // userInfo runs before saveString, the same order SetActivity uses
                            // when it clears the login data.
                            SPUtil.userInfo(MyActivity.this);
                            SPUtil.saveString("nickname", name);

                            EventBus.getDefault().post(event);
                            Prompt("修改成功！");
                            finish();
                        } else {
                            Prompt("修改失败！");
                        }
                    }
                });
            } catch (IOException e) {
                // An IOException from postString is only printed; the user sees no prompt in that
                // case.
                e.printStackTrace();
            }
        } else {
            Prompt("请输入修改内容");
        }
    }
}
