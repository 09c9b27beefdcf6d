// Stand-in for the Huawei update SDK's intent keys (HMS JosApps); the real SDK is not served.
package com.huawei.updatesdk.service.otaupdate;

public final class UpdateKey {
    public static final String STATUS = "status";
    public static final String INFO = "updatesdk_update_info";
    public static final String FAIL_CODE = "failcause";
    public static final String MUST_UPDATE = "compulsoryUpdateCancel";

    private UpdateKey() {
    }
}
