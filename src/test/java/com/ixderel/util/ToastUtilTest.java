package com.ixderel.util;

import com.ixderel.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** ToastUtil shows an AMap error code's message, or the generic text with an unknown code. */
public class ToastUtilTest extends AppTest {

    @Test
    public void knownCodeShowsItsMessageUnknownCodeTheGenericText() {
        ToastUtil.showerror(context(), 1002);
        assertEquals("用户key不正确或过期", ShadowToast.getTextOfLatestToast());
        ToastUtil.showerror(context(), 1805);
        assertEquals("查询失败：1805", ShadowToast.getTextOfLatestToast());
    }
}
