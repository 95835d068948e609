// Stand-in for the Crashlytics Answers SDK: a login event.
package com.crashlytics.android.answers;

public class LoginEvent {
    @Override
    public String toString() {
        return "LoginEvent";
    }
}
