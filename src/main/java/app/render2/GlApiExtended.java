/*
 * Adds vertex array object and 3D texture calls to GlApi; genArrays and deleteArrays take a count
 * and pass names through an IntBuffer.
 */
package app.render2;

import java.nio.Buffer;
import java.nio.IntBuffer;

public interface GlApiExtended extends GlApi{
    void genArrays(int count, IntBuffer intBuffer);

    void texImage3D(int glTexture2DArray, int createdNameLevel, int internalFormat, int x, int width, int border, int height, int depth, int format, Buffer pixels);

    void bindVertexArray(int vaoId);

    void deleteArrays(int count, IntBuffer intBuffer);
}
