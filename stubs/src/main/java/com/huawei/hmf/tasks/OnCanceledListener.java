/* Stand-in for the Huawei HMF tasks listeners (com.huawei.hmf:tasks), which are not served. */
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
