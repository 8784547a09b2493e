/*
 * Lists the signed-in user's profile as name/value rows read from the userInfo preferences saved
 * at sign-in. init reads each value, builds the rows through addRow in display order and hands the
 * list to OwnMessegeDapter; a value that was never saved shows as an empty string.
 */
package com.ixderel.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.listview.OwnMessegeDapter;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.ToolModel;

import java.util.ArrayList;

/**
 * 认证信息：登录时保存的个人信息。
 */
public class MessageActivity extends BaseActivity {

    ListView listMessage;
    OwnMessegeDapter ownMessegeDapter;
    ArrayList<ToolModel> messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        init();
    }

    public void init() {
        setTit("认证信息");
        listMessage = (ListView) findViewById(R.id.list_message);
        SharedPreferences userInfo = SPUtil.userInfo(this);
        // The ID card counts as 已认证 once its image was saved at sign-in.
        String card = userInfo.getString("cardImg", "").equals("") ? "未认证" : "已认证";
        // Rows appear in the order they are added: nickname, phone, sex, birthday, then the ID
        // card state.
        messageList = new ArrayList<>();
        addRow("昵称", userInfo.getString("nickname", ""));
        addRow("手机号", userInfo.getString("phone", ""));
        addRow("性别", userInfo.getString("sex", ""));
        addRow("生日", userInfo.getString("birthday", ""));
        addRow("身份证", card);
        ownMessegeDapter = new OwnMessegeDapter(this, messageList);
        listMessage.setAdapter(ownMessegeDapter);
    }

    /**
     * Appends one row to messageList, so it must run after init has created the list.
     */
    private void addRow(String name, String information) {
        ToolModel toolModel = new ToolModel();
        toolModel.setText_name(name);
        toolModel.setText_information(information);
        messageList.add(toolModel);
    }
}
