/*
 * Abstract base exposing the scanner screen's camera, scan frame, scan line, header and toggle
 * views as public final fields, plus the bindable view model. ActivityScannerBinding passes the
 * views in from its bindings array and keeps mViewModel current in setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alnomex.app.viewmodel.login.ActivityScannerQRCodeVModel;

public abstract class ScannerBindingBase extends ViewDataBinding {
    @NonNull
    public final io.galvafen.scanner.view.ScanCameraView cameraView;
    @NonNull
    public final FrameLayout flyHeader;
    @NonNull
    public final io.galvafen.scanner.view.ScanLineView lineView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton toggleButton;
    @NonNull
    public final io.galvafen.scanner.view.ScanFrameView scannerView;
    /**
     * Null until setViewModel runs. While it is null, the toggle button has no listener and shows
     * as unselected.
     */
    @Bindable
    protected ActivityScannerQRCodeVModel mViewModel;

    protected ScannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton toggleButton,
        io.galvafen.scanner.view.ScanCameraView cameraView,
        FrameLayout flyHeader,
        io.galvafen.scanner.view.ScanLineView lineView,
        io.galvafen.scanner.view.ScanFrameView scannerView) {
        // The count is the number of observed slots, which is 2 for the scanner screen.
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleButton = toggleButton;
        this.cameraView = cameraView;
        this.flyHeader = flyHeader;
        this.lineView = lineView;
        this.scannerView = scannerView;
    }
}
