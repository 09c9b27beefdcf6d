// Stand-in for the Huawei HMS JosApps update client. There is no AppGallery on the host, so a check
// answers through the callback that no update is available.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode;

public class AppUpdateClient {
    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent intent = new Intent();
        intent.putExtra(UpdateKey.STATUS, UpdateStatusCode.NO_UPGRADE_INFO);
        callback.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, java.io.Serializable info, boolean forceUpdate) {
    }
}
