/*
 * Bundles unrelated helpers: path callbacks that shape subclasses override, a step-up launcher
 * that maps a two-digit UI type to an activity, a JSON-to-PostalAddress parser for two field
 * layouts, a hint-reading Aztec encode entry, a Bundle continuation and two activity navigation
 * helpers. The static methods rewrite counterA and counterB modulo 128 at each step, so their
 * values carry from one call to the next. routeStepUp reads the finishing flag and calls
 * launchStepUp or sendFinishBroadcast; launchStepUp stores the application context in contextRef,
 * which sendFinishBroadcast needs before it can broadcast.
 */
package pathshape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.MainActivity;
import com.braintreepayments.api.PostalAddress;
import com.solretix.a.setImeActionLabel;
import com.solretix.a.ChallengeActivity;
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

import app.http.d1_2;
import app.http.p_2;

/**
 * R8 merged several library classes into this one: material's CornerTreatment/EdgeTreatment base
 * (ArcSegment is CutCornerTreatment, CornerSegment MarkerEdgeTreatment), the Cardinal 3-D Secure
 * step-up launcher (its screens and step-up data are stand-ins in stubs/), Braintree's postal
 * address parser, zxing's Aztec writer and a few Firebase and
 * Gson lambdas. The app uses it only as a Dagger module type (new CheckoutHelper()). Interfaces of
 * libraries that are not on the class path, or whose R8 signatures differ, are left off.
 */
public class CheckoutHelper implements SuccessContinuation {

    // Opaque state counters; their parity steers some of the branches below
    public static int counterA = 0;
    /**
     * Seeded differently from counterA's 0, which fixes the first parities; e.g. a first
     * routeStepUp computes 1 + 55 = 56, even, so it goes on to check the flags.
     */
    public static int counterB = 1;
    /**
     * Set only when sendFinishBroadcast sends its broadcast; once true, routeStepUp no longer
     * launches or finishes and only updates counterA.
     */
    public static boolean finishing = false;

    /**
     * The base version throws a NullPointerException; ArcSegment overrides it to draw its cut
     * corner.
     */
    public void drawSegment(PathBuilder pathBuilder, float finder, float module) {
        throw null;
    }

    /**
     * The default edge is a straight line to (finder, 0); CornerSegment overrides it to insert a
     * pointed marker.
     */
    public void drawCorner(float finder, float module, float alignment, PathBuilder pathBuilder) {
        pathBuilder.lineTo(finder, 0);
    }

    public boolean isCornerSegment() {
        return this instanceof CornerSegment;
    }

    /**
     * Picks a screen from stepUpData.d, builds an Intent for the matching activity, attaches the
     * step-up data and UI customization as extras and starts it through the stored context.
     */
    public static void launchStepUp(Context context, d1_2 stepUpData, ga.e_2 uiCustomization) {
        // Only the application context is held, and weakly, so the caller's activity is not
        // retained; sendFinishBroadcast reuses this reference later.
        contextRef = new WeakReference(context.getApplicationContext());
        Intent intent;
        String uiType = stepUpData.d;
        // Stays -1 for any code outside "01" to "05", which leads to no Intent at all.
        int screen = -1;

        // The hash narrows the case and equals confirms it, since other strings can share a hash;
        // e.g. "01" hashes to 48 * 31 + 49 = 1537.
        switch (uiType.hashCode()) {
            case 1537:
                if (uiType.equals("01")) {
                    counterB = (counterA + 51) % 128;
                    counterA = (counterB + 89) % 128;
                    screen = 3;
                }
                break;
            case 1538:
                if (uiType.equals("02")) {
                    counterB = (counterA + 91) % 128;
                    screen = 1;
                }
                break;
            case 1539:
                if (uiType.equals("03")) {
                    int previousB = counterB;
                    counterA = (previousB + 7) % 128;
                    counterA = (previousB + 21) % 128;
                    screen = 2;
                }
                break;
            case 1540:
                if (uiType.equals("04")) {
                    int previousA = counterA;
                    int mixed = previousA + 13;
                    counterB = mixed % 128;
                    // Parity of counterA + 13 chooses between two screens; e.g. counterA 0 gives
                    // 13, odd, so screen 4.
                    if (mixed % 2 != 0) {
                        screen = 4;
                    } else {
                        screen = 2;
                    }
                    counterB = (previousA + 41) % 128;
                }
                break;
            case 1541:
                if (uiType.equals("05")) {
                    int previousB = counterB;
                    counterA = (previousB + 21) % 128;
                    counterA = (previousB + 49) % 128;
                    screen = 0;
                }
                break;
        }

        // Screen 0 ("05") opens setImeActionLabel, screens 1 to 4 open ChallengeActivity,
        // and -1 opens nothing.
        if (screen != 0) {
            if (screen != 1 && screen != 2 && screen != 3 && screen != 4) {
                intent = null;
            } else {
                intent = new Intent(context.getApplicationContext(), ChallengeActivity.class);
                counterB = (counterA + 125) % 128;
            }
        } else {
            intent = new Intent(context.getApplicationContext(), setImeActionLabel.class);
            counterA = (counterB + 69) % 128;
        }

        if (intent != null) {
            int mixed = counterB + 93;
            counterA = mixed % 128;

            // Both branches attach the same extras and flags and start the activity; on the odd
            // branch the method then throws, so the final counterB update is not reached.
            if (mixed % 2 != 0) {
                intent.putExtra("StepUpData", stepUpData);
                intent.putExtra("UiCustomization", uiCustomization);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, required when starting from the application
                // context rather than an activity, and 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(268435456).addFlags(67108864);
                ((Context) contextRef.get()).startActivity(intent);
                throw null;
            }

            intent.putExtra("StepUpData", stepUpData);
            intent.putExtra("UiCustomization", uiCustomization);
            intent.addFlags(268435456).addFlags(67108864);
            ((Context) contextRef.get()).startActivity(intent);
        }
        counterB = (counterA + 77) % 128;
    }

    /**
     * The broadcast goes out only when counterA + 7 is odd and contextRef is set; e.g. counterA 0
     * gives 7, odd, while an even sum makes the method throw.
     */
    public static void sendFinishBroadcast() {
        int mixed = counterA + 7;
        counterB = mixed % 128;

        if (mixed % 2 != 0) {
            // contextRef stays null until launchStepUp has run, in which case nothing is sent but
            // the counters still advance.
            if (contextRef != null) {
                Intent intent = new Intent("finish_activity");
                finishing = true;
                ((Context) contextRef.get()).sendBroadcast(intent);
                counterB = (counterA + 11) % 128;
            }

            int next = counterA + 35;
            counterB = next % 128;

            // Returns normally only when counterA + 35 is odd; otherwise it throws after the
            // broadcast.
            if (next % 2 != 0) {
                return;
            }
            throw null;
        }

        throw null;
    }

    public static WeakReference contextRef;

    /**
     * Null input yields an empty PostalAddress; otherwise street1, street2 and country are read
     * first, with line1, line2 and countryCode as fallbacks, each lookup passing null as its
     * default.
     */
    public static PostalAddress parseAddress(JSONObject json) {
        if (json == null) {
            return new PostalAddress();
        }
        String street = cg.a_2.D(json, "street1", null);
        String extended = cg.a_2.D(json, "street2", null);
        String country = cg.a_2.D(json, "country", null);
        if (street == null) {
            street = cg.a_2.D(json, "line1", null);
        }
        if (extended == null) {
            extended = cg.a_2.D(json, "line2", null);
        }
        if (country == null) {
            country = cg.a_2.D(json, "countryCode", null);
        }
        // Alternative layout: a "name" field with numbered address lines
        if (street == null && cg.a_2.D(json, "name", null) != null) {
            PostalAddress address = new PostalAddress();
            address.setRecipientName(cg.a_2.D(json, "name", ""));
            address.setPhoneNumber(cg.a_2.D(json, "phoneNumber", ""));
            address.setStreetAddress(cg.a_2.D(json, "address1", ""));
            // address2 to address5 are joined with newlines and trimmed, so only outer blank lines
            // drop; e.g. "A", "B", "", "" gives "A\nB", while "A", "", "C", "" gives "A\n\nC".
            address.setExtendedAddress(new StringBuilder().append(cg.a_2.D(json, "address2", "")).append("\n").append(cg.a_2.D(json, "address3", "")).append("\n").append(cg.a_2.D(json, "address4", "")).append("\n").append(cg.a_2.D(json, "address5", "")).toString().trim());
            address.setLocality(cg.a_2.D(json, "locality", ""));
            address.setRegion(cg.a_2.D(json, "administrativeArea", ""));
            address.setCountryCodeAlpha2(cg.a_2.D(json, "countryCode", ""));
            address.setPostalCode(cg.a_2.D(json, "postalCode", ""));
            address.setSortingCode(cg.a_2.D(json, "sortingCode", ""));
            return address;
        }
        // In the default layout city and state fill locality and region, and no phone number or
        // sorting code is set.
        PostalAddress address = new PostalAddress();
        address.setRecipientName(cg.a_2.D(json, "recipientName", null));
        address.setStreetAddress(street);
        address.setExtendedAddress(extended);
        address.setLocality(cg.a_2.D(json, "city", null));
        address.setRegion(cg.a_2.D(json, "state", null));
        address.setPostalCode(cg.a_2.D(json, "postalCode", null));
        address.setCountryCodeAlpha2(country);
        return address;
    }

    /**
     * Routes by the flags L and f in stepUpData: an L of "Y" or "N" leads to the finish broadcast,
     * otherwise f must be "N" for a launch, and counter parity gates each step.
     */
    public static void routeStepUp(d1_2 stepUpData, Context context, ga.e_2 uiCustomization) {
        int start = counterB;
        int mixed = start + 55;
        counterA = mixed % 128;

        // An odd sum throws at once; e.g. counterB 1 gives 56, even, so the flags are checked.
        if (mixed % 2 == 0) {
            if (!finishing) {
                if (!stepUpData.L.equalsIgnoreCase("Y")) {
                    counterA = (counterB + 85) % 128;

                    if (!stepUpData.L.equalsIgnoreCase("N")) {

                        // Comparisons ignore case; any f other than "N" makes the method throw
                        // without launching.
                        if (!stepUpData.f.equalsIgnoreCase("N")) {
                            throw null;
                        }

                        int next = counterB + 97;
                        counterA = next % 128;

                        // Both parities launch; only the even one advances counterB and returns
                        // normally.
                        if (next % 2 == 0) {
                            launchStepUp(context, stepUpData, uiCustomization);
                            counterB = (counterA + 1) % 128;
                            return;
                        }
                        launchStepUp(context, stepUpData, uiCustomization);
                        throw null;
                    }
                }
                sendFinishBroadcast();
                p_2.a();
                throw null;
            }

            // Already finishing: nothing is launched, and start + 101 decides between returning
            // and throwing; e.g. start 1 gives 102, even, so it returns.
            int next = start + 101;
            counterA = next % 128;

            if (next % 2 == 0) {
                return;
            }

            throw null;
        }

        throw null;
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
        // The format argument is not read; actualFormat is fixed to QR_CODE, so after reading the
        // hints the method always throws IllegalArgumentException.
        BarcodeFormat actualFormat = BarcodeFormat.QR_CODE;
        Charset charset = StandardCharsets.ISO_8859_1;
        if (map.containsKey(EncodeHintType.CHARACTER_SET)) {
            charset = Charset.forName(map.get(EncodeHintType.CHARACTER_SET).toString());
        }
        if (map.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            // The parsed number is discarded; a non-numeric hint throws NumberFormatException
            // here, and an unknown charset name fails in Charset.forName above.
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
        // A bundle with the "google.messenger" key turns into a null result; any other bundle, or
        // null, is passed on as is.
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

    /**
     * Reports RESULT_OK with a refresh flag to the caller; overridePendingTransition follows
     * finish so the exit animation applies to this finish.
     */
    public void finishWithResult(Activity activity) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", true));
        activity.finish();
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom);
    }

    public void openMainScreen(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra("DESTINATION", MainDestination.Destination.DEFAULT)
                .putExtra("ACTION", MainDestination.Action.FORCE_SHOW_DISCOVER)
                .putExtra("FILTER", (Parcelable) null)
                .putExtra("TOKEN", (String) null)
        );
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
        // finishAffinity, called after startActivity, closes this activity and the ones below it
        // that share its affinity.
        activity.finishAffinity();
    }
}
