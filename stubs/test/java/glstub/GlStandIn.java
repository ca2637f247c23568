// Stand-in for the device's OpenGL in tests: a Mockito mock of GL20 that answers just enough (ids, compile and link status)
// for libGDX to build shaders, textures, meshes, batches and stages without a GPU. It draws nothing.
package glstub;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public final class GlStandIn {

    private GlStandIn() {
    }

    /** Builds the stand-in and sets it as Gdx.gl and Gdx.gl20; call it on the application's thread. */
    public static GL20 install() {
        GL20 gl = mock(GL20.class);
        // Every shader, program, texture and buffer gets id 1, whereas GL hands out distinct
        // names, so these ids cannot tell objects apart.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        doAnswer(call -> {
            ((IntBuffer) call.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(call -> {
            ((IntBuffer) call.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        return gl;
    }
}
