/*
 * Drives the nearby-shops list of MainActivity under Robolectric from a fixed GPS fix. The list
 * loads, is queried again after a district is picked in LocationActivity, opens a shop's details
 * and hands a search to SeachActivity. rowText and clickRow work on rows the adapter builds fresh,
 * so they do not depend on what the ListView has laid out. awaitRows and chooseGuangzhouDistrict
 * build on them to wait for a list and to click through the three tree levels. The one test runs
 * its steps in order, and each step relies on the list state the step before left.
 */
package com.ixderel.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderel.AppTest;
import com.ixderel.activity.LocationActivity;
import com.ixderel.activity.SeachActivity;
import com.ixderel.carrental.MainActivity;
import com.ixderel.carrental.R;
import com.ixderel.richscan.DetailsActivity;
import com.ixderel.richscan.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The near tab. */
public class NearFragmentTest extends AppTest {

    public static String rowText(ListView list, int position, int id) {
        // Asks the adapter for a new row view (null convertView) and reads the TextView with this
        // id, so rows that are not laid out can still be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    public static void clickRow(ListView list, int position) {
        // The row position doubles as the item id the click listener receives; the view passed is
        // a fresh one from the adapter, not a child of the list.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void awaitRows(String what, ListView list, String firstRow, int textId) {
        // The adapter may be absent or empty until the load finishes, so both are checked before
        // row 0 is read; matching its text also tells the new list from the old one after a
        // reload.
        await(what, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && rowText(list, 0, textId).equals(firstRow));
    }

    /** Drills down LocationActivity's district tree from the city label: 广东省, 广州市, then this row of its districts. */
    private void chooseGuangzhouDistrict(MainActivity main, int row) {
        main.findViewById(R.id.text_city).performClick();
        LocationActivity location = next(LocationActivity.class);
        ListView regions = location.findViewById(R.id.list_region);
        // Each step is the name expected in row 0 at that level and the row to click. The district
        // step waits for 天河区 at the top and then clicks the given row, so row 0 picks 天河区 itself,
        // while the test uses row 2 for a district without shops.
        for (String[] step : new String[][] {{"广东省", "0"}, {"广州市", "0"}, {"天河区", String.valueOf(row)}}) {
            awaitRows(step[0], regions, step[0], R.id.text_item_name);
            clickRow(regions, Integer.parseInt(step[1]));
        }
        // Picking a district closes LocationActivity, which hands control back to the near tab.
        assertTrue(location.isFinishing());
    }

    /** Position saved, nearest shops first, city switch through the district tree (distances kept, a district without shops says so), row and search. */
    @Test
    public void listsNearbyShopsSwitchesDistrictAndOpensDetailAndSearch() {
        signedIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.12653);
        here.setLongitude(113.26984);
        // The last known GPS fix is set before MainActivity starts, so the first query already
        // uses these coordinates.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_near);
        awaitRows("nearby shops", list, "北京路租车点", R.id.text_shopname);
        // The saved position is the one the test set, stored as strings.
        assertEquals("23.12653", SPUtil.location(context()).getString("Latitude", ""));
        assertEquals("113.26984", SPUtil.location(context()).getString("Longitude", ""));
        assertEquals(5, list.getAdapter().getCount());
        // The first shop is at zero distance from the fix, which formats as 0.00km.
        assertEquals("0.00km", rowText(list, 0, R.id.text_distance));
        assertEquals("天河体育中心租车点", rowText(list, 1, R.id.text_shopname));
        // Kept so that after the district switch the same shop's distance can be checked against
        // the one measured from the saved position.
        String distance = rowText(list, 1, R.id.text_distance);
        assertEquals("深圳湾租车点", rowText(list, 4, R.id.text_shopname));

        chooseGuangzhouDistrict(main, 0);
        awaitRows("天河区 shops", list, "天河体育中心租车点", R.id.text_shopname);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(distance, rowText(list, 0, R.id.text_distance));
        TextView city = main.findViewById(R.id.text_city);
        await("district name", () -> city.getText().toString().equals("天河区"));

        clickRow(list, 1);
        // Row 1 of the district list is the shop that the server gives the id 2.
        assertEquals("2", awaitStarted(DetailsActivity.class).getStringExtra("shopId"));
        chooseGuangzhouDistrict(main, 2);
        // A district the server has no shops for gives a toast and an empty list, not the previous
        // rows.
        awaitToast("没有找到租车点");
        assertEquals(0, list.getAdapter().getCount());
        EditText search = main.findViewById(R.id.edit_seach);
        search.setText("天河");
        // The keyboard's search action, not a button, sends the typed text to SeachActivity.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent seach = awaitStarted(SeachActivity.class);
        assertEquals("天河", seach.getStringExtra("shopMessage"));
    }
}
