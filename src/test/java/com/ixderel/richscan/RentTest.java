/*
 * Tests renting a car from BarCodeActivity through OrderActivity to payment, with a sign-in first
 * each time. A QR frame built with ZXing goes through onPreviewFrame as a camera frame would. The
 * typed path goes through typed, which enters a code and waits for the car name. click idles the
 * main looper after every press, so each step's posted work is done before the next. The tests
 * check hourly and daily orders, the WeChat pay request and its MD5 sign, refusal of empty and
 * unknown codes, and the switch to hourly from the car info screen.
 */
package com.ixderel.richscan;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixderel.AppTest;
import com.ixderel.barcode.BarCodeActivity;
import com.ixderel.carrental.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan to rent, car info, pay. */
public class RentTest extends AppTest {

    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // Without the idle, the next click or text check could run before the previous click's
            // posted work.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private OrderActivity typed(String code, String carName) {
        BarCodeActivity scan = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
        type(scan, R.id.edit_code, code);
        click(scan, R.id.btn_sure);
        OrderActivity order = next(OrderActivity.class);
        // The car name is filled in once the server answers, so it is waited for before any price
        // is read.
        await("car " + carName, () -> text(order, R.id.text_bickname).equals(carName));
        return order;
    }

    /** A QR code in a camera preview frame, hourly rent, booking confirmed. */
    @Test
    public void scannedCodeRentsByTheHour() throws Exception {
        signedIn();
        BarCodeActivity scan = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
        Camera camera = Camera.open();
        // The QR code is encoded at the camera's preview size, so the matrix maps one to one onto
        // frame pixels.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("CAR0004", BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21, the default preview format, holds width*height luma bytes followed by half as many
        // interleaved chroma bytes; a 640 by 480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, which leaves a grey-scale picture once the luma is filled.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is written: a set QR module becomes black 0 and a blank one
                // white 255.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        scan.onPreviewFrame(frame, camera);
        // A decoded code closes the scanner and opens the order screen.
        assertTrue(scan.isFinishing());
        OrderActivity order = next(OrderActivity.class);
        await("car", () -> text(order, R.id.text_bickname).equals("日产轩逸"));
        assertEquals("170", text(order, R.id.text_day));
        assertEquals("28", text(order, R.id.text_hour));
        // Choosing hourly hides the payment section, and btn_payment then books at once instead of
        // opening PayActivity.
        click(order, R.id.image_hour);
        assertEquals(View.GONE, order.findViewById(R.id.relative_pay).getVisibility());
        click(order, R.id.btn_payment);
        PaySuccessActivity done = next(PaySuccessActivity.class);
        assertEquals("预约成功", text(done, R.id.text_success));
        assertTrue(order.isFinishing());
    }

    /** A typed code, daily rent for the counted days, amount shown, WeChat request unpaid. */
    @Test
    public void typedCodeRentsByTheDayAndHandsThePrepayToWeChat() throws Exception {
        signedIn();
        WXAPIFactory.reset();
        OrderActivity order = typed("CAR0002", "丰田卡罗拉");
        // Five presses, two of them minus, must leave 3 days; at 200 per day this gives the ¥600
        // asserted on the pay screen.
        click(order, R.id.text_jian, R.id.text_jia, R.id.text_jia, R.id.text_jia, R.id.text_jian);
        assertEquals("3", text(order, R.id.text_num));
        click(order, R.id.btn_payment);
        PayActivity pay = next(PayActivity.class);
        assertEquals("¥600", text(pay, R.id.text_sum));
        assertEquals("200/天", text(pay, R.id.text_cost));
        assertEquals("3天", text(pay, R.id.text_sumday));

        click(pay, R.id.layout_weixin);
        await("pay request", () -> WXAPIFactory.getLastRequest() != null);
        PayReq req = WXAPIFactory.getLastRequest();
        assertEquals("wx0123456789abcdef", req.appId);
        assertEquals("1900000109", req.partnerId);
        assertTrue(req.prepayId.startsWith("wx"));
        assertEquals("Sign=WXPay", req.packageValue);
        // The signed string joins the five fields as key=value pairs with &, in alphabetical key
        // order.
        String signed = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&partnerid=" + req.partnerId
                + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, md5) reads the digest as positive, and %032X prints it as 32 upper-case
        // hex digits, keeping leading zeros.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), req.sign);
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** An empty code is refused, an unknown one shows the server's message and cannot be rented. */
    @Test
    public void emptyOrUnknownCodeIsRefused() {
        signedIn();
        BarCodeActivity scan = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
        click(scan, R.id.btn_sure);
        awaitToast("请输入车辆编号");
        assertFalse(scan.isFinishing());
        type(scan, R.id.edit_code, "CAR9999");
        click(scan, R.id.btn_sure);
        // An unknown code still opens the order screen, and the server's message appears there.
        OrderActivity order = next(OrderActivity.class);
        awaitToast("车辆不存在或已租出");
        click(order, R.id.btn_payment);
        awaitToast("没有查询到该车辆！");
        // Paying with no car loaded starts no activity.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** Car info shows car and shop; the hour choice switches the order to hourly. */
    @Test
    public void carInfoShowsCarAndShopAndSwitchesTheOrderToHourly() {
        signedIn();
        OrderActivity order = typed("CAR0013", "宝马3系");
        click(order, R.id.layout_bickmessege);
        CarMessageActivity info = next(CarMessageActivity.class);
        await("car detail", () -> text(info, R.id.text_carname).equals("宝马3系"));
        assertEquals("深圳市南山区滨海大道3001号", text(info, R.id.text_shopaddress));
        assertEquals("08:00-22:00", text(info, R.id.text_opentime));
        assertEquals("580", text(info, R.id.text_daymoney));
        assertEquals("90", text(info, R.id.text_hourmoney));
        // Hour is picked and then confirmed on the info screen; the order screen shows the change
        // after the info screen closes.
        click(info, R.id.text_hour, R.id.text_srue);
        assertTrue(info.isFinishing());
        assertEquals("租 车", text(order, R.id.btn_payment));
        assertEquals(View.GONE, order.findViewById(R.id.relative_pay).getVisibility());
    }
}
