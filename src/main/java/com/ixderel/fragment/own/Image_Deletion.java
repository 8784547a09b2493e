/*
 * Deletes the file, then broadcasts a media scan of its file Uri so the media store drops its
 * stale entry.
 */
package com.ixderel.fragment.own;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 删除图片文件并通知媒体库。
 */
public class Image_Deletion {

    public static void Delete_Img(Context context, File file) {
        file.delete();
        // 让媒体库重新扫描这个文件，去掉已删除的记录
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
