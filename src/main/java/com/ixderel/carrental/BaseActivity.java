/*
 * Gives every screen shared helpers: navigation, the title bar and its back button, toasts, Glide
 * image loading, dialing, a version check against the server, and a photo popup with scaling and
 * saving of the chosen image. The photo helpers work in sequence with a subclass's
 * onActivityResult. imagePopup records where a camera shot will be stored and opens the camera or
 * the album. getBitmapFormUri then loads the result at a bounded size, and saveImage writes it to
 * the cache directory.
 */
package com.ixderel.carrental;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixderel.fragment.own.ImageUtils;
import com.ixderel.update.AppVersion;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.UpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 所有界面的基类：跳转、标题栏、提示、图片加载、版本检查和头像/证件照片的选择。
 */
public class BaseActivity extends FragmentActivity {

    /** 读取图片时较长一边的上限（像素） */
    private static final int MAX_SIDE = 800;

    /**
     * 跳转到另一个界面
     */
    public void Jump(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 设置标题栏的文字；点击返回按钮关闭当前界面
     */
    public void setTit(String title) {
        // Needs a layout holding text_title and rela_back, so it must be called after
        // setContentView.
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setText(title);
        findViewById(R.id.rela_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 支付结果界面的标题，和 setTit 一样
     */
    public void setPay(String title) {
        setTit(title);
    }

    /**
     * 短提示
     */
    public void Prompt(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * 用 Glide 加载网络图片
     */
    public void loadImage(String url, ImageView view) {
        Glide.with(this).load(url).into(view);
    }

    /**
     * 登录用户的手机号（直接读 userInfo，不改变 SPUtil 当前的文件）
     */
    public String getPhone() {
        // Returns an empty string when no phone has been saved.
        return getSharedPreferences("userInfo", MODE_PRIVATE).getString("phone", "");
    }

    /**
     * 打开拨号界面
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 检查新版本。type 0：已是最新时提示；type 1：不提示
     */
    public void checkVersion(final int type) {
        OkHttpClientManager.getInstance(this).getString("/rcarInter/sys/version",
                new HashMap<String, String>(), new UpdateCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(AppVersion response, int id) {
                        // Only a strictly higher server version code offers the download; an equal
                        // one counts as current.
                        if (response.getVersionCode() > getVersionCode()) {
                            showUpdate(response);
                        } else if (type == 0) {
                            // Only type 0 reports an up-to-date version; type 1 stays silent here,
                            // and both types stay silent on a failed request because onError does
                            // nothing.
                            Prompt("已是最新版本");
                        }
                    }
                });
    }

    /** 已安装的版本号 */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With 0 as the installed version, any positive server version code offers an update.
            return 0;
        }
    }

    /** 新版本对话框：下载 / 取消 */
    private void showUpdate(final AppVersion version) {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + version.getVersionName())
                .setMessage(version.getContent())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download is the server's URL, opened by whichever app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 拍照 / 相册 / 取消 的弹窗，显示在 view 的底部。拍照的文件放在 ImageUtils.imageUriFromCamera
     */
    public int imagePopup(View view) {
        // A new timestamped file each time, so an earlier shot is not overwritten; the crop step
        // reads this Uri after the camera returns.
        ImageUtils.imageUriFromCamera = Uri.fromFile(
                new File(cacheDir(), "PHOTO_" + System.currentTimeMillis() + ".jpg"));
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_photo, null);
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setTouchable(true);
        // A background drawable is set so that, with the popup focusable, a tap outside it
        // dismisses it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //拍照
        popupView.findViewById(R.id.btn_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                ImageUtils.openCameraImage(BaseActivity.this);
            }
        });
        //相册
        popupView.findViewById(R.id.btn_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                ImageUtils.openLocalImage(BaseActivity.this);
            }
        });
        //取消
        popupView.findViewById(R.id.btn_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return 1;
    }

    /**
     * 路径中的文件名（不带文件夹和扩展名）
     */
    public String imageName(String path) {
        // Example: "/sdcard/pic/IMG_12.jpg" gives "IMG_12"; with no '/' lastIndexOf returns -1, so
        // the name starts at index 0.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A dot at index 0, as in ".nomedia", is kept, so such a name is returned whole rather
        // than empty.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 从 content 或 file Uri 读取图片，按比例缩小到较长一边不超过 800 像素
     */
    public Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBounds = new BitmapFactory.Options();
        // The first pass reads only the size without allocating pixels; that stream is then used
        // up, so a second one is opened for the real decode.
        onlyBounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, onlyBounds);
        input.close();

        int longer = Math.max(onlyBounds.outWidth, onlyBounds.outHeight);
        int sample = 1;
        // Doubles the sample size until the longer side fits: a 3000×2000 image tries 1 (3000), 2
        // (1500), then 4 (750), and is decoded at about 750×500.
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /**
     * 把图片存成缓存目录里的 JPEG 文件
     */
    public File saveImage(Bitmap bmp) {
        File file = new File(cacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 90 of 100; if writing fails, the exception is only printed and the
            // file is still returned, possibly empty or missing.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** 外部缓存目录，没有时用内部缓存目录 */
    private File cacheDir() {
        File dir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is the fallback.
        return dir != null ? dir : getCacheDir();
    }
}
