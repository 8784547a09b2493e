/*
 * Covers registration across RegisterActivity, PersonalInformationActivity and
 * RealNameAuthenticationActivity under Robolectric with native graphics, so real JPEG files are
 * decoded and read. writeImage draws text into a JPEG at a file URI the app chose. popup opens a
 * screen's photo menu and presses one of its buttons. Together they take the place of camera and
 * gallery results, which the answer helper then delivers. One test runs the full path to a
 * sign-in, one feeds failing media, camera and network steps, and one checks each refusal toast.
 */
package com.ixderel.login;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.ixderel.AppTest;
import com.ixderel.carrental.MainActivity;
import com.ixderel.carrental.R;
import com.ixderel.fragment.own.ImageUtils;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest extends AppTest {

    private static final String NEW_PHONE = "13900139000";
    /**
     * Digits 7 to 14 are 19920315, which the full path expects back as the stored birthday
     * 1992-03-15 once the ID card is read.
     */
    private static final String ID_NUMBER = "440106199203154357";

    private static void writeImage(Uri uri, String text) throws IOException {
        // TYPE_INT_RGB has no alpha channel, so the image can be written as JPEG; 2400 by 400
        // leaves room for the 18-digit ID number at 200 points.
        BufferedImage image = new BufferedImage(2400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 2400, 400);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 200));
        // Black text on white, with its baseline at y 270 of the 400-pixel height, large and
        // high-contrast for text recognition.
        g.drawString(text, 60, 270);
        g.dispose();
        // The URI must be a file URI; ImageIO.write returns false when no JPEG writer is found,
        // and the assert turns that into a failure.
        assertTrue(ImageIO.write(image, "jpg", new File(uri.getPath())));
    }

    private static void popup(Activity activity, int view, int button) {
        activity.findViewById(view).performClick();
        // The popup is shown through the main looper, so the looper is idled before
        // getLatestPopupWindow is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
    }

    /** Code, checkRegPhone, head photo captured and cropped, nickname, age, sex, ID card read by tesseract, register; the new user signs in. */
    @Test
    public void registerThenSignIn() throws IOException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.accountNumber, NEW_PHONE);
        register.findViewById(R.id.verificationCode).performClick();
        awaitToast("验证码已发送");
        type(register, R.id.verificationCodeEdit, server.codeFor(NEW_PHONE));
        type(register, R.id.passwordEdit_zc, "abc123");
        register.findViewById(R.id.nextStepButton_register).performClick();

        PersonalInformationActivity personal = next(PersonalInformationActivity.class);
        popup(personal, R.id.headPortraitImage, R.id.btn_photo_camera);
        // The camera button sets imageUriFromCamera; the photo is written there only after the
        // click, as a camera would do.
        Uri capture = ImageUtils.imageUriFromCamera;
        writeImage(capture, "HEAD");
        // With a null result intent, the photo exists only at the URI written above.
        answer(personal, null);
        // The crop step reads its output from cropImageUri, so that file is made before the second
        // answer.
        writeImage(ImageUtils.cropImageUri, "HEAD");
        answer(personal, null);
        // After the crop, the camera file has been deleted.
        assertFalse(new File(capture.getPath()).exists());
        type(personal, R.id.nicknameText, "新用户");
        type(personal, R.id.ageText, "33");
        // The woman button is what makes the stored sex 女 at the end.
        popup(personal, R.id.GenderImage, R.id.image_wuman);
        personal.findViewById(R.id.nextStepButton_personal).performClick();

        RealNameAuthenticationActivity real = next(RealNameAuthenticationActivity.class);
        popup(real, R.id.idImage, R.id.btn_photo_camera);
        writeImage(ImageUtils.imageUriFromCamera, ID_NUMBER);
        answer(real, null);
        awaitToast("识别成功");
        // idCard holds the text read from the photo, which must equal the number drawn.
        assertEquals(ID_NUMBER, real.idCard);
        real.findViewById(R.id.completeButton).performClick();
        next(LoginWasSuccessfulActivity.class).findViewById(R.id.btn_login).performClick();

        SignInActivity signIn = next(SignInActivity.class);
        type(signIn, R.id.account_edittext, NEW_PHONE);
        type(signIn, R.id.password_edittext, "abc123");
        signIn.findViewById(R.id.SignInButton).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("新用户", SPUtil.userInfo(context()).getString("nickname", ""));
        assertEquals("女", SPUtil.userInfo(context()).getString("sex", ""));
        assertEquals("1992-03-15", SPUtil.userInfo(context()).getString("birthday", ""));
    }

    /** Media storage that refuses to be written, as without the storage permission. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * insert hands back a row URI, but query returns null, so nothing inserted can be read
         * back.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    /** Gallery photos the media store can't take: no head crop, the ID card still read; a camera that wrote no photo gives no head; a registration the network drops says so. */
    @Test
    public void failedStepsAreReported() throws IOException {
        // Registered under MediaStore.AUTHORITY, so media store calls made during this test reach
        // RefusingMediaStore.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        File picked = new File(context().getCacheDir(), "picked.jpg");
        // One file serves both gallery picks; the ID number drawn on it lets the ID step still
        // succeed.
        writeImage(Uri.fromFile(picked), ID_NUMBER);
        PersonalInformationActivity personal = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        popup(personal, R.id.headPortraitImage, R.id.btn_photo_album);
        answer(personal, new Intent().setData(Uri.fromFile(picked)));
        // No activity for result follows the gallery pick, so no crop is started for the head
        // photo.
        assertNull(shadowOf(personal).getNextStartedActivityForResult());
        popup(personal, R.id.headPortraitImage, R.id.btn_photo_camera);
        // The camera is answered without any photo having been written.
        answer(personal, null);

        Intent extras = new Intent().putExtra("imagepath", picked.getPath());
        // The extras carry the earlier steps' fields, each set to 1, plus imagepath pointing at
        // the picked file, so the ID screen can be built on its own.
        for (String name : new String[]{"accountNumber", "passwordEdit", "verificationCodeEdit", "genderText", "ageText", "nicknameText"}) {
            extras.putExtra(name, "1");
        }
        RealNameAuthenticationActivity real = Robolectric.buildActivity(RealNameAuthenticationActivity.class, extras).setup().get();
        popup(real, R.id.idImage, R.id.btn_photo_album);
        answer(real, new Intent().setData(Uri.fromFile(picked)));
        awaitToast("识别成功");
        // Stopping the server only after recognition makes the register call the one step that
        // fails.
        server.stop();
        real.findViewById(R.id.completeButton).performClick();
        awaitToast("请检查网络");
    }

    /** Refusals: empty or malformed phone, empty code, short password, no head photo, no ID photo. */
    @Test
    public void incompleteStepsAreRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each case is phone, code, password and the expected toast. The fields become valid one
        // by one, so only the named field fails; the second phone has 10 digits.
        String[][] cases = {
                {"", "", "", "手机号码不能为空"},
                {"1380013800", "", "", "手机号码格式不对"},
                {NEW_PHONE, "", "abc123", "短信验证码不能为空"},
                {NEW_PHONE, "123456", "abc", "请输入6至12位密码"}};
        for (String[] c : cases) {
            type(register, R.id.accountNumber, c[0]);
            type(register, R.id.verificationCodeEdit, c[1]);
            type(register, R.id.passwordEdit_zc, c[2]);
            register.findViewById(R.id.nextStepButton_register).performClick();
            // Idling runs the posted toast before the latest one is read, so the toast from the
            // case before cannot match.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        Robolectric.buildActivity(PersonalInformationActivity.class).setup().get()
                .findViewById(R.id.nextStepButton_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get()
                .findViewById(R.id.completeButton).performClick();
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        // None of the refused clicks started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
