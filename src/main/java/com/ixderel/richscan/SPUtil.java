/*
 * Each accessor opens one private SharedPreferences file by name and also remembers it in the
 * static sp. saveString and saveInt write to whichever file was opened last. Call the accessor of
 * the intended file just before saving, because a later accessor call from anywhere redirects the
 * writes.
 */
package com.ixderel.richscan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 几个命名的 SharedPreferences 文件。xxx(Context) 返回该文件并把它设为当前文件，
 * saveString / saveInt 写入当前文件。
 */
public class SPUtil {

    /** 当前文件 */
    private static SharedPreferences sp;

    private static SharedPreferences open(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp;
    }

    /** 用户信息 */
    public static SharedPreferences userInfo(Context context) {
        return open(context, "userInfo");
    }

    /** 位置（经纬度） */
    public static SharedPreferences location(Context context) {
        return open(context, "location");
    }

    /** 支付方式和扫到的车辆 */
    public static SharedPreferences pay(Context context) {
        return open(context, "pay");
    }

    /** 订单信息 */
    public static SharedPreferences bickMessage(Context context) {
        return open(context, "bickMessage");
    }

    /** 换车 */
    public static SharedPreferences bickChange(Context context) {
        return open(context, "bickChange");
    }

    /** 还车状态 */
    public static SharedPreferences retrunState(Context context) {
        return open(context, "retrunState");
    }

    public static void saveString(String key, String value) {
        // commit writes to disk before it returns. sp is null until an accessor has run, so
        // calling this first throws NullPointerException.
        sp.edit().putString(key, value).commit();
    }

    public static void saveInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }
}
