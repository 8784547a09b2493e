/*
 * Walks the password reset end to end. ForgetPasswordActivity gets a code for PHONE and passes the
 * number on to ResetPasswordActivity. That screen switches both fields to plain text, refuses two
 * different passwords, saves a matching pair and closes both screens, after which SignInActivity
 * accepts the new password. The code is read back through server.codeFor, so it can only be typed
 * after the send step.
 */
package com.ixderel.login;

import android.content.Intent;
import android.text.InputType;

import com.ixderel.AppTest;
import com.ixderel.carrental.MainActivity;
import com.ixderel.carrental.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password. */
public class ForgetPasswordTest extends AppTest {

    /** Code, checkPassPhone, passwords shown as text, two equal passwords (unequal ones refused), updUserPass; the new password signs in. */
    @Test
    public void resetPasswordSignsInWithTheNewOne() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.cellPhoneNumber, PHONE);
        forget.findViewById(R.id.obtainVerification).performClick();
        awaitToast("验证码已发送");
        type(forget, R.id.verificationCode, server.codeFor(PHONE));
        forget.findViewById(R.id.nextStepButton_forget).performClick();
        Intent next = awaitStarted(ResetPasswordActivity.class);
        assertEquals(PHONE, next.getStringExtra("cellPhoneNumber"));

        // The reset screen is built from the intent the forget screen started, so it receives the
        // cellPhoneNumber extra.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        reset.eyeOne.performClick();
        reset.eyeTwo.performClick();
        // TYPE_CLASS_TEXT (0x01) | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90) gives 0x91, the
        // input type that each eye click must leave on its field.
        int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        assertEquals(shown, reset.passwordEdit.getInputType());
        assertEquals(shown, reset.newPasswordEdit.getInputType());
        type(reset, R.id.passwordEdit, "abcdef");
        type(reset, R.id.newPasswordEdit, "abcdeg");
        reset.findViewById(R.id.completeButton_reset).performClick();
        awaitToast("两次输入不一致");
        // Only the second field is retyped; the first still holds abcdef, so the pair now matches.
        type(reset, R.id.newPasswordEdit, "abcdef");
        reset.findViewById(R.id.completeButton_reset).performClick();
        awaitToast("密码修改成功");
        // Success closes the reset screen and also the forget screen behind it.
        assertTrue(reset.isFinishing() && forget.isFinishing());

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.account_edittext, PHONE);
        type(signIn, R.id.password_edittext, "abcdef");
        signIn.findViewById(R.id.SignInButton).performClick();
        awaitStarted(MainActivity.class);
    }
}
