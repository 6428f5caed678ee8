package app.camera.filter;

import androidx.annotation.NonNull;

public interface GlFilter {

  /**
   * Returns the vertex shader used by this filter.
   *
   * @return the vertex shader source.
   */
  @NonNull
  String getVertexShader();

  /**
   * Returns the fragment shader used by this filter.
   *
   * @return the fragment shader source.
   */
  @NonNull
  String getFragmentShader();

  /**
   * Returns a copy of this filter.
   *
   * @return a copy of this filter.
   */
  @NonNull
  GlFilter copy();

  /**
   * Called when the GL program is created.
   *
   * @param program the GL program id
   */
  void onCreate(int program);

  /**
   * Draws this filter.
   *
   * @param timestampUs    a timestamp, in microseconds
   * @param transformation a transformation matrix
   */
  void draw(long timestampUs, @NonNull float[] transformation);

  /**
   * Sets the output size.
   *
   * @param width  width of the output surface
   * @param height height of the output surface
   */
  void setSize(int width, int height);

  /**
   * Releases the resources of this filter.
   */
  void onDestroy();

}
