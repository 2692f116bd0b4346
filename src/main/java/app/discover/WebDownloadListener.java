/*
 * Handles downloads started inside WebViewFragment's web view and gates them on write access to
 * external storage. Below API 23, or when the permission is already granted, it calls
 * startDownload at once. Otherwise it stores the request in the fragment's pending fields. It then
 * either shows a custom rationale dialog or requests the permission with code 235, which
 * WebViewFragment.onRequestPermissionsResult matches in order to replay the pending download.
 */
package app.discover;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.tgtg.R;

public final class WebDownloadListener implements DownloadListener {
    /**
     * This fragment supplies the activity and context for checks and dialogs, and also holds the
     * pending download fields.
     */
    public final WebViewFragment fragment;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        int defaultValue = WebViewFragment.DEFAULT_VALUE;

        // Runtime permissions only exist from API 23, so on older releases the install-time grant
        // is enough.
        if (Build.VERSION.SDK_INT < 23) {
            fragment.startDownload(url, contentDisposition, mimetype);
        } else {
            int permissionState = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean granted = permissionState == 0;
            if (granted) {
                fragment.startDownload(url, contentDisposition, mimetype);
            } else {
                // Remember the download so it can be started once the permission is granted.
                fragment.pendingUrl = url;
                fragment.pendingContentDisposition = contentDisposition;
                fragment.pendingMimeType = mimetype;
                // When this is false, the system permission prompt is requested directly instead
                // of showing the explanation dialog first.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (showRationale) {
                    View view;
                    TextView title;
                    TextView content;
                    Button positiveBtn;
                    Button negativeBtn;
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.alert_dialog_gps_promt_to_settings, null);
                    title = (TextView) view.findViewById(R.id.title);
                    content = (TextView) view.findViewById(R.id.content);
                    positiveBtn = (Button) view.findViewById(R.id.btnPositive);
                    negativeBtn = (Button) view.findViewById(R.id.btnNegative);
                    builder.setView(view);
                    Dialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    title.setText(R.string.mystore_download_permission_title);
                    content.setText(R.string.mystore_download_permission_description);
                    // A positive tap dismisses the dialog and opens this app's settings page. This
                    // path does not start the pending download.
                    positiveBtn.setOnClickListener(new ClickAction(this.fragment, dialog, 0));
                    // The negative button only closes the dialog (the first commit reused an SDK lambda that
                    // dismisses the dialog it holds).
                    negativeBtn.setOnClickListener(v -> dialog.dismiss());
                    dialog.show();
                } else {
                    // This code must stay equal to the one checked in
                    // WebViewFragment.onRequestPermissionsResult, or the stored download is never
                    // replayed.
                    fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 235);
                }
            }
        }

    }

    public WebDownloadListener(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
