/*
 * Static helpers, each of which either builds one builder or parameter object from the Android ad
 * services, measurement, topics or job APIs, or passes a styleable attribute save on to a
 * RecyclerView or ViewPager2. No state is kept and the helpers can be called in any order. Each
 * helper with a body returns or forwards the result of its single call, so every builder returned
 * is new.
 */
package androidx.tracing;

import android.adservices.common.AdData;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static AdData.Builder m() {
        return new AdData.Builder();
    }

    public static CustomAudience.Builder m_2() {
        return new CustomAudience.Builder();
    }

    public static LeaveCustomAudienceRequest.Builder m_3() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder m_4() {
        return new TrustedBiddingData.Builder();
    }

    public static DeletionRequest.Builder m_5() {
        return new DeletionRequest.Builder();
    }

    /**
     * Java tells overloads apart only by their parameter types, so this Uri-only m takes the plain
     * name and the Uri-only trigger variant further down has to use m_6.
     */
    public static WebSourceParams.Builder m(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    /**
     * The list and Uri go to the builder unchanged and in this order, so any check on their
     * contents happens in the platform builder.
     */
    public static WebSourceRegistrationRequest.Builder m(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }

    public static WebTriggerParams.Builder m_6(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }

    public static WebTriggerRegistrationRequest.Builder m_7(List list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }

    public static GetTopicsRequest.Builder m_8() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * The int is passed straight through as the flags argument of the trigger URI, with the Uri in
     * first position.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static void m_9() {
    }

    /**
     * The overload runs on the static type of the first argument, RecyclerView here or ViewPager2
     * below, and all six further arguments are forwarded unchanged.
     */
    public static void m(RecyclerView recyclerView, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        recyclerView.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static void m$3() {
    }

    public static void m$4() {
    }
}
