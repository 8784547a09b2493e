package com.ixderel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.byl.datepicker.wheelview.WheelView;
import com.ixderel.richscan.SPUtil;
import com.ixderel.util.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server for each test on the JVM's proxy port (the pom
 * points http.proxyHost/http.proxyPort at it, so the app's own URLs reach it), and waiting for the
 * app's network answers, which arrive on the paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The stand-in server's seeded user. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("http.proxyPort", 18080));
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks in a posted task; run it before the next test's clicks.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        EventBus.clearCaches();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers come from OkHttp's thread). */
    protected void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The app's one OkHttp client, whose dispatcher tells what is still running. */
    protected OkHttpClient http() {
        return ReflectionHelpers.getField(OkHttpClientManager.getInstance(context()), "mOkHttpClient");
    }

    /** Waits until OkHttp has no request running, then runs the answers it handed to the main looper. */
    protected void awaitAnswers() {
        OkHttpClient client = http();
        await("the answers", () -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a toast with this text has been shown. */
    protected void awaitToast(String text) {
        await("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Waits for the next activity started from the application and returns its intent. */
    protected Intent awaitStarted(Class<?> activity) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        await("start of " + activity.getSimpleName(), () -> {
            Intent next;
            while ((next = app.getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the next start of this activity and builds it from that intent. */
    protected <T extends Activity> T next(Class<T> activity) {
        return Robolectric.buildActivity(activity, awaitStarted(activity)).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Drags the wheel up by this many rows, which moves it on as many items. */
    protected static void drag(WheelView wheel, int rows) {
        long t = SystemClock.uptimeMillis();
        float y = 100 + rows * wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** Answers the activity's last request for a result with RESULT_OK and this data. */
    protected static void answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the seeded user's profile as the sign-in screen does. */
    protected void signedIn() {
        SPUtil.userInfo(context());
        SPUtil.saveString("phone", PHONE);
        SPUtil.saveString("nickname", "测试用户");
        SPUtil.saveString("sex", "男");
        SPUtil.saveString("birthday", "1990-01-01");
        SPUtil.saveString("headImg", "");
        SPUtil.saveString("cardImg", "");
    }
}
