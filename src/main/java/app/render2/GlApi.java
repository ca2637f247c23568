/*
 * Declares the GL operations the renderer calls through: shaders and programs, buffers and vertex
 * attributes, textures, uniforms, render state and pixel reads. Every method is abstract, so
 * behavior, error reporting and threading come from the implementing class; getError is available
 * for polling after calls. Arguments go through in the order declared here.
 */
package app.render2;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * A minimal set of GL calls used for drawing.
 */
public interface GlApi {

    /**
     * The order is first, mode, count; callers and implementations must both follow it.
     */
    public void drawArrays(int first, int mode, int count) ;

    /**
     * Takes a Java float array and a start offset into it, not a Buffer.
     */
    public void setVertexAttribFloats(int location, int size, boolean normalized, float[] values,
                                                     int offset);

    public void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha);

    public void texParameterFloat(int glTexture2D, int glMinFilter, float nearest);

    public void bindTarget(int glTexture2D, int textureId);

    public void activeTexture(int glTexture0);

    /**
     * Results come back through the supplied IntBuffer rather than a return value.
     */
    public void genNames(int textureId, int arrSize, IntBuffer genInt);

    public void useProgram(int programId);

    public void texImageBuffer(int glTexture2D, int s, int i, Buffer buffer);

    public int getError();

    public int createProgram();

    public void scissor(int x, int i2, int i3, int lineBuf);

    public int createShader();

    public String getString(int glExtensions);

    public void compileShader(int shader);

    public String getShaderInfoLog(int shader);

    public void linkProgram(int program);

    public void setIntParameter(int publicName, int params);

    public void setDepthFunc(int counter, int normalizedF);

    /**
     * The data arrives as a Buffer together with a target, offset and one more int.
     */
    public void bufferSubData(int glArrayBuffer, int offset, Buffer floatToDirectBuffer, int newValue);

    public void readPixels(int screenX, int x, int w, int h, int glUnsignedByte, int p, int pixel, Buffer buf);

    public int getUniformLocation(int programId, String name);

    public void enableVertexAttribArray(int location);

    public void setRenderFlag(int publicName, int params);

    public void setDepthMask(boolean b);

    public int genBufferId(int vusize);

    /**
     * Unlike vertexAttribPointerOffset, this form takes the data as a Buffer instead of an int
     * offset.
     */
    public void vertexAttribPointer(int location, int size, int glFloat, boolean normalized, int vertexSize, Buffer floatToDirectBuffer);

    public void uniformFloats(int location, FloatBuffer buffer);

    public void uniformInts(int location, IntBuffer buffer);

    public void bindAttribLocation(int programId, String name);

    public void uniformInt(int location, int value);

    public void enableCapability(int value, int index);

    public void disableVertexAttribArray(int location);

    /**
     * Returns the name as a String; size and type come back in the two IntBuffers.
     */
    public String getActiveUniform(int programId, int index, IntBuffer sizeBuffer, IntBuffer typeBuffer);

    public void bindRenderbuffer(int vboVertices);

    public void clear(int glColorAndbufferBits);

    public void generateMipmap(int stencil);

    public void deleteShader(int shader);

    public void getProgramInt(int programId, int publicName, IntBuffer intBuffer);

    public String getStringParam(int i);

    public void bufferData(int size, int length, int bufferUsage, Buffer buffer);

    /**
     * Takes a bpp value as well as level, format, size, border and type.
     */
    public void texImage2DWithFormat(int image, int mipmapLevel, int format, int width, int height, int border, int type, int bpp, Buffer buf);

    public void viewport(int x, int y, int width, int height);

    public void setStencilOp(int counter, int normalizedD, int normalizedC);

    public void cullFace(int value);

    /**
     * Same as vertexAttribPointer, but takes an int offset where that one takes a Buffer.
     */
    public void vertexAttribPointerOffset(int location, int size, int glFloat, boolean normalized, int vertexSize, int offset);

    public int getAttribLocation(int programId, String name);

    /**
     * Follows the same pattern as getActiveUniform, with size and type returned through
     * IntBuffers.
     */
    public String getActiveAttribute(int programId, int index, IntBuffer sizeBuffer, IntBuffer typeBuffer);

    public void copyTexImage(int buffer, int offset, int width, int height);

    public void setLineWidth(int counter);

    public void clearColor(float red, float green, float blue, float alpha);

    public void validateProgram(int programId);

    public void disableCapability(int value);


    /**
     * Takes a single int, while bindBuffer below takes a target and an id.
     */
    public void bindBufferTarget(int glElementArrayBuffer);

    /**
     * Returns the current program id, which can be compared with ids passed to useProgram.
     */
    public int getBoundProgram();

    public void bindBuffer(int glVertexArray, int vaoId);
}
