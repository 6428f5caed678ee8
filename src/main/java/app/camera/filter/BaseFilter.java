/*
 * Provides the common GL drawing step for filters. onCreate stores a linked program, setSize
 * records the output size, and draw binds that program, uploads an identity MVP matrix plus the
 * caller's texture transform, and draws a four-vertex strip. onCreate must run before draw, and
 * onDestroy clears the handle back to -1. copy makes a fresh instance that has only the size.
 */
package app.camera.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base of the filters: draws the camera's external texture over the whole output with the program made from
 * {@link #getVertexShader()} and the subclass's fragment shader, which reads {@code vTextureCoord} and {@code sTexture}.
 */
public abstract class BaseFilter implements GlFilter {

  private static final String VERTEX_SHADER = ""
      + "uniform mat4 uMVPMatrix;\n"
      + "uniform mat4 uTexMatrix;\n"
      + "attribute vec4 aPosition;\n"
      + "attribute vec4 aTextureCoord;\n"
      + "varying vec2 vTextureCoord;\n"
      + "void main() {\n"
      + "  gl_Position = uMVPMatrix * aPosition;\n"
      + "  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
      + "}\n";

  /**
   * Clip-space corners in the order bottom-left, bottom-right, top-left, top-right, so a
   * four-vertex triangle strip forms two triangles that cover the whole output.
   */
  private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
  /**
   * Texture coordinates in the same vertex order, so each corner samples the matching texture
   * corner before uTexMatrix is applied.
   */
  private static final float[] TEXTURE_QUAD = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

  private final FloatBuffer quad = floatBuffer(QUAD);
  private final FloatBuffer textureQuad = floatBuffer(TEXTURE_QUAD);
  /**
   * Set to identity in the constructor and not changed afterwards, so positions pass straight
   * through to gl_Position.
   */
  private final float[] mvpMatrix = new float[16];
  /**
   * -1 means no program has been handed over through onCreate yet, or that onDestroy has run.
   */
  protected int programHandle = -1;
  protected int width;
  protected int height;

  public BaseFilter() {
    Matrix.setIdentityM(mvpMatrix, 0);
  }

  /** A fragment shader that passes the camera texture through unchanged. */
  @NonNull
  protected String createDefaultFragmentShader() {
    return "#extension GL_OES_EGL_image_external : require\n"
        + "precision mediump float;\n"
        + "varying vec2 vTextureCoord;\n"
        + "uniform samplerExternalOES sTexture;\n"
        + "void main() {\n"
        + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
        + "}\n";
  }

  @NonNull
  @Override
  public String getVertexShader() {
    return VERTEX_SHADER;
  }

  @Override
  public void onCreate(int program) {
    programHandle = program;
  }

  @Override
  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public void draw(long timestampUs, @NonNull float[] transformation) {
    GLES20.glUseProgram(programHandle);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programHandle, "uMVPMatrix"), 1, false, mvpMatrix, 0);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programHandle, "uTexMatrix"), 1, false, transformation, 0);
    int position = GLES20.glGetAttribLocation(programHandle, "aPosition");
    int textureCoord = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
    GLES20.glEnableVertexAttribArray(position);
    // A stride of 8 bytes is 2 floats of 4 bytes each, which matches the x,y pairs stored in QUAD.
    GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, quad);
    GLES20.glEnableVertexAttribArray(textureCoord);
    GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 8, textureQuad);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(position);
    GLES20.glDisableVertexAttribArray(textureCoord);
    GLES20.glUseProgram(0);
  }

  @Override
  public void onDestroy() {
    programHandle = -1;
  }

  /** A new filter of the same class (which needs a public no-argument constructor), with the same size. */
  @NonNull
  @Override
  public GlFilter copy() {
    try {
      // The copy has no program handle, so onCreate has to run on it before it can draw.
      BaseFilter copy = getClass().newInstance();
      copy.setSize(width, height);
      return copy;
    } catch (Exception e) {
      throw new IllegalStateException("Filters need a public no-argument constructor", e);
    }
  }

  private static FloatBuffer floatBuffer(float[] values) {
    // Direct memory in native byte order is what glVertexAttribPointer reads; for example, QUAD's
    // 8 floats take 8 × 4 = 32 bytes.
    FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    // Rewinds to the start, because put leaves the position at the end and GL reads from the
    // current position.
    buffer.put(values).position(0);
    return buffer;
  }
}
