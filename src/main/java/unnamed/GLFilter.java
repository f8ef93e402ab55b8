package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.base.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The base of a GLES 2 filter: a program built from a vertex and a fragment shader, drawing a
 * texture over cubeBuffer with the texture coordinates of textureBuffer. It is made on the GL
 * thread; a subclass draws.
 */
public abstract class GLFilter {
    /** The program, and its position attribute, texture sampler and texture coordinate attribute. */
    public int programId, positionAttribute, textureUniform, textureCoordinateAttribute;
    /** Whether init() has initialised the filter. */
    public boolean initialized;
    /** The cube (vertex) and texture coordinate buffers. */
    public FloatBuffer cubeBuffer, textureBuffer;
    /** The input picture's width and height. */
    public int inputWidth, inputHeight;
    /** The filter's own texture. */
    public int filterTexture = -1;

    /**
     * Makes GL calls at once, so a GL context must be current on the calling thread. The context
     * parameter is not used here.
     */
    public GLFilter(Context context, String vertexShader, String fragmentShader) {
        programId = GLES20.glCreateProgram();
        for (int type : new int[]{GLES20.GL_VERTEX_SHADER, GLES20.GL_FRAGMENT_SHADER}) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, type == GLES20.GL_VERTEX_SHADER ? vertexShader : fragmentShader);
            GLES20.glCompileShader(shader);
            GLES20.glAttachShader(programId, shader);
            // Deleting an attached shader only flags it. GL frees it once the program no longer
            // uses it, so the link below still sees both shaders.
            GLES20.glDeleteShader(shader);
        }
        GLES20.glLinkProgram(programId);
        // 32 bytes hold 8 floats: four vertices with an x and a y each.
        cubeBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // position(0) rewinds after put so that GL reads from the first float.
        cubeBuffer.put(TextureRotationUtil.CUBE).position(0);
        // Same 8-float layout, filled from the first entry of TextureRotationUtil.TEXTURE.
        textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TextureRotationUtil.TEXTURE[0]).position(0);
    }

    /** Looks up the program's inputs; the filter draws from then on. */
    public void init() {
        // The names must match the shader sources. A name the program lacks gives -1.
        positionAttribute = GLES20.glGetAttribLocation(programId, "position");
        textureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        textureCoordinateAttribute = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        initialized = true;
    }

    /** Draws textureId; returns 1, or -1 when the filter is not initialised. */
    public abstract int draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer);

    /** Makes the filter's texture. */
    public abstract int createTexture();

    /** Runs before the draw call, while the program is in use. */
    public void onDrawStart() {
    }

    /** Sets extra uniforms just before the draw. */
    public void onDrawArraysPre() {
    }

    /** Runs after the draw. */
    public void onDrawArraysAfter() {
    }
}
