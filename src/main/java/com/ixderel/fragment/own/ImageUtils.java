/*
 * Starts the camera, the gallery picker and the system cropper for a result under request codes
 * 5001, 5002 and 5003, which the caller's onActivityResult tells apart. imageUriFromCamera must be
 * set before openCameraImage. cropImage replaces cropImageUri on each call, so the 5003 handler
 * finds the newest crop there. uriToRealPath turns a returned Uri into a file path.
 */
package com.ixderel.fragment.own;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、相册选图和裁剪。拍照的文件在 imageUriFromCamera，裁剪的结果在 cropImageUri。
 */
public class ImageUtils {

    /** 拍照保存的位置（BaseActivity.imagePopup 设置） */
    public static Uri imageUriFromCamera;
    /** 裁剪结果保存的位置 */
    public static Uri cropImageUri;

    /**
     * 拍照（5001），照片写入 imageUriFromCamera
     */
    public static void openCameraImage(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full-size photo to this Uri, so the 5001
        // result does not carry the image and the caller reads the file instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        // 自己给出 ClipData，系统就不再把 file Uri 转成媒体库的 Uri
        intent.setClipData(ClipData.newRawUri("", imageUriFromCamera));
        activity.startActivityForResult(intent, 5001);
    }

    /**
     * 从相册选图（5002）
     */
    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 5002);
    }

    /**
     * 裁剪图片（5003），结果写入新的 cropImageUri
     */
    public static void cropImage(Activity activity, Uri srcUri) {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            // getExternalCacheDir returns null when external storage is unavailable, so the crop
            // falls back to the app's internal cache.
            dir = activity.getCacheDir();
        }
        // The millisecond timestamp gives each crop its own CROP_<millis>.jpg file, so a new crop
        // never overwrites an earlier result file.
        cropImageUri = Uri.fromFile(new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg"));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        // 宽高比例 1:1，输出 300x300
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // Setting return-data to false asks the cropper to write the image to EXTRA_OUTPUT rather
        // than return a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 5003);
    }

    /**
     * Uri 转成文件路径：file Uri 取路径，content Uri 查媒体库的 DATA 列，查不到时返回 null
     */
    public static String uriToRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
