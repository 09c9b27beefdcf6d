/* Stand-in for the Huawei IAP entry point (com.huawei.hms:iap), which is not served. Without
 * Huawei Mobile Services there is no account to ask: the client answers at once that no purchase
 * is owned, and the environment check and purchase intents fail with ORDER_HWID_NOT_LOGIN, whose
 * resolution (IapStandInActivity) signs nobody in. Nothing is ever paid. */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.account.AccountAuthManager.FailedTask;
import com.huawei.hms.support.api.client.Status;

public final class Iap {
    private Iap() {
    }

    /** OrderStatusCode.ORDER_HWID_NOT_LOGIN: no Huawei ID is signed in. */
    static final int ORDER_HWID_NOT_LOGIN = 60050;

    public static IapClient getIapClient(Activity activity) {
        return new IapClient() {
            @Override
            public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
                return new DoneTask<>(new OwnedPurchasesResult());
            }

            @Override
            public Task<IsEnvReadyResult> isEnvReady() {
                return new FailedTask<>(notSignedIn(activity));
            }

            @Override
            public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
                return new FailedTask<>(notSignedIn(activity));
            }

            @Override
            public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
                return new PurchaseResultInfo(data.getIntExtra("returnCode", -1),
                        data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"),
                        data.getStringExtra("errMsg"));
            }
        };
    }

    private static IapApiException notSignedIn(Activity activity) {
        Intent signIn = new Intent(activity, IapStandInActivity.class);
        return new IapApiException(new Status(ORDER_HWID_NOT_LOGIN, "not signed in", signIn));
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
