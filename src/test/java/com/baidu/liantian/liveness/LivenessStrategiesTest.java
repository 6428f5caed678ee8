/*
 * Feeds synthetic 64x48 frames to FaceLivenessDetector, which adds a flash stage after the
 * actions, and to LivenessCapture, which runs actions only. Each test records the statuses sent to
 * its result callback. That callback also acts as the user: on a head-up or head-down prompt it
 * moves the painted face, so the next frame shows the action. The view callback stores the flash
 * colour that frame uses to tint the face, and notes action timeouts and animation resets. feed
 * keeps sending frames until a chosen status shows up, and the tests compare the recorded
 * sequence, counts and crops.
 */
package com.baidu.liantian.liveness;

import static com.baidu.idl.face.platform.FaceStatusNewEnum.AuraColorChange;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.AuraColorError;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.AuraStart;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.DetectRemindCodeTimeout;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.FaceLivenessActionCodeTimeout;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.FaceLivenessActionComplete;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp;
import static com.baidu.idl.face.platform.FaceStatusNewEnum.OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ILivenessViewCallback;
import com.baidu.idl.face.platform.model.FaceExtInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Both liveness strategies fed the tester's frames (a grey face on black that follows the prompts when
 * {@code following}, tinted by the screen's flash colour) to their result callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivenessStrategiesTest {
  /**
   * Frame size shared by frame, toNv21 and the preview rectangle; only one test narrows the detect
   * rectangle below it.
   */
  private static final int W = 64;
  private static final int H = 48;

  /**
   * Kept in report order with back-to-back repeats folded, so tests can compare the exact sequence
   * of changes.
   */
  private final List<FaceStatusNewEnum> statuses = new ArrayList<>();
  /**
   * One entry per callback, repeats included; tests read the last value or compare the list size
   * to prove no callback came.
   */
  private final List<Integer> actionCounts = new ArrayList<>();
  /**
   * Crops from the latest callback only; tests just check the final one is not empty.
   */
  private HashMap<String, ?> crops;
  /**
   * When false the face never moves, whatever the prompt, so no action is ever made.
   */
  private boolean following = true;
  /**
   * Top row of the face square, which spans 24 rows: 14 is rest, 4 is head up and 24 is head down,
   * the lowest that fits since 24 + 24 = 48.
   */
  private int faceTop = 14;
  /**
   * Flash index from onColorChange; -1 at the start, and any value but 0, 1 or 2, paints the
   * untinted grey face.
   */
  private int flash = -1;
  /**
   * When false the face ignores the flash, as if no screen light reached it.
   */
  private boolean reflects = true;
  /**
   * When set, feed sends NV21 bytes instead of bitmaps.
   */
  private boolean nv21;
  private LivenessTypeEnum timedOutAction;
  private boolean animReset;
  private FaceConfig config;

  private final ILivenessStrategyCallback results = (status, tips, cropImages, srcImages, actionCount) -> {
    // A status reported on many frames in a row is stored once, though it can appear again after a
    // different one.
    if (statuses.isEmpty() || statuses.get(statuses.size() - 1) != status) {
      statuses.add(status);
    }
    actionCounts.add(actionCount);
    crops = cropImages;
    // Moving the face inside the callback means the very next frame fed already shows the action.
    if (following && status == FaceLivenessActionTypeLivePitchUp) {
      faceTop = 4;
    } else if (following && status == FaceLivenessActionTypeLivePitchDown) {
      faceTop = 24;
    }
  };

  /**
   * Only the flash colour, the timed-out action and the animation reset are kept; the other
   * callbacks are ignored.
   */
  private final ILivenessViewCallback screen = new ILivenessViewCallback() {
    @Override public void onColorChange(int color, int lastColor) {
      flash = color;
    }
    @Override public void onFaceInfo(FaceExtInfo face) {
    }
    @Override public void onNewFace() {
    }
    @Override public void onActionTimeout(LivenessTypeEnum action) {
      timedOutAction = action;
    }
    @Override public void onLivenessScore(float score) {
    }
    @Override public void onAnimationReset() {
      animReset = true;
    }
  };

  @Before
  public void setUp() {
    // One cached image and 24x24 crops matching the face square; the 15 s detect and 8 s liveness
    // limits are long enough for passing runs, and the timeout tests cut them after this runs.
    config = FaceSDKManager.getInstance().getFaceConfig();
    config.setCacheImageNum(1);
    config.setCropWidth(24);
    config.setCropHeight(24);
    config.setTimeAuraDistance(200);
    config.setLivenessColorValue(0.3f);
    config.setTimeDetectModule(15000);
    config.setTimeLivenessCourse(8000);
  }

  /**
   * Paints black with the face square at columns 20 to 43 and rows faceTop to faceTop + 23. Index
   * 0, 1 or 2 gives a face heavy in blue, green or red, anything else light grey; with reflects
   * off the tint is forced to -1, so the face stays grey through the flashes.
   */
  private Bitmap frame() {
    int tint = reflects ? flash : -1;
    int face = tint == 0 ? Color.rgb(100, 100, 255) : tint == 1 ? Color.rgb(100, 255, 100)
        : tint == 2 ? Color.rgb(255, 100, 100) : Color.rgb(220, 220, 220);
    int[] pixels = new int[W * H];
    Arrays.fill(pixels, Color.BLACK);
    for (int y = faceTop; y < faceTop + 24; y++) {
      Arrays.fill(pixels, y * W + 20, y * W + 44, face);
    }
    return Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);
  }

  /**
   * Sends a frame every 5 ms until the wanted status is recorded, failing after 10 s with the
   * statuses seen so far. Each frame is painted from the current fields, so face moves and flash
   * colours set by the callbacks show up in the next one.
   */
  private void feed(ILivenessStrategy strategy, FaceStatusNewEnum until) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    while (!statuses.contains(until)) {
      assertTrue("no " + until + " in " + statuses, System.currentTimeMillis() < deadline);
      if (nv21) {
        strategy.onPreviewFrame(toNv21(frame()));
      } else {
        strategy.onPreviewFrame(frame());
      }
      Thread.sleep(5);
    }
  }

  /** [bitmap] as the camera's NV21 preview frame. */
  private static byte[] toNv21(Bitmap bitmap) {
    // A full W*H luma plane followed by interleaved chroma at half width and half height:
    // 64*48*3/2 = 4608 bytes.
    byte[] data = new byte[W * H * 3 / 2];
    for (int y = 0; y < H; y++) {
      for (int x = 0; x < W; x++) {
        int c = bitmap.getPixel(x, y);
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        // BT.601 luma; the grey face (220, 220, 220) gives 220, which the byte cast stores as a
        // negative value with the same unsigned bits.
        data[y * W + x] = (byte) (0.299 * r + 0.587 * g + 0.114 * b);
        // Chroma is taken once per 2x2 block from its top-left pixel; for pixel (2, 4) the V, U
        // pair lands at W*H + 2*64 + 2 and the byte after it.
        if (y % 2 == 0 && x % 2 == 0) {
          data[W * H + y / 2 * W + x] = (byte) (128 + 0.5 * r - 0.419 * g - 0.081 * b);
          data[W * H + y / 2 * W + x + 1] = (byte) (128 - 0.169 * r - 0.331 * g + 0.5 * b);
        }
      }
    }
    return data;
  }

  /**
   * The preview area is always the whole frame; the actions are the prompts the strategy gives in
   * the listed order.
   */
  private FaceLivenessDetector colourStrategy(Rect detectRect, LivenessTypeEnum... actions) {
    FaceLivenessDetector detector = new FaceLivenessDetector(RuntimeEnvironment.getApplication());
    detector.config = config;
    detector.uiCallback = screen;
    detector.setLivenessStrategyConfig(Arrays.asList(actions), null, new Rect(0, 0, W, H), detectRect, results);
    detector.setLivenessScoreThreshold(0.3f);
    return detector;
  }

  /**
   * The same wiring for LivenessCapture, whose config and view-callback fields have other names,
   * with a higher score threshold.
   */
  private LivenessCapture actionStrategy(Rect detectRect, LivenessTypeEnum... actions) {
    LivenessCapture capture = new LivenessCapture(RuntimeEnvironment.getApplication());
    capture.faceConfig = config;
    capture.listener = screen;
    capture.setLivenessStrategyConfig(Arrays.asList(actions), null, new Rect(0, 0, W, H), detectRect, results);
    capture.setLivenessScoreThreshold(0.5f);
    return capture;
  }

  @Test
  public void colourStrategyPassesAfterTheActionsAndThreeFlashes() throws Exception {
    feed(colourStrategy(new Rect(0, 0, W, H), LivenessTypeEnum.HeadUp, LivenessTypeEnum.HeadDown), OK);
    // The flash colour changes are all recorded as one AuraColorChange, because repeats in a row
    // are folded; the final count of 2 matches the two actions.
    assertEquals(Arrays.asList(DetectRemindCodeBeyondPreviewFrame, FaceLivenessActionTypeLivePitchUp,
        FaceLivenessActionComplete, FaceLivenessActionTypeLivePitchDown, FaceLivenessActionComplete, AuraStart,
        AuraColorChange, OK), statuses);
    assertEquals(2, (int) actionCounts.get(actionCounts.size() - 1));
    assertFalse(crops.isEmpty());
  }

  @Test
  public void colourStrategyFailsWhenTheFaceDoesNotTakeTheFlashes() throws Exception {
    reflects = false;
    // With the face grey through every flash, the run must end in AuraColorError without OK ever
    // being reported.
    feed(colourStrategy(new Rect(0, 0, W, H), LivenessTypeEnum.HeadUp), AuraColorError);
    assertFalse(statuses.contains(OK));
  }

  @Test
  public void colourStrategyResetDuringTheFlashesTakesAsyncCameraFramesAgain() throws Exception {
    nv21 = true;
    FaceLivenessDetector detector = colourStrategy(new Rect(0, 0, W, H), LivenessTypeEnum.HeadUp);
    detector.setAsyncEnabled(true);
    // Stops as soon as the flash stage has begun, so the reset falls in the middle of it.
    feed(detector, AuraStart);
    detector.reset();
    byte[] noFace = toNv21(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888));
    detector.onPreviewFrame(noFace); // the preview reminder
    detector.onPreviewFrame(noFace); // the face is gone, and comes back as a new one
    // HeadUp left the face at row 4; putting it back at rest gives the repeated HeadUp prompt a
    // move to make from 14 to 4.
    faceTop = 14;
    feed(detector, OK);
  }

  @Test
  public void colourStrategyTimesOutWhenTheActionIsNotMade() throws Exception {
    // With the face never moving, the 100 ms action limit and the 400 ms detect limit both run
    // out; both timeouts must be recorded and the view told which action expired.
    following = false;
    config.setTimeLivenessCourse(100);
    config.setTimeDetectModule(400);
    FaceLivenessDetector detector = colourStrategy(new Rect(0, 0, W, H), LivenessTypeEnum.HeadUp);
    feed(detector, DetectRemindCodeTimeout);
    assertTrue(statuses.contains(FaceLivenessActionCodeTimeout));
    assertEquals(LivenessTypeEnum.HeadUp, timedOutAction);
    // Two seconds of main-looper time are run so a reset posted with a delay has had its turn.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(animReset);

    // After the timeout the strategy must ignore frames: one more frame must add no callback.
    int reported = actionCounts.size();
    detector.onPreviewFrame(frame());
    assertEquals(reported, actionCounts.size());
  }

  @Test
  public void actionStrategyPassesAfterTheActions() throws Exception {
    feed(actionStrategy(new Rect(0, 0, W, H), LivenessTypeEnum.HeadUp, LivenessTypeEnum.HeadDown), OK);
    // The same run as the colour strategy without the flash stage, ending in OK straight after the
    // second action.
    assertEquals(Arrays.asList(DetectRemindCodeBeyondPreviewFrame, FaceLivenessActionTypeLivePitchUp,
        FaceLivenessActionComplete, FaceLivenessActionTypeLivePitchDown, FaceLivenessActionComplete, OK), statuses);
    assertEquals(2, (int) actionCounts.get(actionCounts.size() - 1));
    assertFalse(crops.isEmpty());
  }

  @Test
  public void actionStrategyTimesOutWhileTheFaceIsOutsideTheFrame() throws Exception {
    // The detect area covers rows 0 to 19 while the face spans rows 14 to 37, so the face never
    // fits; only the reminder is recorded until the 300 ms limit gives the timeout.
    config.setTimeDetectModule(300);
    LivenessCapture capture = actionStrategy(new Rect(0, 0, W, 20), LivenessTypeEnum.HeadUp);
    feed(capture, DetectRemindCodeTimeout);
    assertEquals(Arrays.asList(DetectRemindCodeBeyondPreviewFrame, DetectRemindCodeTimeout), statuses);

    int reported = actionCounts.size();
    capture.onPreviewFrame(frame());
    assertEquals(reported, actionCounts.size());
  }
}
