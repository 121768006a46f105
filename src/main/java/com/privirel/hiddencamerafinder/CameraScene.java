/*
 * Shows the back camera's preview on the layout's SurfaceView, driven by the surface's lifecycle:
 * onCreate registers the activity as the holder's callback, surfaceCreated opens the camera, binds
 * it to the holder and starts the preview, and surfaceDestroyed stops and releases it.
 */
package com.privirel.hiddencamerafinder;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The back camera's live preview, in which the infrared light of a hidden camera shows as a bright
 * spot.
 */
public class CameraScene extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Set only between surfaceCreated and surfaceDestroyed, and null outside that span.
     */
    Camera camera;
    SurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_scene);
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e("CameraScene", "preview display not set", e);
        }
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        // Releasing frees the camera for other apps, and clearing the field keeps later code from
        // reaching a released camera.
        camera.release();
        camera = null;
    }
}
