/*
 * Builds the authentication-info screen for the signed-in user and checks each row's label and
 * value against the saved profile.
 */
package com.ixderel.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.ixderel.AppTest;
import com.ixderel.carrental.R;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Authentication info. */
public class MessageActivityTest extends AppTest {

    @Test
    public void listsTheSavedProfile() {
        signedIn();
        // With a card image URL saved, the ID card row reads as verified; the other four rows come
        // from the profile that signedIn stores.
        SPUtil.saveString("cardImg", "http://203.0.113.10/img/card.png");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_message);
        String[][] rows = {{"昵称", "测试用户"}, {"手机号", PHONE}, {"性别", "男"}, {"生日", "1990-01-01"}, {"身份证", "已认证"}};
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.text_name);
            TextView info = list.getAdapter().getView(i, null, list).findViewById(R.id.text_information);
            assertEquals(rows[i][0], name.getText().toString());
            assertEquals(rows[i][1], info.getText().toString());
        }
    }
}
