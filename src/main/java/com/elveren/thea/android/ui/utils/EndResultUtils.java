/*
 * Turns a Sendbird direct-call end result into a user-facing message. It picks the string resource
 * for each enum constant and resolves it through the given context, so the text follows that
 * context's resources.
 */
package com.elveren.thea.android.ui.utils;

import android.content.Context;

import com.elveren.thea.android.R;
import com.sendbird.calls.DirectCallEndResult;

public class EndResultUtils {

    /**
     * Resolves the resource matching the result; for example DECLINED returns the
     * calls_end_result_declined text. A null result throws NullPointerException at the switch,
     * because switching on a null enum reference fails in Java.
     */
    public static String getEndResultString(Context context, DirectCallEndResult result) {
        // Starting value that is returned for any enum constant without a case below, so the
        // caller gets an empty message rather than an exception.
        String endResult = "";
        // There is no default branch, so constants added to DirectCallEndResult later fall through
        // to the empty string.
        switch (result) {
            case COMPLETED:
                endResult = context.getString(R.string.calls_end_result_completed);
                break;
            case CANCELED:
                endResult = context.getString(R.string.calls_end_result_canceled);
                break;
            case DECLINED:
                endResult = context.getString(R.string.calls_end_result_declined);
                break;
            case NO_ANSWER:
                endResult = context.getString(R.string.calls_end_result_no_answer);
                break;
            case TIMED_OUT:
                endResult = context.getString(R.string.calls_end_result_timed_out);
                break;
            case DIAL_FAILED:
                endResult = context.getString(R.string.calls_end_result_dial_failed);
                break;
            case ACCEPT_FAILED:
                endResult = context.getString(R.string.calls_end_result_accept_failed);
                break;
            case OTHER_DEVICE_ACCEPTED:
                endResult = context.getString(R.string.calls_end_result_other_device_accepted);
                break;
            case CONNECTION_LOST:
                endResult = context.getString(R.string.calls_end_result_connection_lost);
                break;
            case UNKNOWN:
                endResult = context.getString(R.string.calls_end_result_unknown);
                break;
        }

        // Never null when result is non-null, since each branch assigns the string that getString
        // returned.
        return endResult;
    }
}
