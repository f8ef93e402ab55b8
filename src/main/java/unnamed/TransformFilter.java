/*
 * OpenGL ES 2.0 filter that draws an external OES texture as a four-vertex triangle strip with the
 * default vertex and fragment shaders. Before each draw it uploads a 4×4 matrix to the
 * textureTransform uniform when one has been set. Only init sets transformLocation, so it stays 0
 * until init runs. adjustSize fits the inherited cubeBuffer and textureBuffer to a target size
 * once.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.base.Rotation;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.base.TextureRotationUtil;

import java.nio.FloatBuffer;

public class TransformFilter extends GLFilter {
    public int transformLocation;
    public boolean sizeApplied;
    /**
     * GL reads it as 16 floats from offset 0 in column-major order; only the reference is stored,
     * so later edits by the caller show up at the next draw.
     */
    public float[] textureTransform;

    public TransformFilter(Context context) {
        super(context, ShaderLoader.readShader(context, R.raw.photomovie_default_vertex),
                ShaderLoader.readShader(context, R.raw.photomovie_fragment_sharder));
    }

    public void setTextureTransform(float[] textureTransform) {
        this.textureTransform = textureTransform;
    }

    /**
     * Nothing in this class resets sizeApplied, so later calls with another target size are
     * ignored; the fit uses the inputWidth and inputHeight held at call time.
     */
    public void adjustSize(int targetW, int targetH) {
        if (sizeApplied) {
            return;
        }

        TextureRotationUtil.adjustScaling(TextureRotationUtil.ScaleType.CENTER_INSIDE,
                targetW, targetH, inputWidth, inputHeight,
                Rotation.NORMAL.asInt(), false, true, cubeBuffer, textureBuffer);
        sizeApplied = true;
    }

    @Override
    public void onDrawArraysPre() {
        if (textureTransform != null)
            GLES20.glUniformMatrix4fv(transformLocation, 1, false, textureTransform, 0);
    }

    @Override
    public void init() {
        super.init();
        // Looked up on programId, the same program that draw() makes current.
        transformLocation = GLES20.glGetUniformLocation(programId, "textureTransform");
    }

    /**
     * The cubeBuffer and textureBuffer parameters shadow the fields that adjustSize changes, so
     * its fit applies only when a caller passes those fields in.
     */
    @Override
    public int draw(final int textureId, final FloatBuffer cubeBuffer,
                 final FloatBuffer textureBuffer) {
        GLES20.glUseProgram(programId);
        onDrawStart();
        // Returns -1 without drawing when initialized is false, and 1 after a draw.
        if (!initialized) {
            return -1;
        }

        // Rewound because glVertexAttribPointer reads a Buffer from its current position.
        cubeBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateAttribute);
        // A textureId of -1 skips the bind and the sampler setup.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(textureUniform, 0);
        }
        // Uniforms apply to the current program, so the matrix is uploaded after glUseProgram(programId).
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordinateAttribute);
        onDrawArraysAfter();
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return 1;
    }

    @Override
    public int createTexture() {
        // Stores the new texture in filterTexture as well as returning it.
        filterTexture = ShaderLoader.createTexture();
        return filterTexture;
    }
}
