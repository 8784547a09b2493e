package com.ixderel.login;

import android.widget.EditText;

import com.ixderel.JobTest;
import com.ixderel.carrental.MainActivity;
import com.ixderel.carrental.R;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 1: sign in. */
public class SignInTest extends JobTest {

    private SignInActivity signIn(String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_edittext)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.SignInButton).performClick();
        return activity;
    }

    @Test
    public void rightPasswordSavesTheProfileAndOpensHome() {
        SignInActivity activity = signIn(PASSWORD);
        awaitStarted(MainActivity.class);
        assertEquals(PHONE, SPUtil.userInfo(context()).getString("phone", ""));
        assertEquals("测试用户", SPUtil.userInfo(context()).getString("nickname", ""));
        assertEquals(PASSWORD, SPUtil.userInfo(context()).getString("userpass", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        SignInActivity activity = signIn("654321");
        awaitToast("密码错误");
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtil.userInfo(context()).getString("phone", ""));
    }
}
