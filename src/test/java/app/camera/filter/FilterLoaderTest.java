/*
 * Checks how FilterLoader turns the camera view's filter attribute into a GlFilter. A named
 * BaseFilter subclass is instantiated, while a missing name or a class that is not a filter yields
 * DefaultFilter. load builds the attribute set through Robolectric and reads it through the
 * CameraView styleable, as a layout would supply it.
 */
package app.camera.filter;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterLoaderTest {

  public static class GreyFilter extends BaseFilter {
    @NonNull
    @Override
    public String getFragmentShader() {
      // Outputs a weighted average of the sampled colour's channels as opaque grey, so this filter
      // has a shader of its own.
      return createDefaultFragmentShader().replace("texture2D(sTexture, vTextureCoord)",
          "vec4(vec3(dot(texture2D(sTexture, vTextureCoord).rgb, vec3(0.3, 0.59, 0.11))), 1.0)");
    }
  }

  private static GlFilter load(String filterClass) {
    AttributeSet attrs = filterClass == null ? Robolectric.buildAttributeSet().build()
        : Robolectric.buildAttributeSet().addAttribute(R.attr.cameraFilter, filterClass).build();
    TypedArray array = RuntimeEnvironment.getApplication().obtainStyledAttributes(attrs, R.styleable.CameraView);
    return new FilterLoader(array).getFilter();
  }

  @Test
  public void theNamedFilterIsLoadedElseTheDefault() {
    assertTrue(load(GreyFilter.class.getName()) instanceof GreyFilter);
    assertTrue(load(null) instanceof DefaultFilter);
    assertTrue(load("java.lang.String") instanceof DefaultFilter);
  }
}
