package com.ixderel.util;

import java.util.ArrayList;

/**
 * The AMap district answer: status "1" is success, and districts holds the matched district with
 * its children one level down.
 */
public class GdApi {

    public String status;
    public ArrayList<Districts> districts;

    public static class Districts {
        public String name;
        public String adcode;
        public String level;
        public ArrayList<mDistricts> districts;

        public static class mDistricts {
            public String name;
            public String adcode;
            public String level;
        }
    }
}
