/*
 * Describes one camera output surface and the texture transforms that map content onto it. The
 * constructor builds two 4x4 OpenGL matrices, one from the surface config and one from the preview
 * config, and later callers multiply their own matrices by either of them. A separate handshake
 * passes a close request to a consumer: provideSurface records the executor and consumer, and
 * flushPendingRequest posts the request then, or remembers it until a consumer exists. close marks
 * the output closed and completes the surface future. Fields shared between threads are read and
 * written under the lock object.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.CameraInternal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.logging.Logger;

import cameracore.SurfaceOutput;

import androidx.core.util.Consumer;

import androidx.core.util.Preconditions;

import futures.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import strings.StringTable;

import transform.MatrixUtils;

import transform.TransformUtils;

final class SurfaceOutputImpl implements SurfaceOutput {
    private Consumer consumer;
    private Executor executor;
    /**
     * Column-major 4x4 matrix built from the preview config; it stays identity when that config is
     * null.
     */
    private final float[] previewMatrix = new float[16];
    /**
     * Scratch buffer that holds the inverse sensor transform while previewMatrix is being built.
     */
    private final float[] previewTempMatrix = new float[16];
    private final SurfaceOutput.OutputConfig previewOutputConfig;
    private final int targets;
    /**
     * Set synchronously by CallbackToFutureAdapter.getFuture in the constructor, so it is non-null
     * before any other method can call close.
     */
    private CallbackToFutureAdapter.Completer surfaceCompleter;
    private final ListenableFuture surfaceFuture;
    /**
     * Column-major 4x4 matrix built from the surface config; multiplyByDefault uses this one.
     */
    private final float[] surfaceMatrix = new float[16];
    private final float[] surfaceTempMatrix = new float[16];
    private final int format;
    private Matrix transformMatrix;
    /**
     * Guards executor, consumer, pendingRequest and closed; the consumer call itself runs outside
     * it.
     */
    private final Object lock = new Object();
    /**
     * True when a close request came in before provideSurface supplied an executor and consumer.
     */
    private boolean pendingRequest = false;
    private boolean closed = false;

    SurfaceOutputImpl(Surface surface, int targets, int format, Size size, SurfaceOutput.OutputConfig outputConfig, SurfaceOutput.OutputConfig previewOutputConfig, Matrix matrix) {
        this.surface = surface;
        this.targets = targets;
        this.format = format;
        this.size = size;
        this.outputConfig = outputConfig;
        this.previewOutputConfig = previewOutputConfig;
        this.transformMatrix = matrix;
        computeMatrices(this.surfaceMatrix, this.surfaceTempMatrix, outputConfig);
        computeMatrices(this.previewMatrix, this.previewTempMatrix, previewOutputConfig);
        // The value returned by attachCompleter serves only as the future's debug tag; the future
        // completes later, in close.
        this.surfaceFuture = CallbackToFutureAdapter.getFuture(completer -> attachCompleter(completer));
    }

    private Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.surfaceCompleter = completer;
        return StringTable.get(2450);
    }

    private void sendCloseRequest(AtomicReference atomicReference) {
        ((Consumer) atomicReference.get()).accept(SurfaceOutput.Result.of(0, this));
    }

    /**
     * Starts from identity, rotates and mirrors around the texture centre, then maps the crop onto
     * the rotated frame, and finally pre-multiplies by the inverse sensor transform from
     * computeInverseMatrix. A null config leaves the matrix as identity and leaves tempMatrix
     * untouched.
     */
    private static void computeMatrices(float[] matrix, float[] tempMatrix, SurfaceOutput.OutputConfig outputConfig) {
        android.opengl.Matrix.setIdentityM(matrix, 0);
        if (outputConfig == null) {
            return;
        }
        MatrixUtils.translateToCenter(matrix, 0.5f);
        MatrixUtils.rotateAroundPoint(matrix, outputConfig.getRotationDegrees(), 0.5f, 0.5f);
        if (outputConfig.isMirroring()) {
            // Mirroring is a shift by one followed by scaling x by -1, so x maps to 1 - x and the
            // result stays in the 0..1 range.
            android.opengl.Matrix.translateM(matrix, 0, 1.0f, 0.0f, 0.0f);
            android.opengl.Matrix.scaleM(matrix, 0, -1.0f, 1.0f, 1.0f);
        }
        Size rotatedSize = TransformUtils.getRotatedSize(outputConfig.getInputSize(), outputConfig.getRotationDegrees());
        Matrix transform = TransformUtils.getMatrix(TransformUtils.toRectF(outputConfig.getInputSize()), TransformUtils.toRectF(rotatedSize), outputConfig.getRotationDegrees(), outputConfig.isMirroring());
        RectF rectF = new RectF(outputConfig.getCropRect());
        transform.mapRect(rectF);
        // Crop rectangle in normalized texture coordinates, origin at the bottom left
        float cropLeft = rectF.left;
        // Example: for a rotated size of 100x50 and a mapped crop with left 10, top 5, width 80
        // and height 40, offsetX is 0.1, the bottom margin is 50 - 40 - 5 = 5 so offsetY is 0.1,
        // and scaleX and scaleY are both 0.8.
        float offsetX = cropLeft / rotatedSize.getWidth();
        // Uses the gap below the crop rather than rectF.top because texture y runs upward while
        // image rows run downward.
        float bottomMargin = (rotatedSize.getHeight() - rectF.height()) - rectF.top;
        float offsetY = bottomMargin / rotatedSize.getHeight();
        float scaleX = rectF.width() / rotatedSize.getWidth();
        float scaleY = rectF.height() / rotatedSize.getHeight();
        android.opengl.Matrix.translateM(matrix, 0, offsetX, offsetY, 0.0f);
        android.opengl.Matrix.scaleM(matrix, 0, scaleX, scaleY, 1.0f);
        computeInverseMatrix(tempMatrix, outputConfig.getImageInfo());
        // The order matters: the inverse sensor transform is on the left, so it is applied after
        // the crop and rotation.
        android.opengl.Matrix.multiplyMM(matrix, 0, tempMatrix, 0, matrix, 0);
    }

    /**
     * With a null source, only the centring step is inverted; otherwise the sensor rotation is
     * applied, plus mirroring for a front-facing camera, and the whole result is inverted in
     * place.
     */
    private static void computeInverseMatrix(float[] matrix, CameraInternal source) {
        android.opengl.Matrix.setIdentityM(matrix, 0);
        MatrixUtils.translateToCenter(matrix, 0.5f);
        if (source != null) {
            // When a source is given, its getHasTransform() must be non-null or this check fails.
            Preconditions.checkNotNull(source.getHasTransform(), StringTable.get(2451));
            MatrixUtils.rotateAroundPoint(matrix, source.getCameraInfo().getSensorRotationDegrees(), 0.5f, 0.5f);
            if (source.isFrontFacing()) {
                android.opengl.Matrix.translateM(matrix, 0, 1.0f, 0.0f, 0.0f);
                android.opengl.Matrix.scaleM(matrix, 0, -1.0f, 1.0f, 1.0f);
            }
        }
        android.opengl.Matrix.invertM(matrix, 0, matrix, 0);
    }

    /**
     * These three are assigned only in the constructor.
     */
    private final Surface surface;
    private final Size size;
    private final SurfaceOutput.OutputConfig outputConfig;

    @Override // cameracore.SurfaceOutput
    public Size getSize() {
        return this.size;
    }

    // Posts the close request to the consumer, or marks it pending until one is set.
    public void flushPendingRequest() {
        AtomicReference atomicReference = new AtomicReference();
        Executor executor;
        // The consumer and executor are copied out under the lock so that execute runs without
        // holding it; a closed output posts nothing and leaves the pending flag as it was.
        synchronized (this.lock) {
            if (this.executor != null && this.consumer != null) {
                if (!this.closed) {
                    atomicReference.set(this.consumer);
                    executor = this.executor;
                    this.pendingRequest = false;
                } else {
                    executor = null;
                }
            } else {
                // Either the executor or the consumer is still missing, so the request waits for
                // provideSurface, which flushes it.
                this.pendingRequest = true;
                executor = null;
            }
        }
        if (executor != null) {
            try {
                executor.execute(() -> sendCloseRequest(atomicReference));
            } catch (RejectedExecutionException e) {
                // An executor that refuses the task drops the request: it is logged, not rethrown
                // and not re-queued.
                Logger.warn(StringTable.get(2452), "Processor executor closed. Close request not posted.", e);
            }
        }
    }

    @Override // cameracore.SurfaceOutput
    public void close() {
        synchronized (this.lock) {
            if (!this.closed) {
                this.closed = true;
            }
        }
        // Runs on every call, even when the output was already closed, and completes the surface
        // future with a null value.
        this.surfaceCompleter.set(null);
    }

    @Override // cameracore.SurfaceOutput
    public int getFormat() {
        return this.format;
    }

    @Override // cameracore.SurfaceOutput
    public Surface provideSurface(Executor executor, Consumer consumer) {
        // The pending flag is sampled under the lock; the flush runs after the lock is released,
        // because flushPendingRequest takes the same lock itself.
        boolean pending;
        synchronized (this.lock) {
            this.executor = executor;
            this.consumer = consumer;
            pending = this.pendingRequest;
        }
        if (pending) {
            flushPendingRequest();
        }
        return this.surface;
    }

    @Override // cameracore.SurfaceOutput
    public void multiplyByTransform(float[] result, float[] input, boolean useSurfaceMatrix) {
        // Computes result = input × chosen matrix with all three as 16-float column-major arrays;
        // true selects the surface matrix and false the preview matrix.
        android.opengl.Matrix.multiplyMM(result, 0, input, 0, useSurfaceMatrix ? this.surfaceMatrix : this.previewMatrix, 0);
    }

    @Override // cameracore.SurfaceOutput
    public void multiplyByDefault(float[] result, float[] input) {
        multiplyByTransform(result, input, true);
    }

    public ListenableFuture getSurfaceFuture() {
        return this.surfaceFuture;
    }
}
