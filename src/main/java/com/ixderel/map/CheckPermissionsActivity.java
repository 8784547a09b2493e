/*
 * Base activity that, on its first onResume, asks in one system dialog for those permissions in
 * needPermissions that are not yet granted, under request code 0. Subclasses inherit the check and
 * may change needPermissions before the first resume.
 */
package com.ixderel.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixderel.carrental.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次显示时申请还没有的运行时权限（定位、相机、存储）。
 */
public class CheckPermissionsActivity extends BaseActivity {

    private static final int PERMISSON_REQUESTCODE = 0;

    /** 需要的权限 */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** 只申请一次 */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag belongs to each instance, so a recreated activity checks again.
        if (isNeedCheck) {
            // The flag is cleared before asking because the permission dialog pauses and resumes
            // the activity. Without this, a denial would trigger a new request on every resume.
            isNeedCheck = false;
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(perm);
            }
        }
        if (needRequest.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequest.toArray(new String[needRequest.size()]), PERMISSON_REQUESTCODE);
        }
    }
}
