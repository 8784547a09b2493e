package com.ixderel.login;

import com.ixderel.AppTest;
import com.ixderel.carrental.MainActivity;
import com.ixderel.carrental.R;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Sign in. */
public class SignInTest extends AppTest {

    private static void signIn(SignInActivity activity, String password) {
        type(activity, R.id.account_edittext, PHONE);
        type(activity, R.id.password_edittext, password);
        activity.findViewById(R.id.SignInButton).performClick();
    }

    /** A wrong password shows the server's message and leaves the button usable; the right one saves the profile, not the password, and opens home. */
    @Test
    public void wrongPasswordIsRefusedThenTheRightOneSignsIn() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn(activity, "654321");
        awaitToast("密码错误");
        assertFalse(activity.isFinishing());

        signIn(activity, PASSWORD);
        awaitStarted(MainActivity.class);
        assertEquals(PHONE, SPUtil.userInfo(context()).getString("phone", ""));
        assertEquals("测试用户", SPUtil.userInfo(context()).getString("nickname", ""));
        assertFalse(SPUtil.userInfo(context()).contains("userpass"));
    }
}
