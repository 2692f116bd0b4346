package pathshape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.MainActivity;
import com.braintreepayments.api.PostalAddress;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import app.navigation.MainDestination;

import org.json.JSONObject;

/**
 * R8 merged several library classes into this one: material's CornerTreatment/EdgeTreatment base
 * (ArcSegment is CutCornerTreatment, CornerSegment MarkerEdgeTreatment), the Cardinal 3-D Secure
 * step-up launcher, Braintree's postal address parser, zxing's Aztec writer and a few Firebase and
 * Gson lambdas. The app uses it only as a Dagger module type (new CheckoutHelper()). Interfaces of
 * libraries that are not on the class path, or whose R8 signatures differ, are left off.
 */
public class CheckoutHelper implements SuccessContinuation {

    // Opaque state counters; their parity steers some of the branches below
    public static int counterA = 0;
    public static int counterB = 1;
    public static boolean finishing = false;

    public void drawSegment(PathBuilder pathBuilder, float finder, float module) {
        throw null;
    }

    public void drawCorner(float finder, float module, float alignment, PathBuilder pathBuilder) {
        pathBuilder.lineTo(finder, 0);
    }

    public boolean isCornerSegment() {
        return this instanceof CornerSegment;
    }

    // Cardinal Commerce's step-up launcher: its StepUpData, UiCustomization and challenge
    // activities belong to the Cardinal SDK, which is not on the class path (and the app never
    // starts a challenge itself; Braintree's 3-D Secure client does).
    public static void launchStepUp(Context context, Object stepUpData, Object uiCustomization) {
        throw new UnsupportedOperationException("the step-up challenge screens are private to the Cardinal SDK");
    }

    public static void sendFinishBroadcast() {
        int mixed = counterA + 7;
        counterB = mixed % 128;

        // "finish_activity" is sent only when launchStepUp has stored a context; finishing is set
        // first so that routeStepUp stops launching.
        if (mixed % 2 != 0) {
            if (contextRef != null) {
                Intent intent = new Intent("finish_activity");
                finishing = true;
                ((Context) contextRef.get()).sendBroadcast(intent);
                counterB = (counterA + 11) % 128;
            }

            int next = counterA + 35;
            counterB = next % 128;

            if (next % 2 != 0) {
                return;
            }
            throw null;
        }

        throw null;
    }

    public static WeakReference contextRef;

    /**
     * Braintree's PostalAddressParser.fromJson (and its Json.optString helper) are package-private
     * in the served SDK; the app never parses addresses itself.
     */
    public static PostalAddress parseAddress(JSONObject json) {
        throw new UnsupportedOperationException("PostalAddressParser is private to Braintree");
    }

    /**
     * Nothing is launched while finishing is set. An L of "Y" or "N", in any case, closes the
     * step-up screen by broadcast instead; L must be non-null.
     */
    public static void routeStepUp(Object stepUpData, Context context, Object uiCustomization) {
        throw new UnsupportedOperationException("the step-up routing is private to the Cardinal SDK");
    }

    public static final CheckoutHelper primary = new CheckoutHelper();
    public static final CheckoutHelper secondary = new CheckoutHelper();
    public static final int[] providerAttrs = {R.attr.provider};
    public static final int[] iconTextAttrs = {R.attr.icon, R.attr.text};
    public static final int[] itemAttrs = {R.attr.item_icon, R.attr.item_show_arrow, R.attr.item_subTitle, R.attr.item_title,
            R.attr.item_title_color, R.attr.item_title_style, R.attr.preview_item_subTitle};

    // A library's single-thread executor factory; its thread factory is private to its SDK.
    public Object e() {
        throw new UnsupportedOperationException("the executor's thread factory is private to its SDK");
    }

    // zxing's AztecWriter.encode, with the width and height R8 dropped.
    public BitMatrix g(String str, BarcodeFormat format, Map map) {
        BarcodeFormat actualFormat = BarcodeFormat.QR_CODE;
        Charset charset = StandardCharsets.ISO_8859_1;
        // An unsupported charset name, or a non-numeric error-correction or layer hint, throws
        // here before the exception below; map must be non-null.
        if (map.containsKey(EncodeHintType.CHARACTER_SET)) {
            charset = Charset.forName(map.get(EncodeHintType.CHARACTER_SET).toString());
        }
        if (map.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            Integer.parseInt(map.get(EncodeHintType.ERROR_CORRECTION).toString());
        }
        if (map.containsKey(EncodeHintType.AZTEC_LAYERS)) {
            Integer.parseInt(map.get(EncodeHintType.AZTEC_LAYERS).toString());
        }
        throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(actualFormat)));
    }

    @Override
    public Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        // A bundle holding "google.messenger" resolves to null; any other bundle, or null,
        // resolves unchanged.
        return bundle != null && bundle.containsKey("google.messenger") ? Tasks.forResult(null) : Tasks.forResult(bundle);
    }

    public Object i() {
        return new TreeMap();
    }

    public void f() {
    }

    public int b(int i) {
        return i;
    }

    public void finishWithResult(Activity activity) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", true));
        activity.finish();
        // This must follow finish() so that the animation applies to this exit.
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom);
    }

    public void openMainScreen(Activity activity) {
        // The casts select the Parcelable and String putExtra overloads; a bare null would be
        // ambiguous and not compile.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra("DESTINATION", MainDestination.Destination.DEFAULT)
                .putExtra("ACTION", MainDestination.Action.FORCE_SHOW_DISCOVER)
                .putExtra("FILTER", (Parcelable) null)
                .putExtra("TOKEN", (String) null)
        );
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
        // This runs after startActivity, so MainActivity is already started before this task's
        // activities with the same affinity are closed.
        activity.finishAffinity();
    }
}
