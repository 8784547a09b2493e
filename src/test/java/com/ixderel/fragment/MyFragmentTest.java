/*
 * Drives the me tab on the home screen and checks that each profile change reaches the server, the
 * device and every screen that shows it. openMeTab must run first, because it sets the home and me
 * fields the helpers read. profile logs in again to read the server's copy, and authInfo rebuilds
 * the authentication-info screen to read one row. The tests cover sex and birthday, the nickname
 * screen, and a head image picked and cropped through SelectPictureActivity.
 */
package com.ixderel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ixderel.AppTest;
import com.ixderel.activity.CarRentalActivityTest;
import com.ixderel.activity.MessageActivity;
import com.ixderel.activity.MyActivity;
import com.ixderel.barcode.SelectPictureActivity;
import com.ixderel.carrental.MainActivity;
import com.ixderel.carrental.R;
import com.ixderel.fragment.own.ImageUtils;
import com.ixderel.richscan.SPUtil;
import com.ixderel.util.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (profile, sex, birthday, phone, nickname, head image). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest extends AppTest {

    private MainActivity home;
    /**
     * The MyFragment's root view, found after the me tab is shown.
     */
    private View me;

    private String shown(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private void openMeTab() {
        signedIn();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.yout_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        me = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
    }

    /** A row's value on the 认证信息 screen, built again as the drawer entry builds it. */
    private static String authInfo(int row) {
        // Rows 0, 2 and 3 of that screen are nickname, sex and birthday, the order
        // MessageActivityTest expects.
        ListView list = Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.list_message);
        return NearFragmentTest.rowText(list, row, R.id.text_information);
    }

    private User.DataBean profile() throws IOException {
        // Logging in again returns the profile as the server now stores it, so saved fields can be
        // read back.
        return CarRentalActivityTest.post("/rcarInter/user/login", "phone=" + PHONE + "&userpass=" + PASSWORD);
    }

    /** Saved profile shown; a cancelled birthday is dropped; sex popup and birthday wheels saved with editField and kept on the device; the phone cannot change. */
    @Test
    public void showsProfileAndSavesSexAndBirthday() throws IOException {
        openMeTab();
        assertEquals("测试用户", shown(R.id.text_nickname));
        assertEquals(PHONE, shown(R.id.text_phone));
        assertEquals("男", shown(R.id.text_sex));
        assertEquals("1990-01-01", shown(R.id.text_birthday));

        me.findViewById(R.id.layout_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // layout_date is the inline wheel picker that a tap on the birthday row shows.
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_date).getVisibility());
        drag(me.findViewById(R.id.year), 1);
        drag(me.findViewById(R.id.month), 1);
        drag(me.findViewById(R.id.day), 2);
        // Closing discards the turned wheels: the birthday still reads 1990-01-01 after the sex
        // change below.
        me.findViewById(R.id.text_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        me.findViewById(R.id.layout_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.image_wuman).performClick();
        await("sex saved", () -> shown(R.id.text_sex).equals("女"));
        assertEquals("1990-01-01", shown(R.id.text_birthday));

        me.findViewById(R.id.layout_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The month and day turned before the close stay on the wheels, so turning only the year
        // gives 1998-02-03.
        drag(me.findViewById(R.id.year), 1);
        me.findViewById(R.id.text_sure).performClick();
        await("birthday saved", () -> shown(R.id.text_birthday).equals("1998-02-03"));
        assertEquals("女", profile().sex);
        assertEquals("1998-02-03", profile().birthday);
        assertEquals("女", authInfo(2));
        assertEquals("1998-02-03", authInfo(3));

        me.findViewById(R.id.layout_phone).performClick();
        // The phone row only shows a toast; the number cannot be edited.
        awaitToast("电话号码不能修改！");
    }

    /** The nickname screen refuses an empty name, saves a new one and both screens show it. */
    @Test
    public void nicknameIsSavedAndShownOnBothScreens() throws IOException {
        openMeTab();
        me.findViewById(R.id.layout_nickname).performClick();
        MyActivity nick = next(MyActivity.class);
        // An empty field must show a toast and keep the nickname screen open.
        nick.findViewById(R.id.btn_sure).performClick();
        awaitToast("请输入修改内容");
        assertFalse(nick.isFinishing());

        type(nick, R.id.edit_modify, "新昵称");
        nick.findViewById(R.id.btn_sure).performClick();
        // Once the screen finishes, the me tab, the drawer, the server and the authentication
        // screen must all show the new name.
        await("nickname saved", () -> nick.isFinishing());
        assertEquals("新昵称", shown(R.id.text_nickname));
        assertEquals("新昵称", text(home, R.id.text_username));
        assertEquals("新昵称", profile().nickname);
        assertEquals("新昵称", authInfo(0));
    }

    /** The head image picked and cropped in SelectPictureActivity is uploaded and shown on both screens. */
    @Test
    public void headImageIsUploadedAndShownOnBothScreens() throws IOException {
        openMeTab();
        ImageView drawerHead = home.findViewById(R.id.image_small);
        ImageView meHead = me.findViewById(R.id.image_userhead);
        // Neither view holds a Glide image yet, so the later check shows that the uploaded image
        // was loaded.
        assertFalse(drawerHead.getDrawable() instanceof GlideDrawable || meHead.getDrawable() instanceof GlideDrawable);
        me.findViewById(R.id.layout_head).performClick();
        SelectPictureActivity select = next(SelectPictureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_photo_album).performClick();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // Writes a 40 by 40 PNG to the cache and returns its file URI as the album pick's result.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picked);
        answer(select, new Intent().setData(Uri.fromFile(picked)));
        // The crop step's output is read from ImageUtils.cropImageUri, so a 30 by 30 PNG is
        // written there before the crop result, which carries no data, is returned.
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", new File(ImageUtils.cropImageUri.getPath()));
        answer(select, null);

        await("head image uploaded", () -> select.isFinishing());
        // The URL saved on the device must equal the one the server now holds for the user.
        String url = SPUtil.userInfo(context()).getString("headImg", "");
        assertEquals(url, profile().headImg);
        await("head image shown", () -> drawerHead.getDrawable() instanceof GlideDrawable
                && meHead.getDrawable() instanceof GlideDrawable);
    }
}
