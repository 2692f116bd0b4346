package app.onboarding;

import android.util.JsonReader;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;

import utils.AppUtils;

// One class serving several callback interfaces; kind selects the behaviour.
// The first commit's class also implemented obfuscated SDK interfaces (a Material tabs strategy,
// the Firebase report transform and JSON parser, a deferred-value handler and the Facebook SDK's
// feature callback); those SDKs are not on the class path and never receive this class, so their
// methods below refuse. Only apply's email check (kind 3) is the app's own.
public final class FunctionDispatcher implements io.reactivex.rxjava3.functions.Function<Object, Object>
{
    /**
     * Shared instances, one per kind. In apply only kinds 2 and 3 have their own branch, and every
     * other kind encodes a crash report.
     */
    public static final FunctionDispatcher FOUR_INSTANCE;
    public static final FunctionDispatcher ONE_INSTANCE = new FunctionDispatcher(1);
    public static final FunctionDispatcher SIX_INSTANCE = new FunctionDispatcher(6);
    public static final FunctionDispatcher EIGHT_INSTANCE;
    public static final FunctionDispatcher SEVEN_INSTANCE;
    public static final FunctionDispatcher THREE_INSTANCE;
    public static final FunctionDispatcher TWO_INSTANCE;
    
    static
    {
        ZERO_INSTANCE = new FunctionDispatcher(0);;
        TWO_INSTANCE = new FunctionDispatcher(2);;
        THREE_INSTANCE = new FunctionDispatcher(3);;
        FOUR_INSTANCE = new FunctionDispatcher(4);;
        SEVEN_INSTANCE = new FunctionDispatcher(7);;
        EIGHT_INSTANCE = new FunctionDispatcher(8);
    }

    public final int kind;

    public FunctionDispatcher(int kind)
    {
        this.kind = kind;
    }

    public static final FunctionDispatcher ZERO_INSTANCE;

    public final Object apply(Object value)
    {
        switch (this.kind)
        {
            case 2:
                // The first commit called ViewExtensions.fromList here, which no file defines and
                // no caller reaches (no one builds kind 2).
                throw new UnsupportedOperationException("FunctionDispatcher kind 2 has no list conversion");
            case 3:
                String email = (String) value;
                int privacyCode = PrivacyActionActivity.DEFAULT_CODE;
                // Returns the error string resource id for an invalid email, or -1 to mean no
                // error.
                return AppUtils.isInvalidEmail(email) ? Integer.valueOf(R.string.privacy_request_data_error_enter_valid_email)
                        : Integer.valueOf(-1);
            default:
                // Firebase's crash report transform (encodes a report to UTF-8 JSON bytes), private
                // in the SDK: never reached from the app.
                throw new UnsupportedOperationException("Firebase keeps its own report transform");
        }
    }

    /**
     * Parsing ignores kind.
     */
    public final Object parse(JsonReader reader)
    {
        // Firebase's JSON parser entry point, private in the SDK: never reached from the app.
        throw new UnsupportedOperationException("Firebase keeps its own JSON parser");
    }

    public final void handle(Object listener)
    {
    }

    /**
     * Schedules the background task only on success, and not while TrackingFeature is marked as
     * crashing. Exceptions while scheduling are ignored. Other throwables are passed to CrashGuard
     * for TrackingFeature.
     */
    public final void onCompleted(boolean success)
    {
        // The Facebook SDK's feature callback (schedules its tracking task when the feature is
        // enabled), private in the SDK: never reached from the app.
        throw new UnsupportedOperationException("the Facebook SDK keeps its own feature callbacks");
    }
}
