/*
 * Adds one float parameter on top of GlFilter, whose shader and lifecycle methods are redeclared
 * with the same signatures.
 */
package app.camera.filter;

import androidx.annotation.NonNull;

public interface SingleParamFilter extends GlFilter {

  @Override
  @NonNull
  String getVertexShader();

  @NonNull
  @Override
  String getFragmentShader();

  @NonNull
  @Override
  GlFilter copy();

  @Override
  void onCreate(int programHandle);

  @Override
  void draw(long timestampUs, @NonNull float[] transformMatrix);

  @Override
  void setSize(int width, int height);

  @Override
  void onDestroy();

  /**
   * The single adjustable value; no range is fixed by this contract.
   */
  void setParameter1(float parameter1);

  float getParameter1();
}
