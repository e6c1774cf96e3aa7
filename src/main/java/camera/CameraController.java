package camera;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.scanner.BaseScannerFragment;

import java.util.concurrent.Executor;

/**
 * The scanner's camera: a preview into the fragment's PreviewView and an image analysis whose
 * frames go to the analyzer set by the presenter. When the fragment's view starts, the view is
 * told once that the camera is ready. Binding to camera hardware needs CameraX's lifecycle
 * provider, which is not on the class path here; frames reach the app only through the analyzer.
 */
public class CameraController implements DefaultLifecycleObserver {

    private final BaseScannerFragment view;

    private final Preview preview;

    private final ImageAnalysis imageAnalysis;

    private final Executor executor;

    private final Lifecycle lifecycle;

    private ImageAnalysis.Analyzer analyzer;

    private boolean ready;

    public CameraController(Context context, BaseScannerFragment view, Preview.SurfaceProvider surfaceProvider) {
        this.view = view;
        this.executor = ContextCompat.getMainExecutor(context);
        this.preview = new Preview.Builder().build();
        this.preview.setSurfaceProvider(surfaceProvider);
        this.imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        this.lifecycle = view.getViewLifecycleOwner().getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (!ready) {
            ready = true;
            view.onCameraReady();
        }
    }

    public void setAnalyzer(ImageAnalysis.Analyzer analyzer) {
        this.analyzer = analyzer;
        imageAnalysis.setAnalyzer(executor, analyzer);
    }

    public void unbind() {
        analyzer = null;
        imageAnalysis.clearAnalyzer();
    }

    public void pause() {
        analyzer = null;
        imageAnalysis.clearAnalyzer();
    }

    public void release() {
        unbind();
        preview.setSurfaceProvider(null);
        lifecycle.removeObserver(this);
    }
}
