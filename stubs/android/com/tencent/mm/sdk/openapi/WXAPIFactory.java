// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk, not served) WXAPIFactory: a billing stand-in
// that remembers the registered app id and the last pay request, and never pays (no callback, unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static volatile String registeredAppId;
    private static volatile PayReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    /** For tests: the app id last passed to registerApp on any API object, or null. */
    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    /** For tests: the request last passed to sendReq on any API object, or null. */
    public static PayReq getLastRequest() {
        return lastRequest;
    }

    /** For tests: forgets the registered app id and the last request. */
    public static void reset() {
        registeredAppId = null;
        lastRequest = null;
    }

    private static final class StandInApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // High enough for pay: PayActivity needs 0x22000001.
            return 0x22000001;
        }

        @Override
        public boolean sendReq(PayReq req) {
            // Kept for inspection only; nothing is paid and no result ever comes back.
            lastRequest = req;
            return true;
        }
    }
}
