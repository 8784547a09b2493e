/*
 * Checks returning and changing a rented car from CarRentalActivity's list of current rentals.
 * Each test first creates an order on the server with CarRentalActivityTest.rent and then opens
 * the rentals screen through rentals(). rentals() keeps the activity controller so a test can
 * pause and resume the screen. returnScreen presses a row's return button and pays once the order
 * has loaded. myRentals reads the server's lists directly to confirm where the order ended up.
 */
package com.ixderel.richscan;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixderel.AppTest;
import com.ixderel.activity.CarRentalActivity;
import com.ixderel.barcode.BarCodeActivity;
import com.ixderel.carrental.R;
import com.ixderel.util.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static com.ixderel.activity.CarRentalActivityTest.post;
import static com.ixderel.activity.CarRentalActivityTest.rent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Return a car and change a car from my rentals. */
public class ReturnAndChangeTest extends AppTest {

    /**
     * Set by rentals(); dailyRentalReturnsAndMovesToFinished uses it to pause and resume the same
     * activity.
     */
    private ActivityController<CarRentalActivity> rentals;

    private CarRentalActivity rentals() {
        signedIn();
        rentals = Robolectric.buildActivity(CarRentalActivity.class).setup();
        awaitAnswers();
        ListView list = rentals.get().findViewById(R.id.id_mylv);
        // getChildCount counts only views the ListView has laid out, which firstRow needs because
        // it takes child 0 instead of building a row from the adapter.
        await("current rentals", () -> list.getChildCount() > 0);
        return rentals.get();
    }

    private static View firstRow(CarRentalActivity activity, int button) {
        return ((ListView) activity.findViewById(R.id.id_mylv)).getChildAt(0).findViewById(button);
    }

    private ReturnCarActivity returnScreen(CarRentalActivity activity) {
        firstRow(activity, R.id.btn_sure).performClick();
        ReturnCarActivity screen = next(ReturnCarActivity.class);
        // The pay button acts on loaded order details, as returnOfAnUnloadedOrderSendsNothing
        // shows for a failed load, so the car name is awaited first.
        await("order info", () -> !text(screen, R.id.text_bickname).isEmpty());
        screen.findViewById(R.id.btn_payment).performClick();
        return screen;
    }

    private static User.DataBean myRentals() throws IOException {
        // Posts the phone to the server's rental list endpoint and parses the answer, apart from
        // any activity.
        return post("/rcarInter/user/myRentCarList", "phone=" + PHONE);
    }

    @Test
    public void dailyRentalReturnsAndMovesToFinished() throws IOException {
        rent("1001", "1");
        CarRentalActivity activity = rentals();
        activity.findViewById(R.id.text_finish).performClick();
        // The list is switched to the finished tab and back to current rentals; idling lets the
        // switch settle before the first row is used.
        activity.findViewById(R.id.text_renting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnScreen(activity);
        PaySuccessActivity done = next(PaySuccessActivity.class);
        assertEquals("还车成功", text(done, R.id.text_success));
        // After the pause and resume, the returned order must be gone from the current list.
        rentals.pause().resume();
        awaitAnswers();
        assertEquals(0, ((ListView) activity.findViewById(R.id.id_mylv)).getAdapter().getCount());
        // The returned car is now first in the finished list.
        assertEquals("大众朗逸", myRentals().rentedList.get(0).carName);
    }

    @Test
    public void hourlyRentalReturnsToPayment() throws IOException {
        rent("1002", "0");
        returnScreen(rentals());
        PayActivity pay = next(PayActivity.class);
        // The hourly order is billed as one hour at 35.
        assertEquals("1时", text(pay, R.id.text_sumday));
        assertEquals("¥35", text(pay, R.id.text_sum));
        assertEquals("丰田卡罗拉", myRentals().rentedList.get(0).carName);
    }

    /** Return tapped on an order that could not be loaded: the message stays and nothing is sent. */
    @Test
    public void returnOfAnUnloadedOrderSendsNothing() {
        signedIn();
        // The server is stopped before the screen loads its order, so the load fails.
        server.stop();
        ReturnCarActivity screen = Robolectric.buildActivity(ReturnCarActivity.class, new Intent().putExtra("orderId", "1")).setup().get();
        awaitToast("服务器异常");
        screen.findViewById(R.id.btn_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void changeMovesTheOrderToTheScannedCar() throws IOException {
        rent("1001", "1");
        // btn_also on the first row starts the change through the scanner.
        firstRow(rentals(), R.id.btn_also).performClick();
        BarCodeActivity scan = next(BarCodeActivity.class);
        type(scan, R.id.edit_code, "CAR0004");
        scan.findViewById(R.id.btn_sure).performClick();
        ChangeActivity change = next(ChangeActivity.class);
        await("new car", () -> text(change, R.id.text_bickname).equals("日产轩逸"));
        change.findViewById(R.id.btn_payment).performClick();
        PaySuccessActivity done = next(PaySuccessActivity.class);
        assertEquals("换车成功", text(done, R.id.text_success));
        // The current rental now names the scanned car.
        assertEquals("日产轩逸", myRentals().rentIngList.get(0).carName);
    }
}
