/*
 * Adds a second float parameter to the single-parameter filter contract. Every other member is
 * redeclared with the same signature, so implementers see the whole contract in one place.
 */
package app.camera.filter;

import androidx.annotation.NonNull;

public interface DoubleParamFilter extends SingleParamFilter {

  /**
   * The second tunable value, kept alongside parameter 1.
   */
  void setParameter2(float parameter2);

  float getParameter2();

  @Override
  void setParameter1(float parameter1);

  @Override
  float getParameter1();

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

  @Override
  @NonNull
  String getVertexShader();

  @NonNull
  @Override
  String getFragmentShader();
}
