/*
 * Drives a camera2 device through a small state machine held in mState. openCamera() checks the
 * permission and starts a background HandlerThread. Once the TextureView surface exists, it
 * chooses sizes and opens the device, whose callback then builds the preview session. takePic()
 * moves mState from preview through focus lock and AE precapture, and mCaptureCallback advances it
 * on each partial or complete result until captureStillPicture() fires. Device, session, capture
 * and image callbacks all run on mBackgroundHandler. mFacing and mFlashMode survive closeCamera()
 * and are applied again to each new session and request.
 */
package com.nortetia.jianyanyuan.activity.tools.watermark_camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.nortetia.jianyanyuan.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 水印相机的 camera2 封装
 * Shows the camera preview on an AutoFitTextureView and takes JPEG stills through an ImageReader.
 * takePic() focuses, runs the flash metering when needed, captures, and then leaves the preview
 * frozen on the shot: OnCameraListener.saveImage() hands over the JPEG Image and then
 * takePictureSuccess() reports the shot. unlockFocus() starts the live preview again. Both
 * callbacks run on the camera's background thread. The Image stays open until the next shot or
 * closeCamera(). Flash cycles auto -> on -> off, the same order as the screen's icon.
 */
public class CameraHelper {

    /**
     * Capture states. PREVIEW is idle and is the only state that accepts takePic(). WAITING_LOCK
     * waits for autofocus, WAITING_PRECAPTURE waits for AE metering to begin, and
     * WAITING_NON_PRECAPTURE waits for it to end. PICTURE_TAKEN blocks further shots until
     * unlockFocus() or a new session returns to PREVIEW.
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_WAITING_LOCK = 1;
    private static final int STATE_WAITING_PRECAPTURE = 2;
    private static final int STATE_WAITING_NON_PRECAPTURE = 3;
    private static final int STATE_PICTURE_TAKEN = 4;

    // Same numbers as the screen's mflashMode: 1 auto, 2 on, 0 off.
    private static final int FLASH_OFF = 0;
    private static final int FLASH_AUTO = 1;
    private static final int FLASH_ON = 2;

    /**
     * Caps the preview stream size when chooseOptimalSize() filters candidates; its last fallback,
     * choices[0], is not checked against these caps.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;
    // Frames to wait for focus or metering before shooting anyway (fixed-focus lenses never lock).
    private static final int MAX_WAIT_FRAMES = 30;

    private final Activity mActivity;
    private final AutoFitTextureView mTextureView;
    private OnCameraListener mOnCameraListener;

    /**
     * Kept across closeCamera(). exchangeCamera() flips it, and findCamera() turns it into a
     * camera id on each open.
     */
    private int mFacing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Starts at auto. switchFlashMode() cycles it, and setFlash() turns it into request keys.
     */
    private int mFlashMode = FLASH_AUTO;
    /**
     * Set only at the end of a successful setUpCameraOutputs().
     */
    private String mCameraId;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    /**
     * The single preview request builder. takePic(), unlockFocus() and runPrecaptureSequence() set
     * a trigger key on it, build a one-off request, then reset the trigger to IDLE. That way later
     * builds, such as the repeating preview rebuilt in unlockFocus(), do not carry the trigger
     * again.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private ImageReader mImageReader;
    private Image mLastImage;
    /**
     * Null until the first setUpCameraOutputs(); configureTransform() does nothing while it is
     * null.
     */
    private Size mPreviewSize;
    /**
     * Falls back to 90 when the camera does not report its sensor orientation.
     */
    private int mSensorOrientation;
    private boolean mFlashSupported;
    /**
     * True only when continuous-picture autofocus is offered. Without it, takePic() skips the
     * focus lock and goes straight to AE precapture.
     */
    private boolean mAutoFocusSupported;
    private int mState = STATE_PREVIEW;
    /**
     * Counts results seen in the current waiting state. It is reset on entering each wait, and
     * once it passes MAX_WAIT_FRAMES the state machine moves on regardless.
     */
    private int mWaitFrames;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    /**
     * One permit. It is taken before manager.openCamera() and given back by whichever
     * StateCallback method fires, or at once if that call throws. closeCamera() holds it while
     * releasing resources, so it waits for an open that is still pending.
     */
    private final Semaphore mCameraOpenCloseLock = new Semaphore(1);
    /**
     * True between openCamera() and closeCamera(), so a repeated openCamera() does nothing.
     */
    private boolean mOpened;
    /**
     * Guards the permission prompt. mRequesting blocks a second prompt while one is showing;
     * mPermissionDenied is set on refusal and never cleared in this class.
     */
    private boolean mRequesting;
    private boolean mPermissionDenied;

    public CameraHelper(Activity activity, AutoFitTextureView textureView) {
        mActivity = activity;
        mTextureView = textureView;
        // The listener is installed right away, so a surface that appears after openCamera() still
        // triggers the open.
        mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
    }

    /**
     * With no listener set, the JPEG is still acquired and held in mLastImage, but nothing is
     * notified.
     */
    public void setOnCameraListener(OnCameraListener onCameraListener) {
        mOnCameraListener = onCameraListener;
    }

    /**
     * 打开相机
     * Asks for the camera permission first when it is missing (once; a refusal is remembered).
     * The camera opens as soon as the TextureView has its surface.
     */
    public void openCamera() {
        // Without the permission, this returns after at most starting one request. The grant
        // callback calls openCamera() again, which then passes this check.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (!mRequesting && !mPermissionDenied) {
                mRequesting = true;
                PermissionsUtil.requestPermission(mActivity, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        mRequesting = false;
                        openCamera();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        mRequesting = false;
                        mPermissionDenied = true;
                        ToastUtil.showShort(mActivity, "您拒绝了访问摄像头");
                    }
                }, Manifest.permission.CAMERA);
            }
            return;
        }
        // mOpened records the request even when the surface is not ready yet.
        if (mOpened) {
            return;
        }
        mOpened = true;
        // The handler thread must exist before openCamera(width, height), because the ImageReader
        // listener and the device callbacks are bound to mBackgroundHandler.
        startBackgroundThread();
        // If the surface is not available yet, onSurfaceTextureAvailable completes the open later.
        if (mTextureView.isAvailable()) {
            openCamera(mTextureView.getWidth(), mTextureView.getHeight());
        }
    }

    /**
     * 关闭相机
     * Releases the session, the camera and the ImageReader (which also invalidates the last
     * Image), then stops the background thread.
     */
    public void closeCamera() {
        // Cleared first so that onSurfaceTextureAvailable will not reopen the camera after this
        // call.
        mOpened = false;
        try {
            // Blocks until a pending open has reported back through mStateCallback, so the device
            // is not closed in the middle of opening.
            mCameraOpenCloseLock.acquire();
            if (mCaptureSession != null) {
                mCaptureSession.close();
                mCaptureSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
                mLastImage = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mCameraOpenCloseLock.release();
        }
        // Stopped outside the lock. Afterwards mBackgroundHandler is null until the next
        // openCamera().
        stopBackgroundThread();
    }

    /**
     * 拍照
     * Ignored while the camera is not ready or a shot is already under way.
     */
    public void takePic() {
        if (mCaptureSession == null || mState != STATE_PREVIEW) {
            return;
        }
        // Starts the timeout count for whichever wait comes next.
        mWaitFrames = 0;
        try {
            if (mAutoFocusSupported) {
                // With autofocus, one request carries the AF trigger, and mCaptureCallback watches
                // for the lock in STATE_WAITING_LOCK.
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                // The state is set before capture() so that the first result is judged as a focus
                // wait.
                mState = STATE_WAITING_LOCK;
                mCaptureSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            } else {
                // Without autofocus, the focus step is skipped and AE metering starts directly.
                runPrecaptureSequence();
            }
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
            // On failure, drops back to PREVIEW so the next tap can try again.
            mState = STATE_PREVIEW;
        }
    }

    /**
     * 解除对焦，恢复预览
     */
    public void unlockFocus() {
        if (mCaptureSession == null) {
            return;
        }
        try {
            if (mAutoFocusSupported) {
                // Cancelling the AF trigger releases the lock taken for the shot before continuous
                // autofocus resumes in the repeating request.
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                mCaptureSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            }
            // Outside PREVIEW, switchFlashMode() only stores the mode, so a mode chosen during a
            // shot takes effect here.
            setFlash(mPreviewRequestBuilder);
            // Set before the repeating request so that its results fall to the default case and
            // are ignored.
            mState = STATE_PREVIEW;
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换前后摄像头
     */
    public void exchangeCamera() {
        // Targets the opposite facing. A device with only one facing keeps the current camera and
        // shows a toast.
        int facing = mFacing == CameraCharacteristics.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        if (findCamera(facing) == null) {
            ToastUtil.showShort(mActivity, "没有可切换的摄像头");
            return;
        }
        mFacing = facing;
        // When the camera is closed, only the facing changes and the next openCamera() uses it.
        // When it is open, a full close and reopen binds the other camera.
        if (mOpened) {
            closeCamera();
            openCamera();
        }
    }

    /**
     * 切换闪光灯：自动 -> 开 -> 关 -> 自动
     */
    public void switchFlashMode() {
        if (mFlashMode == FLASH_AUTO) {
            mFlashMode = FLASH_ON;
        } else if (mFlashMode == FLASH_ON) {
            mFlashMode = FLASH_OFF;
        } else {
            mFlashMode = FLASH_AUTO;
        }
        // During a shot the new mode is only stored; unlockFocus() applies it.
        if (mCaptureSession != null && mState == STATE_PREVIEW) {
            try {
                setFlash(mPreviewRequestBuilder);
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // Opens only when openCamera() was requested and no device exists, which covers a
            // surface that arrived after that call.
            if (mOpened && mCameraDevice == null) {
                openCamera(width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            // Recomputes the preview matrix for the new view size.
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // Released first in every branch so that closeCamera() and later opens are not
            // blocked.
            mCameraOpenCloseLock.release();
            mCameraDevice = cameraDevice;
            // The session can only be built now that the device exists.
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            mCameraOpenCloseLock.release();
            // The device is closed and dropped, but mOpened stays true, so a later
            // onSurfaceTextureAvailable can open it again.
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            mCameraOpenCloseLock.release();
            cameraDevice.close();
            mCameraDevice = null;
            showToast("相机打开失败");
        }
    };

    /**
     * Each JPEG is handed over open; the one before it is closed here, so at most two are held.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = reader -> {
        Image image;
        try {
            // acquireNextImage() throws when the reader's two images are already held.
            image = reader.acquireNextImage();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        if (image == null) {
            return;
        }
        if (mLastImage != null) {
            mLastImage.close();
        }
        mLastImage = image;
        if (mOnCameraListener != null) {
            mOnCameraListener.saveImage(image);
            // Reported only now: the JPEG often arrives after the capture has completed, and the
            // screen saves on its next tap.
            mOnCameraListener.takePictureSuccess();
        }
    };

    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {

        // Advances mState from each result. It runs for both partial and full results, so a wait
        // can end on whichever arrives first. Because of short-circuit evaluation, ++mWaitFrames
        // runs only when the earlier conditions fail, so the count grows only while still waiting.
        private void process(CaptureResult result) {
            switch (mState) {
                case STATE_WAITING_LOCK: {
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    // Focus is done when AF reports a locked state, reports nothing, or the frame
                    // limit passes. For example, on a lens that never locks, the count starts at 0
                    // and the 31st result in this state ends the wait.
                    if (afState == null
                            || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                            || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                            || ++mWaitFrames > MAX_WAIT_FRAMES) {
                        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        // If exposure has already converged, metering is skipped and the still is
                        // taken at once. Otherwise runPrecaptureSequence() starts metering and
                        // resets the count.
                        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            // Set before captureStillPicture() so that later results fall to the
                            // default case and no second still is fired.
                            mState = STATE_PICTURE_TAKEN;
                            captureStillPicture();
                        } else {
                            runPrecaptureSequence();
                        }
                    }
                    break;
                }
                case STATE_WAITING_PRECAPTURE: {
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Waits until AE shows that metering has begun or is not needed (precapture,
                    // flash required or converged). It then resets the count for the next wait.
                    if (aeState == null
                            || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                            || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED
                            || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                            || ++mWaitFrames > MAX_WAIT_FRAMES) {
                        mWaitFrames = 0;
                        mState = STATE_WAITING_NON_PRECAPTURE;
                    }
                    break;
                }
                case STATE_WAITING_NON_PRECAPTURE: {
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Shoots once AE has left the precapture state, or when the frame limit
                    // passes.
                    if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                            || ++mWaitFrames > MAX_WAIT_FRAMES) {
                        mState = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            process(result);
        }
    };

    /**
     * Order matters here. Outputs and mPreviewSize must be set before configureTransform() uses
     * them, and the lock is taken before manager.openCamera() so that the StateCallback's release
     * balances it.
     */
    private void openCamera(int width, int height) {
        if (!setUpCameraOutputs(width, height)) {
            return;
        }
        configureTransform(width, height);
        CameraManager manager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Waits up to 2.5 seconds for an earlier open or close to finish.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                showToast("相机打开超时");
                return;
            }
            manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            // The StateCallback never fires when openCamera() throws, so the permit is returned
            // here.
            mCameraOpenCloseLock.release();
            showToast("相机打开失败");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first id whose LENS_FACING matches, or null when none matches or the query
     * fails.
     */
    private String findCamera(int facing) {
        CameraManager manager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the camera with the current facing, the largest JPEG size for stills and a preview
     * size of the same shape, and sizes the TextureView to it.
     */
    private boolean setUpCameraOutputs(int width, int height) {
        CameraManager manager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = findCamera(mFacing);
            if (cameraId == null) {
                showToast("未找到可用的摄像头");
                return false;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                showToast("未找到可用的摄像头");
                return false;
            }
            // Stills use the largest JPEG size by area, and its shape drives the preview choice
            // below.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new CompareSizesByArea());
            // A maximum of two images matches holding mLastImage plus one new capture.
            mImageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);

            Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            mSensorOrientation = sensorOrientation == null ? 90 : sensorOrientation;
            int displayRotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
            boolean swappedDimensions;
            // Dimensions are swapped when the sensor and the display differ by 90 degrees. For
            // example, a portrait display (ROTATION_0) with a 90-degree sensor swaps, so a
            // 1080×1920 view is matched as 1920×1080.
            if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) {
                swappedDimensions = mSensorOrientation == 90 || mSensorOrientation == 270;
            } else {
                swappedDimensions = mSensorOrientation == 0 || mSensorOrientation == 180;
            }
            Point displaySize = new Point();
            mActivity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            int rotatedWidth = swappedDimensions ? height : width;
            int rotatedHeight = swappedDimensions ? width : height;
            // The limits come from the display side that matches the preview's orientation, capped
            // at 1920 by 1080.
            int maxWidth = Math.min(swappedDimensions ? displaySize.y : displaySize.x, MAX_PREVIEW_WIDTH);
            int maxHeight = Math.min(swappedDimensions ? displaySize.x : displaySize.y, MAX_PREVIEW_HEIGHT);
            mPreviewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class),
                    rotatedWidth, rotatedHeight, maxWidth, maxHeight, largest);
            if (swappedDimensions) {
                // The view gets the preview ratio in display orientation: when swapped, a
                // 1920×1080 preview becomes 1080:1920.
                mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
            } else {
                mTextureView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            }

            Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            mFlashSupported = flash != null && flash;
            // Only continuous-picture autofocus counts as support; any other AF mode leaves
            // takePic() without a focus step.
            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            mAutoFocusSupported = false;
            if (afModes != null) {
                for (int mode : afModes) {
                    if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                        mAutoFocusSupported = true;
                    }
                }
            }
            mCameraId = cameraId;
            return true;
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
            showToast("相机打开失败");
            return false;
        }
    }

    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The surface or the device may have gone away in the meantime; the session is then
            // not built.
            if (texture == null || mCameraDevice == null || mImageReader == null) {
                return;
            }
            // The texture buffer is set to the chosen preview size, which is the size
            // configureTransform() assumes.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            Surface surface = new Surface(texture);
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(surface);
            // Both outputs are declared up front: the preview surface for the repeating request
            // and the ImageReader surface for stills.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // The device may have closed before configuration finished, in which
                            // case the session is not kept.
                            if (mCameraDevice == null) {
                                return;
                            }
                            mCaptureSession = session;
                            try {
                                if (mAutoFocusSupported) {
                                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                }
                                // Flash and AE mode are set on every new session, so the mode
                                // survives a camera switch.
                                setFlash(mPreviewRequestBuilder);
                                mState = STATE_PREVIEW;
                                session.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            showToast("相机预览失败");
                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts AE metering with a one-off trigger and resets the count. mCaptureCallback then
     * follows it through WAITING_PRECAPTURE and WAITING_NON_PRECAPTURE.
     */
    private void runPrecaptureSequence() {
        try {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            mState = STATE_WAITING_PRECAPTURE;
            mWaitFrames = 0;
            mCaptureSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
            mState = STATE_PREVIEW;
        }
    }

    /**
     * Stops the live preview, so the screen keeps showing the shot until unlockFocus().
     */
    private void captureStillPicture() {
        if (mCameraDevice == null || mCaptureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the ImageReader is targeted, so the still goes to the JPEG reader and not to
            // the preview.
            captureBuilder.addTarget(mImageReader.getSurface());
            if (mAutoFocusSupported) {
                captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }
            setFlash(captureBuilder);
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation());
            // The repeating preview is stopped and in-flight requests are dropped before the still
            // is issued; nothing here restarts the preview.
            mCaptureSession.stopRepeating();
            mCaptureSession.abortCaptures();
            // No capture callback is passed; the JPEG's arrival in mOnImageAvailableListener
            // reports the result.
            mCaptureSession.capture(captureBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
            mState = STATE_PREVIEW;
        }
    }

    /**
     * Without a flash unit, plain auto-exposure is used whatever mFlashMode is. Otherwise auto
     * maps to ON_AUTO_FLASH and on maps to ON_ALWAYS_FLASH. Off maps to plain AE together with
     * FLASH_MODE_OFF.
     */
    private void setFlash(CaptureRequest.Builder builder) {
        if (!mFlashSupported) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            return;
        }
        if (mFlashMode == FLASH_AUTO) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        } else if (mFlashMode == FLASH_ON) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
    }

    /**
     * JPEG rotation so the picture stands upright as the screen is held; the front camera turns
     * the other way.
     */
    private int getJpegOrientation() {
        // For example, a back camera with a 90-degree sensor at ROTATION_0 gives deviceOrientation
        // 0 and a result of 90. At ROTATION_90 it gives deviceOrientation 270 and (90+270+360)%360
        // = 0. A front camera with a 270-degree sensor at ROTATION_90 gives -270 and
        // (270-270+360)%360 = 0.
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation * 90;
        int deviceOrientation = (360 - degrees) % 360;
        if (mFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            deviceOrientation = -deviceOrientation;
        }
        return (mSensorOrientation + deviceOrientation + 360) % 360;
    }

    /**
     * Rotates the preview to the screen when the activity is in landscape.
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        if (mPreviewSize == null) {
            return;
        }
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The preview's width and height are swapped here because the preview size is given in
        // sensor orientation.
        RectF bufferRect = new RectF(0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // In landscape, the view is mapped onto the buffer, scaled up to cover, then rotated by
        // 90*(rotation-2): -90 for ROTATION_90 and +90 for ROTATION_270.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger ratio makes the preview cover the whole view, cropping what extends past
            // it.
            float scale = Math.max((float) viewHeight / mPreviewSize.getHeight(),
                    (float) viewWidth / mPreviewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (rotation == Surface.ROTATION_180) {
            // Upside down needs only a 180-degree turn; ROTATION_0 keeps the identity matrix.
            matrix.postRotate(180, centerX, centerY);
        }
        mTextureView.setTransform(matrix);
    }

    /**
     * The smallest size of the JPEG's shape that still covers the view, or else the largest one
     * that fits the limits; the first offered size when none has that shape.
     */
    private static Size chooseOptimalSize(Size[] choices, int viewWidth, int viewHeight,
                                          int maxWidth, int maxHeight, Size aspectRatio) {
        // Only sizes within the limits and with the JPEG's exact shape count, and the shape check
        // uses integer math. For example, with a 4000×3000 JPEG, 1440×1080 passes because
        // 1440*3000/4000 = 1080, while 1920×1080 does not.
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option : choices) {
            if (option.getWidth() <= maxWidth && option.getHeight() <= maxHeight
                    && option.getHeight() == option.getWidth() * h / w) {
                if (option.getWidth() >= viewWidth && option.getHeight() >= viewHeight) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new CompareSizesByArea());
        } else {
            return choices[0];
        }
    }

    private void startBackgroundThread() {
        // Does nothing while a thread already exists.
        if (mBackgroundThread == null) {
            mBackgroundThread = new HandlerThread("CameraBackground");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            // quitSafely() lets already-due messages run, and join() waits for the thread to end
            // before the handler is dropped.
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mBackgroundThread = null;
            mBackgroundHandler = null;
        }
    }

    private void showToast(String text) {
        // Toasts are posted to the UI thread because most callers here run on the camera thread.
        mActivity.runOnUiThread(() -> ToastUtil.showShort(mActivity, text));
    }

    static class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // Areas are multiplied as long to avoid int overflow, and signum reduces the
            // difference to -1, 0 or 1. For example, 4000×3000 against 1920×1080 gives 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }

    public interface OnCameraListener {
        /**
         * The still was captured and its JPEG handed to saveImage; called on the camera thread.
         */
        void takePictureSuccess();

        /**
         * The captured JPEG; called on the camera thread. It stays valid until the next shot or
         * closeCamera().
         */
        void saveImage(Image image);
    }
}
