// Stand-in for timbertreeutils: a Timber tree that writes every log line (Timber has already
// appended the throwable's stack trace to the message) to the Crashlytics log and reports the
// throwable, if any, as an exception.
package net.ypresto.timbertreeutils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsLogExceptionTree extends Timber.Tree {
    private static final String[] PRIORITY_NAMES = { "", "", "V", "D", "I", "W", "E", "A" };

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String level = priority >= Log.VERBOSE && priority <= Log.ASSERT ? PRIORITY_NAMES[priority] : String.valueOf(priority);
        Crashlytics.log(level + "/" + (tag != null ? tag + ": " : "") + message);
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
