/*
 * Lets the user replace the head image: a photo popup opens after the first layout, the camera
 * shot or album picture goes to a crop screen, and the cropped picture is scaled, saved as a JPEG
 * and uploaded. onActivityResult drives this chain by request code, each step starting the next,
 * and a cancel at any step closes the screen. The server's answer decides whether the screen
 * closes with the new image published or stays open with the server's message.
 */
package com.ixderel.barcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.fragment.own.ImageUtils;
import com.ixderel.richscan.SPUtil;
import com.ixderel.tool.Event;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换头像：拍照或相册，裁剪后上传。
 * On success the new head image is saved in userInfo and posted on the EventBus, so MainActivity
 * and MyFragment show it.
 */
public class SelectPictureActivity extends BaseActivity {

    View layoutPicture;
    Bitmap photoBmp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        init();
    }

    public void init() {
        setTit("更换头像");
        layoutPicture = findViewById(R.id.layout_picture);
        // The popup needs the view attached to the window, so it opens after the first layout.
        layoutPicture.post(new Runnable() {
            @Override
            public void run() {
                imagePopup(layoutPicture);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, album or crop screen ends the change.
        if (resultCode == RESULT_CANCELED) {
            // Checked before the request code, so a cancel at any of the three steps ends here.
            finish();
            return;
        }
        switch (requestCode) {
            // The shot was written to imageUriFromCamera, which imagePopup set before opening the
            // popup, so the crop reads that Uri rather than data.
            case 5001:
                //拍照后裁剪
                ImageUtils.cropImage(this, ImageUtils.imageUriFromCamera);
                break;
            // An album pick carries the chosen image's Uri in data.
            case 5002:
                //相册选择后裁剪
                ImageUtils.cropImage(this, data.getData());
                break;
            case 5003:
                //裁剪后上传
                try {
                    // The cropped image is read back scaled to at most 800 pixels on its longer
                    // side, then written to a cache file for the upload.
                    photoBmp = getBitmapFormUri(this, ImageUtils.cropImageUri);
                    File file = saveImage(photoBmp);
                    upload(file);
                } catch (IOException e) {
                    // A cropped image that cannot be read closes the screen without uploading.
                    e.printStackTrace();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void upload(File file) {
        // The image is sent as the headImg part, with the phone from getPhone in the query string.
        OkHttpClientManager.getInstance(this).postCard("headImg", file, file.getName(),
                "/rcarInter/user/editHeadImg?phone=" + getPhone(), new UserCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the screen stays open.
                        Prompt("请检查网络链接！");
                    }

                    @Override
                    public void onResponse(User response, int id) {
                        if (ToolCallBack.getInstance(SelectPictureActivity.this).isSuccess(response.errcode)) {
                            // The return value is unused; as in NearFragment.location, the call
                            // comes before saveString so the save goes to userInfo.
                            SPUtil.userInfo(SelectPictureActivity.this);
                            SPUtil.saveString("headImg", response.data.headImg);
                            Event event = new Event();
                            event.setImagePath(response.data.headImg);
                            EventBus.getDefault().post(event);
                            Prompt(response.errmsg);
                            finish();
                        } else {
                            // A refused upload keeps the screen open with the server's message.
                            Prompt(response.errmsg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is held only so it can be recycled here; it is still null when no cropped
        // image was read.
        if (photoBmp != null && !photoBmp.isRecycled()) {
            photoBmp.recycle();
            photoBmp = null;
        }
    }
}
