package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import bo.app.l1_2;

import com.app.tgtg.R;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.internal.NativeAppCallAttachmentStore;
import com.facebook.share.internal.OpenGraphJSONUtility;
import com.facebook.share.model.SharePhoto;
import com.google.android.gms.tasks.OnSuccessListener;

import insets.InsetsObserver;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import callbacks.BaseActivity;

/**
 * The two fields hold different types depending on which interface method is used. Each method
 * casts them itself, so a mismatched pair fails with ClassCastException.
 */
// td.e = gms OnSuccessListener, kj.b = Rx Consumer, jb.d.a = Facebook's PhotoJSONProcessor.
public final class PhotoAttachmentHandler implements OnSuccessListener, Consumer, OpenGraphJSONUtility.PhotoJSONProcessor {
    public final Object context;
    public final Object list;

    @Override // Consumer
    public final void accept(Object obj) {
        BaseActivity activity = (BaseActivity) this.context;
        View content = (View) this.list;
        InsetsObserver.Margins insets = (InsetsObserver.Margins) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Adds to the existing padding, so applying the insets twice doubles the offset.
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + insets.top, toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom());
        }
        // Without a toolbar the content view takes the top inset itself
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + (toolbar == null ? insets.top : 0),
                content.getPaddingRight(), content.getPaddingBottom() + insets.bottom);
    }

    // gh.a.a: a library's internal listener pair that forwards one event to both (its own
    // lambda, not public in any served library); the app never builds this class for it.
    public final void c(Object event) {
        throw new UnsupportedOperationException("library-internal event forwarding");
    }

    @Override // PhotoJSONProcessor
    public final JSONObject toJSONObject(SharePhoto photo) {
        UUID uuid = (UUID) this.context;
        ArrayList arrayList = (ArrayList) this.list;
        Intrinsics.checkNotNullParameter(uuid, "$callId");
        Intrinsics.checkNotNullParameter(arrayList, "$attachments");
        Intrinsics.checkNotNullParameter(photo, "photo");
        Bitmap bitmap = photo.getBitmap();
        Uri uri = photo.getImageUrl();
        // A bitmap takes precedence over a URI. With neither, nothing is added to the attachments.
        NativeAppCallAttachmentStore.Attachment attachment = bitmap != null ? NativeAppCallAttachmentStore.createAttachment(uuid, bitmap) : uri != null ? NativeAppCallAttachmentStore.createAttachment(uuid, uri) : null;
        if (attachment == null) {
            return null;
        }
        // Recorded before the JSON is built, so the attachment stays in the list even if building
        // the JSON throws.
        arrayList.add(attachment);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("url", attachment.getAttachmentUrl());
            // The key is omitted rather than written as false.
            if (photo.getUserGenerated()) {
                jSONObject.put("user_generated", true);
            }
            return jSONObject;
        } catch (JSONException e) {
            // The checked JSONException is rethrown wrapped in FacebookException.
            throw new FacebookException("Unable to attach images", e);
        }
    }

    public PhotoAttachmentHandler(Object context, Object list) {
        this.context = context;
        this.list = list;
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        l1_2.a((Context) this.context, (List) this.list, (Void) obj);
    }
}
