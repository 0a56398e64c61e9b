/*
 * Draws one textured square through the OpenGL ES 1.0 fixed-function API. The constructor fills
 * direct, native-order float buffers with four corner positions and their texture coordinates.
 * draw binds the given texture and renders those corners as a triangle strip.
 */
package com.draratro.sagent.view;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

final class QuadRenderer {

    String[] gpuNames = {
        "OTHER", "Adreno 205", "Adreno 200", "PowerVR", "Tegra2", "Mali" 
    };
    int gpuIndex = 0;

    private FloatBuffer vertexBuffer, texCoordBuffer;

    public QuadRenderer() {
        ByteBuffer vBuf;
        ByteBuffer vtBuf;

        // 4 vertices × 3 floats × 4 bytes = 48 bytes; GL10 array pointers need direct buffers in
        // native byte order.
        vBuf = ByteBuffer.allocateDirect(4 * 3 * 4);
        vBuf.order(ByteOrder.nativeOrder());
        vertexBuffer = vBuf.asFloatBuffer();
        float[] vPos = {
            -5f,-5f,0f,        5f,-5f,0f,        -5f,5f,0f,        5f,5f,0f
        };
        vertexBuffer.put(vPos);
        // put advances the position, so rewinding to 0 lets GL read from the first float.
        vertexBuffer.position(0);

        vtBuf = ByteBuffer.allocateDirect(4 * 2 * 4);
        vtBuf.order(ByteOrder.nativeOrder());
        texCoordBuffer = vtBuf.asFloatBuffer();
        // The corners map onto the 0–0.58 region of the texture in each axis, so only that part
        // appears on the square.
        float[] vCoords = {
            0f,0.58f,   0.58f,0.58f,   0f,0f,      0.58f,0f
        };
        texCoordBuffer.put(vCoords);
        texCoordBuffer.position(0);
    }

    /**
     * Leaves texturing and both client arrays enabled, and the colour set to opaque white, when it
     * returns.
     */
    public final void draw(GL10 gl, int textureID) {
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
}
