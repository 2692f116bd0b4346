/*
 * Shows one web page in a WebView, with the URL passed in through newInstance's arguments.
 * onCreateView inflates the binding, loads the URL, records the load time and installs a
 * WebDownloadListener. When hosted by MainActivity, it also pads the view for the status bar and
 * bottom navigation and subscribes to the activity's event stream. Downloads are queued with
 * DownloadManager into the public Downloads directory. When storage permission is missing, the
 * pending fields hold the request until onRequestPermissionsResult replays it. onResume reloads
 * stale pages.
 */
package app.discover;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import analytics.Analytics;
import analytics.AnalyticsScreen;
import app.callbacks2.FragmentEventConsumer;
import app.databinding.WebviewContainerTemplateBinding;
import utils.AppUtils;
import app.navigation.MainDestination;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.MainActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.TimeUnit;

public class WebViewFragment extends BaseFragment {

    public WebviewContainerTemplateBinding binding;
    /**
     * Filled from the MY_STORE_URL argument in onCreateView.
     */
    public String url;
    /**
     * Wall-clock milliseconds of the last load or reload; onResume measures staleness from this
     * value.
     */
    public long lastLoadTime;

    public static final int DEFAULT_VALUE = 0;

    /**
     * An empty string means no download is waiting; startDownload given an empty URL only logs.
     */
    public String pendingUrl = "";
    public String pendingContentDisposition = "";
    public String pendingMimeType = "";

    /** The insets subscription of the current view; disposed with the view. */
    private Disposable eventSubscription;

    /**
     * This key must match the one read back in onCreateView.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("MY_STORE_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToParent set to false, because the fragment manager adds the
        // returned root itself.
        binding = WebviewContainerTemplateBinding.inflate(inflater, container, false);
        binding.header.container.setVisibility(View.GONE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        if (getArguments() != null && getArguments().getString("MY_STORE_URL") != null) {
            url = getArguments().getString("MY_STORE_URL");
        }

        binding.progressView.setVisibility(View.GONE);

        binding.webView.setProgressView(binding.progressView);
        binding.webView.loadUrl(url);
        lastLoadTime = System.currentTimeMillis();

        binding.webView.setDownloadListener(new WebDownloadListener(this));

        if (getActivity() instanceof MainActivity) {

            // Looks up the platform status bar height. getIdentifier returns 0 when the resource
            // is not found, which leaves the top inset at 0.
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0;
            final MainActivity mainActivity = (MainActivity) getActivity();

            AppUtils.applyBottomInset(binding.webView, mainActivity.getMainView().getBottomNavViewHeight());
            AppUtils.applyTopInset(binding.webView, statusBarHeight);
            // The subscription is also given to the activity's disposables, and it is disposed in
            // onDestroyView, so it ends with this view even while the activity lives on.
            eventSubscription = mainActivity.eventObservable().subscribe(new FragmentEventConsumer(
                    this,
                    4
            ));
            mainActivity.addDisposable(eventSubscription);
        }

        Analytics.INSTANCE.track(AnalyticsScreen.SCREEN_MYSTORE);

        return binding.getRoot();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 235 is the request code used by WebDownloadListener.
        if (requestCode == 235) {
            // A cancelled request arrives with an empty grantResults array. Both a cancel and a
            // denial leave the pending fields untouched.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(pendingUrl, pendingContentDisposition, pendingMimeType);
                // Cleared after the download is enqueued, so a later result cannot enqueue it a
                // second time.
                pendingUrl = "";
                pendingContentDisposition = "";
                pendingMimeType = "";
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventSubscription != null) eventSubscription.dispose();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload the page when it has been shown for more than ten minutes.
        if (System.currentTimeMillis() - lastLoadTime > TimeUnit.MINUTES.toMillis(10)) {
            binding.webView.reload();
            lastLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so the web view is given the activity that currently hosts the
        // fragment.
        binding.webView.setActivity(getActivity());
    }


    public final void startDownload(String url, String contentDisposition, String mimeType) {
        // A null or empty URL is only logged; no toast is shown and nothing is enqueued.
        if (android.text.TextUtils.isEmpty(url)) {
            Log.d("FragmentWebview", "downloadFile:" +
                    " \nDownloadUrl -> " + url +
                    "\nContentDiposition -> " + contentDisposition +
                    "\nMimeType -> " + mimeType);
        } else {
            Toast.makeText(getActivity(), R.string.mystore_download_toast, Toast.LENGTH_SHORT).show();
            String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.replace("blob:", "")));
            String cookie = CookieManager.getInstance().getCookie(url);
            // Forwards the web view's cookies for this URL, so the download request carries the
            // same session as the page.
            request.addRequestHeader("Cookie", cookie);
            String getFilename = URLUtil.guessFileName(url, contentDisposition, mimeType);
            // The MIME type is re-derived from the guessed file name's extension, replacing the
            // type the page reported; for example, report.pdf gives application/pdf.
            request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(getFilename)));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saved under the guessed file name in the public Downloads directory, and the system
            // notification remains after the download completes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        }
    }

    @Override
    public final MainDestination.Destination getDestination() {
        return MainDestination.Destination.MY_STORE;
    }
}
