/*
 * Covers the my-rentals screen against the server the tests run. Helpers place and return orders
 * by posting forms straight to the server; then the two fragment lists are read. The first test
 * checks both lists and a pull-to-refresh reload. The second destroys the screen while both lists
 * are loading, so their answers arrive after the views are gone.
 */
package com.ixderel.activity;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixderel.AppTest;
import com.ixderel.carrental.R;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.OkHttpClient;

import static com.ixderel.fragment.NearFragmentTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My rentals (current and finished lists, pull to refresh). */
public class CarRentalActivityTest extends AppTest {

    /**
     * Parses the JSON reply as a User and returns its data part. Other tests use it to set up
     * server state before a screen is built. The form values are sent as given, without URL
     * encoding.
     */
    public static User.DataBean post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(OkHttpClientManager.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, User.class).data;
        }
    }

    /**
     * Opens a one-day rental for the signed-in phone and returns the new order id, which
     * backCarByDay or backCarByHour can then close.
     */
    public static String rent(String carId, String feeType) throws IOException {
        return post("/rcarInter/order/submitRentCar", "carId=" + carId + "&feeType=" + feeType + "&phone=" + PHONE + "&day=1").orderId;
    }

    /**
     * A list without an adapter counts as zero rows, so await can poll before the fragment has its
     * first answer.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void listsCurrentAndFinishedRentalsAndPullReloads() throws IOException {
        signedIn();
        // One rental is returned at once and one stays open, so each list holds one row.
        String done = rent("1001", "1");
        post("/rcarInter/order/backCarByDay", "orderId=" + done + "&phone=" + PHONE);
        rent("1002", "0");
        CarRentalActivity activity = Robolectric.buildActivity(CarRentalActivity.class).setup().get();
        ListView renting = activity.orderFragment.getView().findViewById(R.id.id_mylv);
        await("current rentals", () -> rows(renting) == 1);
        assertEquals("丰田卡罗拉", rowText(renting, 0, R.id.text_name));

        activity.findViewById(R.id.text_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView finished = activity.finishFragment.getView().findViewById(R.id.id_mylv);
        await("finished rentals", () -> rows(finished) == 1);
        assertEquals("大众朗逸", rowText(finished, 0, R.id.text_name));

        activity.findViewById(R.id.text_renting).performClick();
        rent("1003", "1");
        SwipeRefreshLayout pull = activity.orderFragment.getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout has no public way to fire a pull, so its stored listener is read by
        // reflection and called directly. idleFor then runs main-thread work posted with delays of
        // up to three seconds.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await("refreshed rentals", () -> rows(renting) == 2);
        // The rental added just before the pull is in row 0.
        assertEquals("本田雅阁", rowText(renting, 0, R.id.text_name));
    }

    /** Leaving 我的租车 while both lists reload: the late answers find no views and are dropped. */
    @Test
    public void listsAnsweredAfterLeavingAreDropped() throws IOException, InterruptedException {
        signedIn();
        post("/rcarInter/order/backCarByDay", "orderId=" + rent("1001", "1") + "&phone=" + PHONE);
        rent("1002", "0");
        ActivityController<CarRentalActivity> screen = Robolectric.buildActivity(CarRentalActivity.class).setup();
        screen.get().findViewById(R.id.text_finish).performClick();
        // Lets the loads started by building the screen and opening the finished tab complete, so
        // only the two request calls below are outstanding.
        awaitAnswers();
        screen.get().orderFragment.request();
        screen.get().finishFragment.request();
        OkHttpClient client = http();
        // Polls every 20 ms, at most 500 times (about ten seconds), until the shared client has no
        // running calls. Only then is the screen paused, stopped and destroyed, so the answers are
        // handled after the views are gone.
        for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        screen.pause().stop().destroy();
        awaitAnswers();
    }
}
