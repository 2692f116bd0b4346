/*
 * Abstract data-binding base for a screen holding a WebView, a loading view and a retry button.
 * The constructor takes them as button, loading view, web view and stores each in a public final
 * field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class WebViewBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;
    public final Button retryButton;
    public final TGTGLoadingView webLoadingView;
    public final WebView webView;

    public WebViewBinding(Object obj, View view, Button button, TGTGLoadingView tGTGLoadingView, WebView webView2) {
        super(obj, view, 0);
        this.retryButton = button;
        this.webLoadingView = tGTGLoadingView;
        this.webView = webView2;
    }
}
