package app.ar;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvovex.changchunjiazhihui.home.ui.ScanActivity;

import camera.preview.CameraController;
import camera.preview.CameraHandler;

/**
 * The AR mode of the scan screen. The AR engine is not part of the app: the page shows the
 * camera's preview through the app's CameraController. While interceptBack is set (the page is
 * full screen), back returns to the scan screen's bars instead of closing it.
 */
public class ArFragment extends Fragment implements TextureView.SurfaceTextureListener {

    public boolean interceptBack;
    public CameraController cameraController = new CameraController();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextureView preview = new TextureView(inflater.getContext());
        preview.setSurfaceTextureListener(this);
        return preview;
    }

    public void handleBack() {
        interceptBack = false;
        ((ScanActivity) getActivity()).arFullScreen(false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        cameraController.startPreview(surface, null);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CameraHandler.getInstance().close();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
