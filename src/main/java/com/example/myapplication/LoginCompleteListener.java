/*
 * Routes a finished Google Play services task back into LoginActivity, and the action code fixed
 * at construction picks the handler.
 */
package com.example.myapplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginCompleteListener implements OnCompleteListener {
    public final int action;
    public final LoginActivity activity;

    public LoginCompleteListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override
    public final void onComplete(Task task) {
        // Code 0 goes to handleDeviceRegistration and every other value to handleSignInResult, so
        // any new code needs its own case. Both handlers are static and receive the activity
        // explicitly.
        switch (this.action) {
            case 0:
                LoginActivity.handleDeviceRegistration(this.activity, task);
                return;
            default:
                LoginActivity.handleSignInResult(this.activity, task);
                return;
        }
    }
}
