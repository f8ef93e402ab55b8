package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.base.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The base of a GLES 2 filter: a program built from a vertex and a fragment shader, drawing a
 * texture over the cube of i with the texture coordinates of j. It is made on the GL thread; a
 * subclass draws.
 */
public abstract class rx1 {
    /** The program, and its position attribute, texture sampler and texture coordinate attribute. */
    public int d, e, f, g;
    /** Whether m() has initialised the filter. */
    public boolean h;
    /** The cube (vertex) and texture coordinate buffers. */
    public FloatBuffer i, j;
    /** The input picture's width and height. */
    public int k, l;
    /** The filter's own texture. */
    public int m = -1;

    public rx1(Context context, String vertexShader, String fragmentShader) {
        d = GLES20.glCreateProgram();
        for (int type : new int[]{GLES20.GL_VERTEX_SHADER, GLES20.GL_FRAGMENT_SHADER}) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, type == GLES20.GL_VERTEX_SHADER ? vertexShader : fragmentShader);
            GLES20.glCompileShader(shader);
            GLES20.glAttachShader(d, shader);
            GLES20.glDeleteShader(shader);
        }
        GLES20.glLinkProgram(d);
        i = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        i.put(TextureRotationUtil.CUBE).position(0);
        j = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        j.put(TextureRotationUtil.TEXTURE[0]).position(0);
    }

    /** Looks up the program's inputs; the filter draws from then on. */
    public void m() {
        e = GLES20.glGetAttribLocation(d, "position");
        f = GLES20.glGetUniformLocation(d, "inputImageTexture");
        g = GLES20.glGetAttribLocation(d, "inputTextureCoordinate");
        h = true;
    }

    /** Draws textureId; returns 1, or -1 when the filter is not initialised. */
    public abstract int a(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer);

    /** Makes the filter's texture. */
    public abstract int c();

    /** Runs before the draw call, while the program is in use. */
    public void o() {
    }

    /** Sets extra uniforms just before the draw. */
    public void j() {
    }

    /** Runs after the draw. */
    public void i() {
    }
}
