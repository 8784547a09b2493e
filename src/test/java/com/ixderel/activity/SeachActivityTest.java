/*
 * Drives the shop search screen. A typed keyword brings up a popup of address suggestions; picking
 * one fills the field and lists matching shops with their distance from the saved location. A shop
 * row opens its detail screen, whose phone icon starts a dialer. The second test passes a keyword
 * in through the starting intent and expects only the server's no-result toast.
 */
package com.ixderel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixderel.AppTest;
import com.ixderel.carrental.R;
import com.ixderel.richscan.DetailsActivity;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.ixderel.fragment.NearFragmentTest.clickRow;
import static com.ixderel.fragment.NearFragmentTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Shop search. */
public class SeachActivityTest extends AppTest {

    /**
     * Makes the field the focused view both on the view and in the activity's shadow, then fires
     * the IME search action, the same path as pressing search on the keyboard.
     */
    private SeachActivity searchFor(String keyword) {
        SeachActivity activity = Robolectric.buildActivity(SeachActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.edit_seach);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private PopupWindow latestPopup() {
        // The application shadow holds the last popup shown by any activity, or null if none has
        // been shown; the second test relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Keyword, suggestion popup, pick, shop list with distance, detail, dial; a later list with no shops empties the rows. */
    @Test
    public void suggestionPickListsTheShopAndItsDetailDials() {
        // The saved latitude and longitude are the origin for the shop row's distance.
        SPUtil.location(context());
        SPUtil.saveString("Latitude", "23.12653");
        SPUtil.saveString("Longitude", "113.26984");
        SeachActivity activity = searchFor("天河");
        await("suggestions", () -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        ListView suggestions = popup.getContentView().findViewById(R.id.list_site);
        assertEquals(3, suggestions.getAdapter().getCount());
        assertEquals("广州市天河区花城大道85号", rowText(suggestions, 2, R.id.text_item_name));
        // Picking a suggestion closes the popup and copies its address into the search field
        // before the shop list is loaded.
        clickRow(suggestions, 2);
        assertFalse(popup.isShowing());
        assertEquals("广州市天河区花城大道85号", text(activity, R.id.edit_seach));

        ListView shops = activity.findViewById(R.id.list_seach);
        await("shop list", () -> shops.getAdapter() != null);
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals("珠江新城租车点", rowText(shops, 0, R.id.text_shopname));
        assertEquals("5.91km", rowText(shops, 0, R.id.text_distance));
        clickRow(shops, 0);
        DetailsActivity detail = next(DetailsActivity.class);
        await("detail", () -> text(detail, R.id.text_shopname).equals("珠江新城租车点"));
        assertEquals("广州市天河区花城大道85号", text(detail, R.id.text_shopaddress));
        assertEquals("营业时间：07:30-23:00", text(detail, R.id.text_shoptime));
        assertEquals("3辆", text(detail, R.id.text_shopsum));
        assertEquals("0辆", text(detail, R.id.text_shoprun));
        assertEquals("珠江新城核心商圈，地下停车场B2层，支持24小时自助还车。", text(detail, R.id.text_shopmessage));
        detail.findViewById(R.id.image_shopphone).performClick();
        // Lets the click's main-thread work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:020-38880002"), dial.getData());

        // Changes the keyword in the screen's request parameters and calls searchShop directly. A
        // reply with no shops leaves the adapter set but empty.
        activity.params.put("keyword", "火星");
        activity.searchShop();
        awaitAnswers();
        assertEquals(0, shops.getAdapter().getCount());
    }

    /** A keyword handed on by the near tab that no shop matches shows the server's message. */
    @Test
    public void unknownKeywordShowsTheServersMessage() {
        Robolectric.buildActivity(SeachActivity.class, new Intent(context(), SeachActivity.class).putExtra("shopMessage", "火星")).setup();
        awaitToast("没有找到相关租车点");
        assertNull(latestPopup());
    }
}
