/*
 * Two GL helpers: one reads a raw resource as UTF-8 shader source, the other makes a texture for
 * the GL_TEXTURE_EXTERNAL_OES target, which needs a current GL context on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

public class ShaderLoader {

    /** The text of a shader kept in res/raw. */
    public static String readShader(Context context, int rawId) {
        try (BufferedSource in = Okio.buffer(Okio.source(context.getResources().openRawResource(rawId)))) {
            return in.readUtf8();
        } catch (IOException e) {
            // A read failure becomes an unchecked exception naming the resource id, so callers
            // need no throws clause.
            throw new IllegalStateException("cannot read shader " + rawId, e);
        }
    }

    /** A new external (OES) texture, as a camera or video decoder fills it. */
    public static int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // The new texture stays bound to the external target on return; the four parameters below
        // apply to it, with linear filtering and edge clamping as external textures allow no
        // mipmaps or repeat wrap.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
}
