/* Stand-in for the Huawei HMF tasks listeners (com.huawei.hmf:tasks), which are not served. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
