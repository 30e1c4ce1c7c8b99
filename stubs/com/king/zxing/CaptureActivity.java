// Replacement for zxing-lite 1.x CaptureActivity (its 1.x line is not on Maven Central): shows the camera preview in
// the layout's surfaceView, reads QR codes from the preview frames with com.google.zxing:core and returns the text as
// "SCAN_RESULT"; the layout's ivTorch toggles the torch. Only the members the app calls. Own code.
package com.king.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.king.zxing.util.CodeUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private static final int REQUEST_CAMERA = 0x2b;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private SurfaceHolder holder;
    private Camera camera;
    private View torch;
    private boolean done;

    /** The layout holding a SurfaceView "surfaceView", a ViewfinderView "viewfinderView" and optionally a view "ivTorch". */
    public int getLayoutId() { return 0; }

    private int id(String name) { return getResources().getIdentifier(name, "id", getPackageName()); }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        SurfaceView surface = findViewById(id("surfaceView"));
        surface.getHolder().addCallback(this);
        torch = findViewById(id("ivTorch"));
        if (torch != null) torch.setOnClickListener(v -> setTorch(!v.isSelected()));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) openCamera();
    }

    @Override protected void onResume() { super.onResume(); openCamera(); }

    @Override protected void onPause() { closeCamera(); super.onPause(); }

    @Override protected void onDestroy() { decoder.shutdownNow(); super.onDestroy(); }

    @Override public void surfaceCreated(@NonNull SurfaceHolder h) { holder = h; openCamera(); }

    @Override public void surfaceChanged(@NonNull SurfaceHolder h, int format, int width, int height) {}

    @Override public void surfaceDestroyed(@NonNull SurfaceHolder h) { holder = null; closeCamera(); }

    /** Starts the preview once the surface exists and the camera may be used; a failure leaves the screen without preview. */
    private void openCamera() {
        if (camera != null || holder == null || done
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;
        try {
            camera = Camera.open();
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            int[] degrees = {0, 90, 180, 270};
            camera.setDisplayOrientation((info.orientation - degrees[getWindowManager().getDefaultDisplay().getRotation() % 4] + 360) % 360);
            Camera.Parameters p = camera.getParameters();
            List<String> focus = p.getSupportedFocusModes();
            if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(p);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera == null) return;
        try {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception ignored) {
        }
        camera.release();
        camera = null;
        if (torch != null) torch.setSelected(false);
    }

    private void setTorch(boolean on) {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            torch.setSelected(on);
        } catch (Exception ignored) {
        }
    }

    /** Each frame is read off the main thread; the next frame is asked for only when this one held no code. */
    @Override public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        decoder.execute(() -> {
            String text = CodeUtils.decode(new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false), false);
            main.post(() -> {
                if (text != null && !done) {
                    done = true;
                    onScanResult(text);
                } else if (camera == cam) cam.setOneShotPreviewCallback(this);
            });
        });
    }

    /** Returns the text to the caller and closes. */
    protected void onScanResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result));
        finish();
    }
}
