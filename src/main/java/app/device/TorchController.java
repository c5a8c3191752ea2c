/*
 * Lights the rear camera's LED by switching the camera's flash mode between torch and off, after a
 * preview has been started on the given view. The constructor opens the camera and sets ready only
 * when torch mode is supported. setTorch needs the camera still open, so it must be called before
 * release; release does nothing on a second call.
 */
package app.device;

import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Drives the camera LED through the flash mode. The preview runs on the given view, which some
 * devices need before the torch lights.
 */
public class TorchController {

    public boolean ready;
    private Camera camera;

    public TorchController(SurfaceView view) throws IOException {
        camera = Camera.open();
        if (isAvailable()) {
            camera.setPreviewDisplay(view.getHolder());
            camera.startPreview();
            ready = true;
        }
    }

    /**
     * Returns false when Camera.open returned null, when the camera reports no flash modes at all
     * (a null list), or when none of the reported modes is torch.
     */
    public boolean isAvailable() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void setTorch(boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void disableTorch() {
        setTorch(false);
    }

    public void release() {
        ready = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

}
