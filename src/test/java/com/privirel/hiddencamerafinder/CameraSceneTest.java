/*
 * Covers the IR camera path from home: the button asks for the camera permission with request code
 * 111, a denial only toasts, and a grant starts CameraScene. Robolectric makes no real surface, so
 * the test calls each callback on the view's fake holder by hand. It calls surfaceCreated first
 * and then surfaceDestroyed, checking the shadow camera's preview and release state.
 */
package com.privirel.hiddencamerafinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraSceneTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void irCameraAsksForThePermissionAndADenialStartsNothing() {
        MainActivity home = Flow.home();
        home.findViewById(R.id.ircam_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action.
        // Taking that intent leaves nothing else queued, so no screen opens before the answer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Calling the result method directly plays the person's answer.
        home.onRequestPermissionsResult(111, CAMERA, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Please grant the camera permission from app settings!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void grantedPermissionOpensThePreviewUntilTheSurfaceGoes() {
        MainActivity home = Flow.home();
        home.findViewById(R.id.ircam_btn).performClick();
        home.onRequestPermissionsResult(111, CAMERA, new int[] {PackageManager.PERMISSION_GRANTED});
        CameraScene scene = Flow.next(home, CameraScene.class);

        SurfaceView surfaceView = scene.surfaceView;
        SurfaceHolder holder = surfaceView.getHolder();
        // The fake holder's callbacks include the scene, which onCreate registered.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Read only after surfaceCreated, since that is where the field is set.
        Camera camera = scene.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
    }
}
