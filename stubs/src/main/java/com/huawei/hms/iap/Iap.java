/* Stand-in for the Huawei IAP entry point (com.huawei.hms:iap), which is not served. Without
 * Huawei Mobile Services there is no account to ask: the client answers at once that no purchase
 * is owned. */
package com.huawei.hms.iap;

import android.app.Activity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return req -> new DoneTask<>(new OwnedPurchasesResult());
    }

    /** A task that has already succeeded with its result. */
    static final class DoneTask<T> extends Task<T> {
        private final T result;

        DoneTask(T result) {
            this.result = result;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return null;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
            listener.onSuccess(result);
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            return this;
        }
    }
}
