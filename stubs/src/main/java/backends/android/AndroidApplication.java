// Stand-in for the 2D engine's Android backend: an Activity whose render view the game draws into
// with an Android Canvas (no GL), one frame per Choreographer callback on the main looper while
// resumed. Touches, keys and the accelerometer go to the engine's input.
package backends.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.core.Game;
import app.core.Gdx;
import app.core.InputProcessor;

public class AndroidApplication extends Activity {

    /**
     * Never assigned in this stub and stays null, while the engine's backend creates a Handler
     * when it initializes.
     */
    protected Handler handler;

    private Game game;
    private RenderView view;
    private boolean created;
    private boolean resumed;
    private boolean started;
    private SensorManager sensors;
    private SensorEventListener accelerometer;

    public View initializeForView(Game game, AndroidApplicationConfiguration config) {
        this.game = game;
        Gdx.app = new Gdx.Application(this);
        Gdx.graphics = new Gdx.Graphics();
        Gdx.input = new Gdx.Input();
        Gdx.files = new Gdx.Files(getAssets());
        Gdx.gl = new Gdx.GL();
        if (config.useAccelerometer) {
            sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                accelerometer = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        System.arraycopy(event.values, 0, Gdx.input.accelerometer, 0, 3);
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    }
                };
                // Registered once and kept until onDestroy, even while paused; the engine's
                // backend unregisters sensors on pause and registers them again on resume.
                sensors.registerListener(accelerometer, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        view = new RenderView(this);
        return view;
    }

    public Game getGame() {
        return game;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (started) {
            game.resume();
        }
        started = true;
        if (view != null) {
            view.scheduleFrame();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        if (game != null) {
            game.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (game != null) {
            game.dispose();
        }
        if (accelerometer != null) {
            sensors.unregisterListener(accelerometer);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InputProcessor processor = keyProcessor(keyCode);
        if (processor == null) {
            return super.onKeyDown(keyCode, event);
        }
        processor.keyDown(keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        InputProcessor processor = keyProcessor(keyCode);
        if (processor == null) {
            return super.onKeyUp(keyCode, event);
        }
        processor.keyUp(keyCode);
        return true;
    }

    // back reaches the game only once a screen catches it
    private InputProcessor keyProcessor(int keyCode) {
        if (Gdx.input == null || (keyCode == KeyEvent.KEYCODE_BACK && !Gdx.input.catchBack)) {
            return null;
        }
        return Gdx.input.processor;
    }

    private class RenderView extends View implements Choreographer.FrameCallback {

        private Bitmap frame;
        private Canvas frameCanvas;
        private long lastFrameNanos;
        private boolean framePosted;

        RenderView(Context context) {
            super(context);
        }

        void scheduleFrame() {
            if (created && resumed && !framePosted) {
                framePosted = true;
                Choreographer.getInstance().postFrameCallback(this);
            }
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            if (width == 0 || height == 0) {
                return;
            }
            Gdx.graphics.width = width;
            Gdx.graphics.height = height;
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frameCanvas = new Canvas(frame);
            if (!created) {
                created = true;
                game.create();
            }
            game.resize(width, height);
            scheduleFrame();
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            framePosted = false;
            if (!resumed || isFinishing()) {
                return;
            }
            Gdx.graphics.deltaTime = lastFrameNanos == 0 ? 0f : (frameTimeNanos - lastFrameNanos) / 1e9f;
            lastFrameNanos = frameTimeNanos;
            Gdx.graphics.canvas = frameCanvas;
            game.render();
            Gdx.graphics.canvas = null;
            invalidate();
            scheduleFrame();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (frame != null) {
                canvas.drawBitmap(frame, 0f, 0f, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            InputProcessor processor = Gdx.input.processor;
            if (processor == null) {
                return true;
            }
            int index = event.getActionIndex();
            int x = (int) event.getX(index);
            int y = (int) event.getY(index);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.touchDown(x, y, event.getPointerId(index), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    processor.touchUp(x, y, event.getPointerId(index), 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

}
