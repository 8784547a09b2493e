package com.ixderel.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Process-wide helper for response checks, date formatting, toasts and image compression.
 */
public class ToolCallBack {
    private static ToolCallBack mInstance;
    private Context context;
    public static String SDPATH = Environment.getExternalStorageDirectory()
            + "/formats/";
    private ToolCallBack(Context context) {
        this.context = context;
    }
    /**
     * Created lazily on first call. Only the application context is kept, so passing an activity
     * does not retain that activity.
     */
    public static ToolCallBack getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ToolCallBack.class) {
                if (mInstance == null) {
                    mInstance = new ToolCallBack(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }
    public boolean isSuccess(String errcode) {
        // A response counts as successful only when errcode is "200".
        return errcode.equals("200")||errcode=="200";
    }
    public String sysTime(){
        SimpleDateFormat   formatter   = new   SimpleDateFormat   ("yyyy-MM-dd");
        Date curDate  =new  Date(System.currentTimeMillis());//获取当前时间
        String   str   =   formatter.format(curDate);
        return str;
    }
    public String giveTime(String s,int t){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long date = 0;
        try {
            date = simpleDateFormat.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adds t days of 86400000 ms each, so t = 2 adds 172800000 ms. If parsing fails, date
        // stays 0 and the result is counted from the epoch.
        date=date+86400000L*t;

        System.out.println("当前时间是"+date);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = new Date(date);
        String tipTime = sdf.format(date1);
        return tipTime;
    }
    public boolean isNotEmpty(String text){
        // True only for a non-null, non-empty text.
        return !(text == null || text.equals(""));
    }
    public void Prompt(String s){
        Toast.makeText(context.getApplicationContext(), s,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes the image with inSampleSize 4, which keeps a quarter of the width and height. It
     * then re-encodes it as JPEG and writes it to SDPATH, replacing any file with the same name.
     * When the image can't be read or the file can't be written, the returned file does not exist.
     */
    public static File compressBmpToFile(String path, String fileName) {
        File firstFolder = new File(SDPATH);
        if (!firstFolder.exists()) {
            firstFolder.mkdirs();
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inSampleSize = 4;// 设置缩放比例
        Bitmap bmp = BitmapFactory.decodeFile(path, newOpts);
        File file = new File(SDPATH, fileName + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        if (bmp == null) {
            return file;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Integer division means the loop ends once the size is under 103424 bytes: 103423 / 1024
        // gives 100. Each pass lowers quality by 10 from 90, down to 0 at the least.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }

        return file;
    }

}
