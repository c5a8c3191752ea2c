// Stand-in for the 2D engine's static access point: the app, graphics, input, files and GL of the
// running backend (AndroidApplication), drawing on an Android Canvas instead of GL.
package app.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.opengl.GLES20;

import graphics.Color;

import java.io.IOException;
import java.io.InputStream;

public class Gdx {

    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL gl;

    public static class Application {
        private final Activity activity;

        public Application(Activity activity) {
            this.activity = activity;
        }

        public void exit() {
            activity.finish();
        }
    }

    public static class Graphics {
        public int width;
        public int height;
        public float deltaTime;
        // the frame being drawn
        public Canvas canvas;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public float getDeltaTime() {
            return deltaTime;
        }
    }

    public static class Input {
        public InputProcessor processor;
        public boolean catchBack;
        public final float[] accelerometer = new float[3];

        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        public void setCatchBackKey(boolean catchBack) {
            this.catchBack = catchBack;
        }

        public float getAccelerometerX() {
            return accelerometer[0];
        }

        public float getAccelerometerY() {
            return accelerometer[1];
        }

        public float getAccelerometerZ() {
            return accelerometer[2];
        }
    }

    public static class Files {
        private final android.content.res.AssetManager assets;

        public Files(android.content.res.AssetManager assets) {
            this.assets = assets;
        }

        // an asset file
        public FileHandle internal(String path) {
            return new FileHandle(assets, path);
        }
    }

    public static class FileHandle {
        public final android.content.res.AssetManager assets;
        public final String path;

        FileHandle(android.content.res.AssetManager assets, String path) {
            this.assets = assets;
            this.path = path;
        }

        public InputStream read() throws IOException {
            // Declares the checked IOException from AssetManager.open, where the engine's
            // FileHandle.read throws an unchecked runtime exception.
            return assets.open(path);
        }
    }

    public static class GL {
        private int clearColor = 0xff000000;
        public float lineWidth = 1f;

        public void glClearColor(float r, float g, float b, float a) {
            // Only records the colour for glClear; nothing reaches a GL context, unlike the real
            // binding.
            clearColor = Color.argb(r, g, b, a);
        }

        public void glClear(int mask) {
            // only the colour buffer has something to clear
            if ((mask & GLES20.GL_COLOR_BUFFER_BIT) != 0 && Gdx.graphics.canvas != null) {
                // Outside a frame the canvas is null and the clear does nothing, where GL would
                // clear the bound framebuffer.
                Gdx.graphics.canvas.drawColor(clearColor, android.graphics.PorterDuff.Mode.SRC);
            }
        }

        public void glLineWidth(float width) {
            // Only stored here; GL would change the width used for drawing lines.
            lineWidth = width;
        }
    }

}
