/*
 * Checks the release path of the camera preview manager. It opens camera 0 against Robolectric's
 * fake surface holder and reports the surface as created so the preview starts, then releases with
 * a counting callback. It runs the main looper before checking that the callback ran exactly once.
 * The released camera, the cleared manager fields and the holder no longer listing the manager are
 * checked as well.
 */
package com.baidu.liantian.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPreviewManagerTest {

  @Test
  public void releaseStopsThePreviewFreesTheCameraAndCallsBackOnce() {
    SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
    CameraPreviewManager manager = new CameraPreviewManager();
    manager.open(0, holder);
    manager.surfaceCreated(holder);
    // The camera is kept here because release sets the manager's field to null, and the shadow
    // check still needs the object.
    Camera camera = manager.camera;
    assertTrue(manager.isPreviewing);

    AtomicInteger released = new AtomicInteger();
    manager.release(released::incrementAndGet);
    // The count is read only after the main looper has run, so the callback may be posted there
    // rather than called inside release.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, released.get());
    assertTrue(shadowOf(camera).isReleased());
    assertFalse(manager.isPreviewing);
    assertNull(manager.camera);
    assertNull(manager.releaseCallback);
    // If the manager stayed registered, later surface events from this holder would still reach a
    // released manager.
    assertFalse(holder.getCallbacks().contains(manager));
  }
}
