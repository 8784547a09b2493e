// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk, not served) API object: the calls
// AppRegister and PayActivity make. WXAPIFactory makes the billing stand-in behind it.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
