/*
 * Implements several single-method callback interfaces in one class, and the integer kind chooses
 * the behaviour. Shared instances for kinds 0 to 4 and 6 to 8 are created once when the class
 * loads. apply turns kind 2 into a list conversion and kind 3 into an email check, and encodes any
 * other kind as UTF-8 JSON bytes of a crash report. parse delegates to JsonParsing for every kind,
 * and onCompleted schedules a background task only when given true.
 */
package app.onboarding;

import android.util.JsonReader;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;

import crashguard.CrashGuard;

import deferred.DeferredValue;
import deferred.ValueProvider;

import extensions.ViewExtensions;

import features.FeatureCallback;

import functions.ObjectFunction;

import java.nio.charset.Charset;
import java.util.List;

import jsonparse.JsonParsing;

import report.CrashReport;

import reportjson.ReportJsonTransform;

import sdk.SdkConfig;

import tasks.BackgroundTasks;

import tracking.TrackingFeature;

import transforms.Transforms;

import utils.AppUtils;

// One class serving several callback interfaces; kind selects the behaviour.
public final class FunctionDispatcher implements com.google.android.material.tabs.c_2.b_2, ObjectFunction, Transforms.Mapping, DeferredValue.Handler, JsonParsing.ObjectParser, FeatureCallback
{
    public static final FunctionDispatcher FOUR_INSTANCE;
    public static final FunctionDispatcher ONE_INSTANCE = new FunctionDispatcher(1);
    public static final FunctionDispatcher SIX_INSTANCE = new FunctionDispatcher(6);
    public static final FunctionDispatcher EIGHT_INSTANCE;
    public static final FunctionDispatcher SEVEN_INSTANCE;
    public static final FunctionDispatcher THREE_INSTANCE;
    public static final FunctionDispatcher TWO_INSTANCE;
    
    /**
     * Assigns the remaining shared instances; ONE_INSTANCE and SIX_INSTANCE are set by their field
     * initializers.
     */
    static
    {
        ZERO_INSTANCE = new FunctionDispatcher(0);;
        TWO_INSTANCE = new FunctionDispatcher(2);;
        THREE_INSTANCE = new FunctionDispatcher(3);;
        FOUR_INSTANCE = new FunctionDispatcher(4);;
        SEVEN_INSTANCE = new FunctionDispatcher(7);;
        EIGHT_INSTANCE = new FunctionDispatcher(8);
    }

    /**
     * Read only by apply; parse, handle and onCompleted behave the same for every kind.
     */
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
                return ViewExtensions.fromList((List) value);
            // Kind 3 validates an email. An invalid address yields the string resource id of the
            // error message, and a valid one yields -1, meaning no error.
            case 3:
                String email = (String) value;
                int privacyCode = PrivacyActionActivity.DEFAULT_CODE;
                return AppUtils.isInvalidEmail(email) ? Integer.valueOf(R.string.privacy_request_data_error_enter_valid_email)
                        : Integer.valueOf(-1);
            // Every kind other than 2 and 3 lands here and expects a CrashReport, which is encoded
            // to JSON text and then to UTF-8 bytes.
            default:
                CrashReport report = (CrashReport) value;
                return ReportJsonTransform.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
        }
    }

    public final Object parse(JsonReader reader)
    {
        return JsonParsing.parse(reader);
    }

    public final void handle(ValueProvider listener)
    {
    }

    /**
     * Does nothing when given false. When given true it first stops if CrashGuard marks
     * TrackingFeature as crashing; otherwise it submits the shared background task to the SDK
     * executor. Any Throwable that is not an Exception is passed to CrashGuard, tagged with
     * TrackingFeature.
     */
    public final void onCompleted(boolean success)
    {
        if (success)
        {
            TrackingFeature feature = TrackingFeature.INSTANCE;
            if (CrashGuard.isCrashing(TrackingFeature.class))
            {
                return;
            }

            try
            {
                SdkConfig sdk = SdkConfig.INSTANCE;
                SdkConfig.getExecutor().execute(BackgroundTasks.task);
                return;
            }
            catch (Exception exception)
            {
                return;
            }
            catch (Throwable throwable)
            {
                CrashGuard.handleThrowable(throwable, TrackingFeature.class);
                return;
            }
        }
    }
}
