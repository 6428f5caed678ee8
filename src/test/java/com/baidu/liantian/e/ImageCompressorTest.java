/*
 * Compresses blank ARGB bitmaps and decodes the returned bytes to read the size that came out. A
 * 1600x900 image must fit within 400x300 with one side at its limit, while 320x240, already
 * inside, keeps its size.
 */
package com.baidu.liantian.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageCompressorTest {

  private static Bitmap compressed(int width, int height) {
    byte[] png = ImageCompressor.compressBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    return BitmapFactory.decodeByteArray(png, 0, png.length);
  }

  @Test
  public void largeImagesShrinkIntoTheFeatureSizeAndSmallOnesStay() {
    Bitmap large = compressed(1600, 900);
    assertTrue(large.getWidth() <= 400 && large.getHeight() <= 300);
    // Requiring a side at its limit rules out shrinking too far: for 1600x900 a 4x cut to 400x225
    // passes, a 5x cut to 320x180 fails.
    assertTrue(large.getWidth() == 400 || large.getHeight() == 300);

    Bitmap small = compressed(320, 240);
    assertEquals(320, small.getWidth());
    assertEquals(240, small.getHeight());
  }
}
