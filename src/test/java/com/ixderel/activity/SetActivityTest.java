/*
 * Exercises the settings screen against the server. The version check stays silent at sign-in
 * while the app is current, toasts from settings, and offers a download dialog once the server
 * reports a newer version. The about and guide items open a web screen fed with server HTML.
 * Logout asks through a dialog before it clears the phone.
 */
package com.ixderel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ixderel.AppTest;
import com.ixderel.barcode.SetWeb;
import com.ixderel.carrental.R;
import com.ixderel.login.SignInActivity;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check, about / guide pages and logout from the settings screen. */
public class SetActivityTest extends AppTest {

    private SetActivity settings() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /** Silent at sign-in when current, "已是最新版本" from settings, a newer version offers its download. */
    @Test
    public void versionCheck() {
        // Building the sign-in screen runs its own version check; once awaitAnswers lets it
        // complete, the absence of any toast or dialog shows it stays silent.
        Robolectric.buildActivity(SignInActivity.class).setup();
        awaitAnswers();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SetActivity set = settings();
        set.findViewById(R.id.layout_versions).performClick();
        awaitToast("已是最新版本");

        String url = "http://203.0.113.10/download/carrental-2.0.apk";
        // Raises the version the server reports; the last argument is the release note the dialog
        // must show.
        server.setVersion(2, "2.0", url, "新功能");
        set.findViewById(R.id.layout_versions).performClick();
        await("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新功能", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view;
        // Earlier intents may still be queued, so started intents are drained until the
        // ACTION_VIEW one for the download link comes up.
        do {
            view = shadowOf(set).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(view.getAction()));
        assertEquals(url, view.getDataString());
    }

    /** About and guide open SetWeb with the server's HTML. */
    @Test
    public void aboutAndGuideShowTheServersPages() {
        SetActivity set = settings();
        int[] items = {R.id.layout_about, R.id.layout_guide};
        String[] titles = {"<h2>关于我们</h2>", "<h2>用户指南</h2>"};
        for (int i = 0; i < 2; i++) {
            set.findViewById(items[i]).performClick();
            Intent intent = shadowOf(set).getNextStartedActivity();
            assertEquals(SetWeb.class.getName(), intent.getComponent().getClassName());
            // The started intent is replayed into a new SetWeb so it gets the same extras the
            // settings item set.
            WebView web = Robolectric.buildActivity(SetWeb.class, intent).setup().get().findViewById(R.id.web);
            // The page arrives asynchronously, so the test waits until the WebView has loaded data
            // before it looks for the heading.
            await("page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(titles[i]));
        }
    }

    /** Logout asks first, then clears the phone, closes the main screens and opens sign-in. */
    @Test
    public void logoutAsksThenSignsOut() {
        signedIn();
        SetActivity set = settings();
        set.findViewById(R.id.btn_out).performClick();
        // Cancel must leave both the stored phone and the open screen as they were.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_cancel).performClick();
        assertEquals(PHONE, SPUtil.userInfo(context()).getString("phone", ""));
        assertFalse(set.isFinishing());

        set.findViewById(R.id.btn_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_sure).performClick();
        // With "x" as the default, an empty result proves the phone is stored as an empty string
        // rather than removed.
        assertEquals("", SPUtil.userInfo(context()).getString("phone", "x"));
        assertTrue(set.isFinishing());
        awaitStarted(SignInActivity.class);
    }
}
