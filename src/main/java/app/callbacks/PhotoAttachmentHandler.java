/*
 * Holds two objects whose meaning depends on the interface method called: an activity and its
 * content view when applying system-bar insets, two listeners to forward an event to, a call UUID
 * and an attachment list when turning a photo into JSON, or a context and list passed on to l1_2.a
 * on success. Every method casts both fields, so the constructor arguments must match the
 * interface this instance will be called through.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import bo.app.l1_2;

import com.app.tgtg.R;
import com.facebook.FacebookException;

import ig.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import wa.c0;

import callbacks.BaseActivity;

public final class PhotoAttachmentHandler implements td.e_2, kj.b_2, jb.d_2.a_2, gh.a_2.a_3 {
    public final Object context;
    public final Object list;

    @Override // kj.b_2
    public final void accept(Object obj) {
        BaseActivity activity = (BaseActivity) this.context;
        View content = (View) this.list;
        BaseActivity.SystemBarInsets insets = (BaseActivity.SystemBarInsets) obj;
        y3.a_2.f(activity, "this$0");
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The top inset is added to the current padding, not set, so each call grows it again;
            // a toolbar with top padding 8 and an inset of 24 ends at 32.
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + insets.top, toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom());
        }
        // Without a toolbar the content view takes the top inset itself
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + (toolbar == null ? insets.top : 0),
                content.getPaddingRight(), content.getPaddingBottom() + insets.bottom);
    }

    @Override // gh.a_2.a_3
    public final void c(gh.b_2 event) {
        int ignored = q_2.c;
        ((gh.a_2.a_3) this.context).c(event);
        ((gh.a_2.a_3) this.list).c(event);
    }

    @Override // jb.d_2.a_2
    public final JSONObject d(kb.m_2 photo) {
        UUID uuid = (UUID) this.context;
        ArrayList arrayList = (ArrayList) this.list;
        y3.a_2.f(uuid, "$callId");
        y3.a_2.f(arrayList, "$attachments");
        y3.a_2.f(photo, "photo");
        Bitmap bitmap = photo.b;
        Uri uri = photo.c;
        // A bitmap is preferred over a URI; with neither, nothing is added to the list and null is
        // returned for this photo.
        c0.a_2 attachment = bitmap != null ? new c0.a_2(uuid, bitmap, null) : uri != null ? new c0.a_2(uuid, null, uri) : null;
        if (attachment == null) {
            return null;
        }
        // The attachment is added before the JSON is built, so it stays in the list even if
        // building the JSON fails.
        arrayList.add(attachment);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("url", attachment.d);
            if (photo.d) {
                jSONObject.put("user_generated", true);
            }
            return jSONObject;
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked as a FacebookException, keeping the cause.
            throw new FacebookException("Unable to attach images", e);
        }
    }

    public PhotoAttachmentHandler(Object context, Object list) {
        this.context = context;
        this.list = list;
    }

    @Override // td.e_2
    public final void onSuccess(Object obj) {
        l1_2.a((Context) this.context, (List) this.list, (Void) obj);
    }
}
