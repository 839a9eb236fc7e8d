/*
 * Device stand-in: the GL ES 2.0 driver calls that Robolectric's own GLES20 shadow leaves out.
 * Robolectric's shadow hands out ids; this one also reports every shader compiled and every
 * program linked, with no active uniforms or attributes to list (the IntBuffer forms that libGDX
 * calls), and answers glGetString with a version
 * and no extensions. Registered in robolectric.properties.
 */
package com.evlanor.game.swapnumber.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class DeviceGLES20 extends ShadowGLES20 {

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0 device stand-in";
    }
}
