/*
 * Gets a vehicle code either from a QR code in the camera preview or typed by hand, and passes it
 * to the next screen. The camera is opened in onResume and released in onPause, while the surface
 * callbacks record whether the preview surface exists. The preview starts once both the camera and
 * the surface are ready, from whichever of onResume or surfaceCreated runs last. Each preview
 * frame is decoded with ZXing until result runs, which sets done, starts the next screen and
 * finishes this one.
 */
package com.ixderel.barcode;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.richscan.ChangeActivity;
import com.ixderel.richscan.OrderActivity;

/**
 * 扫码用车：相机预览帧用ZXing解码，也可手动输入车辆编号。
 * Opened with an "orderId" extra (CarDapter's 追加/换车) the code goes to ChangeActivity,
 * otherwise to OrderActivity.
 */
public class BarCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    SurfaceView surfacePreview; //相机预览
    EditText editCode;  //手动输入
    Button btnSure; //确定
    Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume checks it because the surface may
     * already exist when the camera opens, as after returning from a pause.
     */
    boolean hasSurface = false;
    /**
     * Set by the first result, so later preview frames are not decoded again.
     */
    boolean done = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        init();
    }

    public void init() {
        setTit("扫码用车");
        surfacePreview = (SurfaceView) findViewById(R.id.surface_preview);
        editCode = (EditText) findViewById(R.id.edit_code);
        btnSure = (Button) findViewById(R.id.btn_sure);
        surfacePreview.getHolder().addCallback(this);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = editCode.getText().toString().trim();
                if (code.equals("")) {
                    Prompt("请输入车辆编号");
                } else {
                    result(code);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device without a usable camera (none, busy or no permission) keeps the typed code only.
        try {
            camera = Camera.open();
            // Turns only the on-screen preview by 90 degrees; the frames passed to onPreviewFrame
            // keep the camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            // When the surface does not exist yet, surfaceCreated starts the preview instead.
            if (hasSurface) {
                startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause and opened again in onResume.
        releaseCamera();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfacePreview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed first so no frame reaches onPreviewFrame once the camera is
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 预览帧（NV21），尺寸取相机参数的预览尺寸。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done) {
            return;
        }
        // The frame size comes from the current preview parameters, because the byte array carries
        // no dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            result(text);
        }
    }

    /**
     * Decodes a QR code from the luminance (Y) plane of an NV21 frame. Returns its text, or null
     * when the frame holds no readable code.
     */
    public String decode(byte[] data, int width, int height) {
        try {
            // The crop is the whole frame (left and top 0, full width and height); NV21 begins
            // with width×height luminance bytes, so the chroma bytes that follow are ignored, and
            // false means no horizontal mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result = new QRCodeReader().decode(bitmap);
            return result.getText();
        } catch (Exception e) {
            // Any decoding failure, including a frame with no QR code, yields null, so scanning
            // goes on with the next frame.
            return null;
        }
    }

    /**
     * 扫码或输入的结果：有orderId去换车，否则去下单。
     */
    public void result(String code) {
        // Set first so frames still arriving before the activity finishes are ignored; a typed
        // code sets it too.
        done = true;
        Intent intent;
        if (getIntent().hasExtra("orderId")) {
            intent = new Intent(this, ChangeActivity.class);
            intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
        } else {
            intent = new Intent(this, OrderActivity.class);
        }
        intent.putExtra("result", code);
        startActivity(intent);
        // Finishing closes this screen, and onPause then releases the camera.
        finish();
    }
}
