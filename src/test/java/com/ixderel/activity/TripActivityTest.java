/*
 * Checks the trip screen, which draws a car's tracker points for one day on the map. Each test
 * first sets up two returned rentals over the server; the first test also posts tracker points for
 * today and for the same day a year back. The map then holds the start marker, the end marker and
 * the polyline at indices 0, 1 and 2. The date dialog and the trip list choose which day and car
 * are drawn.
 */
package com.ixderel.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.byl.datepicker.wheelview.WheelView;
import com.ixderel.AppTest;
import com.ixderel.application.MyApplication;
import com.ixderel.carrental.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.ixderel.activity.CarRentalActivityTest.post;
import static com.ixderel.activity.CarRentalActivityTest.rent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Trips drawn from the cars' tracker points. */
public class TripActivityTest extends AppTest {

    /**
     * Posts one point for the named entity to the tracker service; loc_time is in seconds, like
     * the day boundaries worked out below. Opening and closing the stream is enough to send the
     * request.
     */
    private static void track(String car, long time, double lat, double lng) throws IOException {
        new URL("http://yingyan.baidu.com/api/v3/track/addpoint?entity_name=" + car + "&latitude=" + lat
                + "&longitude=" + lng + "&loc_time=" + time).openStream().close();
    }

    private static List<OverlayOptions> overlays() {
        return MyApplication.getInstance().getmBaiduMap().getOverlays();
    }

    /**
     * Uses double's own string form, so 23.10 prints as 23.1 and 113.30 as 113.3, the way the
     * expected strings are written.
     */
    private static String at(LatLng p) {
        return p.latitude + "," + p.longitude;
    }

    private static List<String> line() {
        List<String> points = new ArrayList<>();
        // Overlay 2 is the polyline; its points come back from the latest to the earliest.
        for (LatLng p : ((PolylineOptions) overlays().get(2)).getPoints()) {
            points.add(at(p));
        }
        return points;
    }

    private static void assertMarker(int overlay, int icon, String position) {
        MarkerOptions marker = (MarkerOptions) overlays().get(overlay);
        assertEquals(icon, marker.getIcon().getResourceId());
        assertEquals(position, at(marker.getPosition()));
    }

    @Test
    public void drawsTheDaysTrackPicksAnotherDayAndReportsACarWithoutPoints() throws IOException {
        signedIn();
        post("/rcarInter/order/backCarByHour", "orderId=" + rent("1002", "0") + "&phone=" + PHONE);
        post("/rcarInter/order/backCarByDay", "orderId=" + rent("1001", "1") + "&phone=" + PHONE);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        // Local midnight of today in seconds; the three points below fall 10, 20 and 30 minutes
        // after it.
        long today = day.getTimeInMillis() / 1000;
        track("CAR0001", today + 600, 23.10, 113.30);
        track("CAR0001", today + 1200, 23.11, 113.30);
        track("CAR0001", today + 1800, 23.12, 113.30);
        // The same day a year back as the app reads it (lenient: 02-29 of a common year is 03-01).
        long lastYear;
        try {
            lastYear = new SimpleDateFormat("yyyy-MM-dd").parse((day.get(Calendar.YEAR) - 1) + "-"
                    + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH)).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        track("CAR0001", lastYear + 600, 22.50, 114.00);
        track("CAR0001", lastYear + 900, 22.51, 114.00);

        TripActivity trip = Robolectric.buildActivity(TripActivity.class).setup().get();
        // Three points each 0.01 degree of latitude apart make two steps of roughly 1112 m, hence
        // the 2223 m toast.
        awaitToast("当前轨迹里程为 : 2223米");
        assertEquals("测试用户", text(trip, R.id.text_order));
        assertEquals(PHONE, text(trip, R.id.telephone));
        assertEquals("大众朗逸", text(trip, R.id.text_carname));
        // Car 1001, rented with fee type 1 and returned by day, is the first trip and sets the
        // name and billing labels.
        assertEquals("天计费", text(trip, R.id.text_bill));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                text(trip, R.id.text_data));
        assertEquals(Arrays.asList("23.12,113.3", "23.11,113.3", "23.1,113.3"), line());
        // The start marker sits on the earliest point and the end marker on the latest, the
        // reverse of the polyline order.
        assertMarker(0, R.mipmap.icon_start, "23.1,113.3");
        assertMarker(1, R.mipmap.icon_end, "23.12,113.3");

        trip.findViewById(R.id.text_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Turning the year back one step and confirming loads the same day a year earlier, whose
        // two points make a single step of about 1112 m.
        drag(dialog.findViewById(R.id.year), -1);
        dialog.findViewById(R.id.text_sure).performClick();
        awaitToast("当前轨迹里程为 : 1112米");
        assertEquals(Arrays.asList("22.51,114.0", "22.5,114.0"), line());
        assertMarker(0, R.mipmap.icon_start, "22.5,114.0");

        ListView trips = trip.findViewById(R.id.list_trip);
        assertEquals(2, trips.getAdapter().getCount());
        // The second row is car 1002, returned by hour with no tracker points, so the screen shows
        // a toast and hides the map.
        trips.performItemClick(trips.getAdapter().getView(1, null, trips), 1, 1);
        awaitToast("无车辆轨迹记录");
        assertEquals("丰田卡罗拉", text(trip, R.id.text_carname));
        assertEquals("小时计费", text(trip, R.id.text_bill));
        assertEquals(View.INVISIBLE, trip.findViewById(R.id.bmapView).getVisibility());
    }

    /** The picker follows the trip picked after it was turned, keeps the day inside the month, and an unreadable track answer is ignored. */
    @Test
    public void pickerFollowsThePickedTripAndKeepsTheDayInTheMonth() throws IOException {
        signedIn();
        post("/rcarInter/order/backCarByHour", "orderId=" + rent("1002", "0") + "&phone=" + PHONE);
        post("/rcarInter/order/backCarByDay", "orderId=" + rent("1001", "1") + "&phone=" + PHONE);
        TripActivity trip = Robolectric.buildActivity(TripActivity.class).setup().get();
        awaitAnswers();
        trip.findViewById(R.id.text_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog drops the year turned here. Picking the second trip afterwards resets
        // the picker, so the date asserted below is in the current year.
        drag(dialog.findViewById(R.id.year), 1);
        dialog.findViewById(R.id.text_close).performClick();
        ListView trips = trip.findViewById(R.id.list_trip);
        trips.performItemClick(trips.getAdapter().getView(1, null, trips), 1, 1);
        awaitAnswers();

        trip.findViewById(R.id.text_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView month = dialog.findViewById(R.id.month);
        // January 31 is set directly and the month wheel is then turned to February. The day is
        // clamped to the month's last day: 29 when the year divides by four, otherwise 28.
        month.setCurrentItem(0);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(30);
        drag(month, 1);
        dialog.findViewById(R.id.text_sure).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-2-" + (year % 4 == 0 ? 29 : 28), text(trip, R.id.text_data));

        // Copies the overlays, then feeds the stored track listener an empty reply; the overlays
        // must stay unchanged.
        List<OverlayOptions> drawn = new ArrayList<>(overlays());
        TripActivity.trackListener.onQueryHistoryTrackCallback("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(drawn, overlays());
    }
}
