package com.ixderel.richscan;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderel.JobTest;
import com.ixderel.activity.CarRentalActivity;
import com.ixderel.barcode.BarCodeActivity;
import com.ixderel.carrental.R;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.OkHttpClient;

import static com.ixderel.activity.CarRentalActivityTest.post;
import static com.ixderel.activity.CarRentalActivityTest.rent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 15: return a car and change a car from my rentals. */
public class ReturnAndChangeTest extends JobTest {

    private CarRentalActivity rentals() {
        signedIn();
        CarRentalActivity activity = Robolectric.buildActivity(CarRentalActivity.class).setup().get();
        OkHttpClient client = ReflectionHelpers.getField(OkHttpClientManager.getInstance(activity), "mOkHttpClient");
        await("both loads", () -> client.dispatcher().runningCallsCount() == 0);
        ListView list = activity.findViewById(R.id.id_mylv);
        await("current rentals", () -> list.getChildCount() > 0);
        return activity;
    }

    private static View firstRow(CarRentalActivity activity, int button) {
        return ((ListView) activity.findViewById(R.id.id_mylv)).getChildAt(0).findViewById(button);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ReturnCarActivity returnScreen(CarRentalActivity activity) {
        firstRow(activity, R.id.btn_sure).performClick();
        ReturnCarActivity screen = Robolectric.buildActivity(ReturnCarActivity.class, awaitStarted(ReturnCarActivity.class)).setup().get();
        await("order info", () -> !text(screen, R.id.text_bickname).isEmpty());
        screen.findViewById(R.id.btn_payment).performClick();
        return screen;
    }

    private static User.DataBean myRentals() throws IOException {
        return post("/rcarInter/user/myRentCarList", "phone=" + PHONE);
    }

    @Test
    public void dailyRentalReturnsAndMovesToFinished() throws IOException {
        rent("1001", "1");
        CarRentalActivity activity = rentals();
        activity.findViewById(R.id.text_finish).performClick();
        activity.findViewById(R.id.text_renting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnScreen(activity);
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, awaitStarted(PaySuccessActivity.class)).setup().get();
        assertEquals("还车成功", text(done, R.id.text_success));
        assertEquals(0, myRentals().rentIngList.size());
        assertEquals("大众朗逸", myRentals().rentedList.get(0).carName);
    }

    @Test
    public void hourlyRentalReturnsToPayment() throws IOException {
        rent("1002", "0");
        returnScreen(rentals());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, awaitStarted(PayActivity.class)).setup().get();
        assertEquals("1时", text(pay, R.id.text_sumday));
        assertEquals("¥35", text(pay, R.id.text_sum));
        assertEquals("丰田卡罗拉", myRentals().rentedList.get(0).carName);
    }

    private ChangeActivity changeTo(String identifier) {
        firstRow(rentals(), R.id.btn_also).performClick();
        BarCodeActivity scan = Robolectric.buildActivity(BarCodeActivity.class, awaitStarted(BarCodeActivity.class)).setup().get();
        ((EditText) scan.findViewById(R.id.edit_code)).setText(identifier);
        scan.findViewById(R.id.btn_sure).performClick();
        return Robolectric.buildActivity(ChangeActivity.class, awaitStarted(ChangeActivity.class)).setup().get();
    }

    @Test
    public void changeMovesTheOrderToTheScannedCar() throws IOException {
        rent("1001", "1");
        ChangeActivity change = changeTo("CAR0004");
        await("new car", () -> text(change, R.id.text_bickname).equals("日产轩逸"));
        change.findViewById(R.id.btn_payment).performClick();
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, awaitStarted(PaySuccessActivity.class)).setup().get();
        assertEquals("换车成功", text(done, R.id.text_success));
        assertEquals("日产轩逸", myRentals().rentIngList.get(0).carName);
    }

    @Test
    public void changeToTheSameCarIsRefused() throws IOException {
        rent("1001", "1");
        ChangeActivity change = changeTo("CAR0001");
        awaitToast("这是当前租用的车辆");
        change.findViewById(R.id.btn_payment).performClick();
        awaitToast("车辆不存在或已租出");
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals("大众朗逸", myRentals().rentIngList.get(0).carName);
    }
}
