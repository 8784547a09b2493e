/*
 * Drives the home screen for a signed-in user. It checks the drawer's name and avatar and switches
 * between the near and me tabs through their fragments' hidden state. It then opens each drawer
 * entry and the scan screen, and checks that one back press only warns.
 */
package com.ixderel.carrental;

import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ixderel.AppTest;
import com.ixderel.activity.CarRentalActivity;
import com.ixderel.activity.MessageActivity;
import com.ixderel.activity.SetActivity;
import com.ixderel.activity.TripActivity;
import com.ixderel.barcode.BarCodeActivity;
import com.ixderel.fragment.MyFragment;
import com.ixderel.fragment.NearFragment;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen. */
public class MainActivityTest extends AppTest {

    /**
     * A fragment counts as shown when the manager holds an instance of that class that is not
     * hidden.
     */
    private boolean shown(MainActivity home, Class<?> fragment) {
        return home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && !f.isHidden());
    }

    @Test
    public void showsProfileSwitchesTabsOpensDrawerEntriesAndHintsOnBack() {
        signedIn();
        SPUtil.saveString("headImg", "http://203.0.113.10/img/head.png");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("测试用户", text(home, R.id.text_username));
        // The avatar loads through Glide from the saved head image URL, so the test waits until
        // the view holds a GlideDrawable.
        await("avatar", () -> ((ImageView) home.findViewById(R.id.image_small)).getDrawable() instanceof GlideDrawable);
        assertTrue(shown(home, NearFragment.class));

        home.findViewById(R.id.yout_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, MyFragment.class));
        assertFalse(shown(home, NearFragment.class));
        // The selected tab's label turns #F4B310 and the other turns white.
        assertEquals(Color.parseColor("#F4B310"), ((TextView) home.findViewById(R.id.text_me)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) home.findViewById(R.id.text_near)).getCurrentTextColor());

        home.findViewById(R.id.yout_near).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, NearFragment.class));
        assertFalse(shown(home, MyFragment.class));
        assertEquals(Color.parseColor("#F4B310"), ((TextView) home.findViewById(R.id.text_near)).getCurrentTextColor());

        ListView drawer = home.findViewById(R.id.id_lv);
        Class<?>[] screens = {CarRentalActivity.class, MessageActivity.class, TripActivity.class, SetActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Drawer rows 0 to 3 open the rentals, authentication-info, trips and settings
            // screens, in that order.
            drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            awaitStarted(screens[i]);
        }
        home.findViewById(R.id.image_scan).performClick();
        awaitStarted(BarCodeActivity.class);

        // A single back press only shows the press-again hint; the home screen must not finish.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
