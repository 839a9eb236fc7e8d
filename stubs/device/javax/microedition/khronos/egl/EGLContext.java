/*
 * Device stand-in: the display driver that Robolectric cannot be, under the name of the class in
 * android-all, whose copy runs native code in its static initializer. It reports one display, one
 * config (8-bit red, green and blue, 16-bit depth) and one current context, whose GL10 answers
 * glGetString with an OpenGL ES 2.0 version. Every stand-in EGL and GL object stays inside these
 * javax classes, since the sandbox loads its own javax.microedition.khronos.opengles.GL; for
 * that reason the context has no getGL(), and the phone stand-in takes the GL10 from getGL10().
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class EGLContext {

    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };
    private static final EGLConfig CONFIG = new EGLConfig() {
    };
    private static final Map<Integer, Integer> CONFIG_ATTRIBS = new HashMap<Integer, Integer>();

    static {
        CONFIG_ATTRIBS.put(0x3024, 8);  // EGL_RED_SIZE
        CONFIG_ATTRIBS.put(0x3023, 8);  // EGL_GREEN_SIZE
        CONFIG_ATTRIBS.put(0x3022, 8);  // EGL_BLUE_SIZE
        CONFIG_ATTRIBS.put(0x3025, 16); // EGL_DEPTH_SIZE
    }

    private static final GL10 GL10_INSTANCE = (GL10) Proxy.newProxyInstance(
            GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("glGetString")) {
                        switch ((Integer) args[0]) {
                            case GL10.GL_VERSION:
                                return "OpenGL ES 2.0 device stand-in";
                            case GL10.GL_EXTENSIONS:
                                return "";
                            default:
                                return "device stand-in";
                        }
                    }
                    // Every other call draws nothing and answers zero.
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    return type.isPrimitive() && type != void.class ? 0 : null;
                }
            });

    private static final EGLContext CURRENT = new EGLContext() {
    };

    private static final EGL10 EGL_INSTANCE = new EGL10() {
        @Override
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return DISPLAY;
        }

        @Override
        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            if (majorMinor != null) {
                majorMinor[0] = 1;
                majorMinor[1] = 4;
            }
            return true;
        }

        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs,
                int configSize, int[] numConfig) {
            if (configs != null && configSize > 0) {
                configs[0] = CONFIG;
            }
            numConfig[0] = 1;
            return true;
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute,
                int[] value) {
            Integer known = CONFIG_ATTRIBS.get(attribute);
            value[0] = known == null ? 0 : known;
            return true;
        }

        @Override
        public EGLContext eglGetCurrentContext() {
            return CURRENT;
        }

        @Override
        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    };

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    /**
     * The config that the display reports, for the phone stand-in's GL thread.
     */
    public static EGLConfig getConfig() {
        return CONFIG;
    }

    /**
     * The current context's GL10, typed so that a sandboxed caller never touches GL.
     */
    public static GL10 getGL10() {
        return GL10_INSTANCE;
    }
}
