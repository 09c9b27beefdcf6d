/* Stand-in for HMS Account's AccountAuthManager (HMS is not served). A plain sign-in stand-in: its
 * sign-in Intent opens SignInStandInActivity, which signs nobody in, and every sign-in result parses
 * to a failed task (status 2001, HMS Core not available). */
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    /** HMS Core is not installed (the HMS status code for it). */
    static final int HMS_NOT_AVAILABLE = 2001;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return () -> new Intent(app, SignInStandInActivity.class);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return new FailedTask<>(new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available"));
    }

    /** A task that has completed with [exception]. */
    public static final class FailedTask<T> extends Task<T> {
        private final Exception exception;

        public FailedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public T getResult() {
            throw new IllegalStateException("the task failed", exception);
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            listener.onFailure(exception);
            return this;
        }
    }
}
