/*
 * Exposes a Surface that a producer renders into and redraws each received image as a full-screen
 * quad with OpenGL ES 2. The constructor creates a texture bound to a SurfaceTexture, whose frame
 * callbacks run on a dedicated HandlerThread through FrameListener, and links a two-shader
 * program. awaitFrame blocks on lock until FrameListener raises frameAvailable, then latches the
 * image; drawFrame then samples it using the SurfaceTexture transform. The constructor issues GL
 * calls, so a GL context must be current on the constructing thread.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class TextureRenderer {
    /**
     * Interleaved x, y, u, v for four vertices: positions span -1..1 and texture coordinates 0..1,
     * ordered bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] QUAD_VERTICES = {-1.0f, -1.0f, 0.0f, 0.0f, 1.0f, -1.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};

    /**
     * Guarded by lock; raised by FrameListener on the handler thread and cleared by awaitFrame.
     */
    public boolean frameAvailable;
    public final HandlerThread thread;
    public final Object lock;
    public final float[] transformMatrix;
    public final FloatBuffer vertexBuffer;
    public final int program;
    public final int textureId;
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public TextureRenderer() throws AppTheme {
        HandlerThread thread = new HandlerThread("transcode-frames");
        thread.start();
        this.thread = thread;
        this.lock = new Object();
        this.transformMatrix = new float[16];
        // A direct buffer in native order is needed for client-side vertex arrays; 16 floats take
        // 64 bytes.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.put(QUAD_VERTICES);
        ((Buffer) asFloatBuffer).position(0);
        this.vertexBuffer = asFloatBuffer;
        int[] iArr = new int[1];
        GLES20.glGenTextures(1, iArr, 0);
        this.textureId = iArr[0];
        GLES20.glBindTexture(36197, iArr[0]);
        GLES20.glTexParameteri(36197, 10241, 9729);
        GLES20.glTexParameteri(36197, 10240, 9729);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        SurfaceTexture surfaceTexture = new SurfaceTexture(iArr[0]);
        // Callbacks arrive on the HandlerThread's looper, so the notification still comes while
        // awaitFrame blocks the calling thread.
        surfaceTexture.setOnFrameAvailableListener(new FrameListener(this), new Handler(thread.getLooper()));
        this.surfaceTexture = surfaceTexture;
        // Every frame queued to this Surface triggers FrameListener.
        this.surface = new Surface(surfaceTexture);
        int glCreateProgram = GLES20.glCreateProgram();
        // The vertex shader passes the position through and multiplies the texture coordinate by
        // uSt, the SurfaceTexture transform matrix.
        GLES20.glAttachShader(glCreateProgram, compileShader(35633, "uniform mat4 uSt; attribute vec4 aPos; attribute vec4 aUv; varying vec2 vUv;\nvoid main() { gl_Position = aPos; vUv = (uSt * aUv).xy; }\n"));
        // The extension directive enables samplerExternalOES, which the SurfaceTexture-backed
        // texture requires.
        GLES20.glAttachShader(glCreateProgram, compileShader(35632, "#extension GL_OES_EGL_image_external : require\nprecision mediump float; varying vec2 vUv;\nuniform samplerExternalOES sTex; void main() { gl_FragColor = texture2D(sTex, vUv); }\n"));
        GLES20.glLinkProgram(glCreateProgram);
        int[] iArr2 = new int[1];
        GLES20.glGetProgramiv(glCreateProgram, 35714, iArr2, 0);
        if (iArr2[0] == 0) {
            throw new AppTheme("program");
        }
        this.program = glCreateProgram;
    }

    /**
     * Waits up to five seconds for a new frame and latches it into the texture; call on the thread
     * that owns the GL context.
     */
    public final void awaitFrame() throws AppTheme, InterruptedException {
        synchronized (lock) {
            // The deadline is absolute, so spurious wakeups only shorten the remaining wait; woken
            // after 1200 ms, the next wait is about 3800 ms.
            long currentTimeMillis = System.currentTimeMillis() + 5000;
            while (!frameAvailable) {
                long currentTimeMillis2 = currentTimeMillis - System.currentTimeMillis();
                if (currentTimeMillis2 <= 0) {
                    throw new AppTheme("frame timeout");
                }
                lock.wait(currentTimeMillis2);
            }
            // Clearing under the lock consumes one signal; a frame arriving after this raises the
            // flag again for the next call.
            frameAvailable = false;
        }
        // Runs outside the lock so FrameListener is not held up; it updates the texture and so
        // needs the GL thread.
        surfaceTexture.updateTexImage();
    }

    // Must only be called from the thread that currently owns the GL context.
    public final void drawFrame() {
        // Reads the transform of the most recently latched image, so call this after awaitFrame.
        surfaceTexture.getTransformMatrix(transformMatrix);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        int i = program;
        GLES20.glUseProgram(i);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(36197, textureId);
        int glGetAttribLocation = GLES20.glGetAttribLocation(i, "aPos");
        int glGetAttribLocation2 = GLES20.glGetAttribLocation(i, "aUv");
        ((Buffer) vertexBuffer).position(0);
        // Both attributes read the same buffer with a 16-byte stride of four floats: aPos starts
        // at float 0 and aUv at float 2.
        GLES20.glVertexAttribPointer(glGetAttribLocation, 2, 5126, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation);
        ((Buffer) vertexBuffer).position(2);
        GLES20.glVertexAttribPointer(glGetAttribLocation2, 2, 5126, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation2);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(i, "uSt"), 1, false, transformMatrix, 0);
        GLES20.glDrawArrays(5, 0, 4);
        // Blocks until rendering completes, so the output is finished when drawFrame returns.
        GLES20.glFinish();
    }

    /**
     * Compiles one shader of the given type and returns its handle; a failed compile throws
     * AppTheme with "shader".
     */
    public static int compileShader(int type, String source) throws AppTheme {
        int glCreateShader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(glCreateShader, source);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        if (iArr[0] == 0) {
            throw new AppTheme("shader");
        }
        return glCreateShader;
    }
}
