/*
 * Runs the ID-card recognition flow across its screens: startOcrRecognize opens the camera screen,
 * the shutter click starts the recognition screen for a result, and recognition answers from a
 * worker thread. Before each test, a blank PNG is written and its path set in the ocr.picture
 * system property. Each answer goes in a .properties file beside the picture it belongs to. The
 * callback given to startOcrRecognize appends every code and result map. Tests check what arrived,
 * which screens finished, and the retry views shown on a network error.
 */
package com.baidu.ocr.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.baidu.ocr.api.activitys.CameraExpActivity;
import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.baidu.ocr.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ID-card flow: startOcrRecognize, the camera (the tester's picture), recognition, the one callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OcrRecognizeFlowTest {
  /**
   * The folder and the card picture in it are deleted after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final List<Map<String, Object>> results = new ArrayList<>();
  /**
   * Filled together with results, so the same index in both lists belongs to one callback.
   */
  private final List<Integer> codes = new ArrayList<>();
  private File picture;
  private CameraExpActivity camera;

  @Before
  public void setUp() throws Exception {
    picture = folder.newFile("card.png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      // The stream is closed by try-with-resources before the flow can read the file.
      Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Cleared again in tearDown so the path does not leak into other test classes.
    System.setProperty("ocr.picture", picture.getPath());
  }

  @After
  public void tearDown() {
    System.clearProperty("ocr.picture");
  }

  /** What the tester supplies with a picture: what the card shows, or how the recognition call fails. */
  private static void answer(File image, String text) throws Exception {
    // The answer file is the picture's full path plus .properties, so card.png is answered by
    // card.png.properties.
    Files.write(new File(image.getPath() + ".properties").toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private IdCardRecognizeActivity startFlow() {
    // A plain Activity hosts the flow; the camera screen is then built from the intent it was
    // asked to start.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    OcrRecogManager.getInstance().startOcrRecognize(host, null, (code, result) -> {
      codes.add(code);
      results.add(result);
    });
    camera = Robolectric.buildActivity(CameraExpActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // The click must start the recognition screen for a result; its intent is read from the
    // camera's record of that start.
    camera.findViewById(R.id.bd_ocr_take_photo).performClick();
    return Robolectric.buildActivity(IdCardRecognizeActivity.class,
        shadowOf(camera).getNextStartedActivityForResult().intent).setup().get();
  }

  /** Runs the main looper until the recognition (on its worker thread) has answered into the screen. */
  private void await(IdCardRecognizeActivity screen) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 5000;
    // Ends on a callback or on the retry button; a network error gives no callback, so the retry
    // button is its only sign.
    while (results.isEmpty() && screen.findViewById(R.id.btn_retry).getVisibility() != View.VISIBLE) {
      assertTrue("no answer from the recognition", System.currentTimeMillis() < deadline);
      Thread.sleep(10);
      // The sleep lets the worker thread run; idling then delivers whatever it posted to the main
      // looper.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void recognisedCardReachesTheCallbackAndClosesTheFlow() throws Exception {
    answer(picture, "image_status=normal\nname=李明\nid_number=110101199003078515\n");
    IdCardRecognizeActivity screen = startFlow();
    await(screen);

    // Exactly one callback, with code 0.
    assertEquals(List.of(0), codes);
    Map<String, Object> result = results.get(0);
    assertEquals("李明", result.get("userName"));
    assertEquals("110101199003078515", result.get("idcardNumber"));
    // The image handed to the callback is the flow's own copy in the files directory, not the PNG
    // the test wrote.
    assertEquals(new File(screen.getFilesDir(), "pic.jpg").getAbsolutePath(), result.get("imagePath"));
    assertTrue(screen.isFinishing());
    assertTrue(camera.isFinishing());
    // After reporting, the manager holds no callback any more.
    assertNull(OcrRecogManager.getInstance().ocrRecognizeCallback);
  }

  @Test
  public void recognitionErrorsAreReportedWithTheirMessage() throws Exception {
    answer(picture, "error_code=216633\nerror_msg=recognize id card error\n");
    IdCardRecognizeActivity screen = startFlow();
    await(screen);
    // The error code from the answer is passed through unchanged, while the message is the flow's
    // own text rather than the answer's error_msg.
    assertEquals(List.of(216633), codes);
    assertEquals("身份证信息识别错误，请重新采集", results.get(0).get("resultMsg"));
    assertTrue(screen.isFinishing());

    // A second flow in the same test: a card shot from its back reports -1, appended after the
    // first run's entries.
    answer(picture, "image_status=reversed_side\n");
    await(startFlow());
    assertEquals(List.of(216633, -1), codes);
    assertEquals("请采集身份证正面信息", results.get(1).get("resultMsg"));
  }

  @Test
  public void networkErrorShowsRetryAndRetryRecognisesAgain() throws Exception {
    answer(picture, "error_code=282000\nerror_msg=internal error\n");
    IdCardRecognizeActivity screen = startFlow();
    await(screen);
    // Error 282000 gives no callback; the screen swaps the progress text for the network error
    // text instead.
    assertTrue(codes.isEmpty());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.text_net_error).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.text_id_ing).getVisibility());

    // The picture already taken is sent again, and this time the call goes through.
    answer(new File(screen.getFilesDir(), "pic.jpg"), "image_status=normal\nname=李明\nid_number=110101199003078515\n");
    screen.findViewById(R.id.btn_retry).performClick();
    // The retry button hides on the click itself, before the new recognition has answered.
    assertEquals(View.GONE, screen.findViewById(R.id.btn_retry).getVisibility());
    await(screen);
    // Still a single entry, since the failed first attempt added nothing to the lists.
    assertEquals(List.of(0), codes);
    assertEquals("李明", results.get(0).get("userName"));
  }
}
