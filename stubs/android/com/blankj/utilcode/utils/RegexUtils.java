// Stand-in for utilcode's old package com.blankj.utilcode.utils (not served): RegexUtils hands on to
// the served com.blankj.utilcode.util.RegexUtils (utilcode 1.30.7).
package com.blankj.utilcode.utils;

public class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMobileExact(input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isIDCard15(input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isIDCard18(input);
    }
}
