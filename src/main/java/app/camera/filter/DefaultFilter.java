/*
 * A pass-through filter that uses the base class's default fragment shader.
 */
package app.camera.filter;

import androidx.annotation.NonNull;

public final class DefaultFilter extends BaseFilter {

  @NonNull
  @Override
  public String getFragmentShader() {
    return createDefaultFragmentShader();
  }

}
