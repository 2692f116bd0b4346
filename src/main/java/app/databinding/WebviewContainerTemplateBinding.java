package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tgtg.R;
import com.app.tgtg.customview.WebView;

/**
 * Views of layout webview_container_template as the store page (app.discover.WebViewFragment)
 * uses them: the toolbar as {@link Header#container} (the fragment hides it), the loading view as
 * progressView, and the app's WebView.
 */
public final class WebviewContainerTemplateBinding {
    /** The toolbar part of the layout. */
    public static final class Header {
        public final View container;

        public Header(View container) {
            this.container = container;
        }
    }

    public final View root;
    public final Header header;
    public final View progressView;
    public final WebView webView;

    public WebviewContainerTemplateBinding(View root, Header header, View progressView, WebView webView) {
        this.root = root;
        this.header = header;
        this.progressView = progressView;
        this.webView = webView;
    }

    public View getRoot() {
        return root;
    }

    public static WebviewContainerTemplateBinding bind(View root) {
        return new WebviewContainerTemplateBinding(root, new Header(root.findViewById(R.id.toolbar)),
                root.findViewById(R.id.loadingAnimation), root.findViewById(R.id.webView));
    }

    public static WebviewContainerTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.webview_container_template, parent, attachToParent));
    }
}
