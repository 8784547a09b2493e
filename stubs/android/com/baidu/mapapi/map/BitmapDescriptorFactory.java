// Stand-in for the Baidu map SDK's (not served) BitmapDescriptorFactory: descriptors from resource ids.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
