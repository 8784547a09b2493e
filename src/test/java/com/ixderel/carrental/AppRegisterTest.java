/*
 * Sends the broadcast the app listens for and checks that its receiver registers the app id with
 * the WeChat SDK. The SDK's record is reset first, so only this broadcast can set it.
 */
package com.ixderel.carrental;

import android.content.Intent;
import android.os.Looper;

import com.ixderel.AppTest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** AppRegister registers the app with WeChat on its broadcast. */
public class AppRegisterTest extends AppTest {

    @Test
    public void broadcastRegistersTheAppId() {
        WXAPIFactory.reset();
        context().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WECHAT_APP_ID_PLACEHOLDER", WXAPIFactory.getRegisteredAppId());
    }
}
