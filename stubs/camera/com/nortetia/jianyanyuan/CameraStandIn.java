// Stand-in for the phone's camera, written for this project (a device cannot be had here): Robolectric's camera2
// shadows completed with captures and frames; see the class comment.
package com.nortetia.jianyanyuan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.TotalCaptureResultBuilder;

/**
 * Stand-in for the camera device, on top of Robolectric's camera2 shadows (which open cameras and
 * configure sessions but never complete a capture nor fill an ImageReader). install() registers a
 * back and a front camera with JPEG and preview sizes; showPreview() gives the TextureView the
 * surface the display would. Each capture then completes with focus locked and exposure converged,
 * and each target surface but the preview's receives a frame: an ImageReader's image holds the JPEG
 * in {@link #still}. Use with @Config(shadows = {CameraStandIn.Session.class, CameraStandIn.Frame.class,
 * ShadowImageReader.class}); the last keeps the ImageReader on Java surfaces under NATIVE graphics too.
 */
public final class CameraStandIn {

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    /** The JPEG every still carries. */
    private static volatile byte[] still;
    /** Id of the camera whose preview runs, or null. */
    public static volatile String previewing;

    private CameraStandIn() {
    }

    public static void install(Context context) {
        CameraManager manager = context.getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT));
        Bitmap photo = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(90, 120, 150));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        still = jpeg.toByteArray();
        previewing = null;
    }

    private static CameraCharacteristics characteristics(int facing) {
        int blob = 0x21; // HAL_PIXEL_FORMAT_BLOB (JPEG)
        int preview = 0x22; // HAL_PIXEL_FORMAT_IMPLEMENTATION_DEFINED (SurfaceTexture)
        StreamConfiguration[] configs = {
                new StreamConfiguration(blob, WIDTH, HEIGHT, false),
                new StreamConfiguration(preview, WIDTH, HEIGHT, false)};
        StreamConfigurationDuration[] durations = {
                new StreamConfigurationDuration(blob, WIDTH, HEIGHT, 33_333_333L),
                new StreamConfigurationDuration(preview, WIDTH, HEIGHT, 33_333_333L)};
        StreamConfigurationMap map = new StreamConfigurationMap(configs, durations, durations,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false);
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK);
        s.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                new int[]{CaptureRequest.CONTROL_AF_MODE_OFF, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE});
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
        return c;
    }

    /** What the display does once the TextureView is on screen: it gets its SurfaceTexture. */
    public static void showPreview(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(false);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {

        @RealObject
        private CameraCaptureSession session;
        private final Set<Surface> preview = new HashSet<>();

        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                          Handler handler) {
            previewing = session.getDevice().getId();
            preview.addAll(request.getTargets());
            return 1;
        }

        @Override
        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            handler.post(() -> {
                for (Surface surface : request.getTargets()) {
                    // the preview's surface needs no frame (under NATIVE graphics it has none to lock)
                    if (!preview.contains(surface)) {
                        surface.unlockCanvasAndPost(surface.lockCanvas(null));
                    }
                }
                if (callback != null) {
                    callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder()
                            .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                            .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
                            .build());
                }
            });
            return 1;
        }

        @Implementation
        protected void stopRepeating() {
            previewing = null;
        }

        @Implementation
        protected void abortCaptures() {
        }
    }

    /** An ImageReader's image: one plane holding the still JPEG, as camera JPEGs come. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {

        private Image.Plane[] planes;

        @Implementation
        protected Image.Plane[] getPlanes() {
            if (planes == null) {
                ByteBuffer buffer = ByteBuffer.wrap(still.clone());
                planes = new Image.Plane[]{new Image.Plane() {
                    @Override
                    public int getRowStride() {
                        return 0;
                    }

                    @Override
                    public int getPixelStride() {
                        return 0;
                    }

                    @Override
                    public ByteBuffer getBuffer() {
                        return buffer;
                    }
                }};
            }
            return planes.clone();
        }

        @Override
        @Implementation
        protected int getFormat() {
            return ImageFormat.JPEG;
        }
    }
}
