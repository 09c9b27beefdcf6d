/*
 * Gets an OUID from an OpenID system service, falling back to an optional delegate IdProvider when
 * that service is missing. versionChecker looks for the service package, and isSupported and getId
 * turn to the delegate only when that check fails and a delegate exists. getId binds to the
 * service through ItemKeyAdapterLazy, whose callback takes the SHA1 of this app's first signing
 * certificate and asks the service for the OUID with the package name and that hash.
 */
package app.identity.heytap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;

import app.identity.IdProvider;
import app.identity.aidl.IOpenID;
import app.identity.task.Task2;

/**
 * 通过 HeyTap OpenID 服务获取 OUID；传入非 null 的外部 IdProvider 时，在服务不可用时改用它获取 id
 */
public final class HeytapIdProvider implements IdProvider {
    /**
     * Optional; when null, results come only from the OpenID service.
     */
    public final IdProvider delegate;
    public HeytapIdProvider(IdProvider delegate) {
        this.delegate = delegate;
    }
    /**
     * 判断当前设备是否安装了可用的 HeyTap OpenID 服务
     */
    public Task2<Boolean> versionChecker = new Task2<Boolean>() {
        @Override
        public Boolean create(Object... arg0) {
            // Any failure, including a missing package or a missing context argument, yields
            // false.
            try {
                Context context = (Context) arg0[0];
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                // From API 28 the long version code is read because the int versionCode field is
                // deprecated there; any version of 1 or more counts as usable.
                return packageInfo == null ? false : Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() >= 1 : packageInfo.versionCode >= 1;

            } catch (Exception e) {
                return false;
            }
        }
    };

    @Override
    public boolean isSupported(Context context) {
        // A null context is rejected before the delegate is considered.
        if (context == null) return false;
        boolean isSupported = versionChecker.get(context);

        if (!isSupported && delegate != null) {
            return delegate.isSupported(context);
        }
        return isSupported;
    }

    @Override
    public IdProvider.IdResult getId(Context context) {
        if (delegate != null && !versionChecker.get()) {
            return delegate.getId(context);
        }
        // An explicit component plus the service action targets that one service instead of
        // letting the system resolve the intent.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService");
        intent.setComponent(componentName);
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        String id = (String) new ItemKeyAdapterLazy<>(context, intent, new ItemKeyAdapterLazy.Callback() {
            @Override
            public String call(Object request) throws RemoteException {
                final IOpenID request2 = (IOpenID) request;
                String id = null;
                if (request2 != null) {
                    // 获取signature
                    Signature[] signatures;
                    try {
                        // Only signatures[0] is hashed below, so for an app with several signers
                        // the first entry decides the value.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                        if (packageInfo != null) {
                            signatures = packageInfo.signatures;
                        } else {
                            signatures = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        signatures = null;
                    }
                    String signature = null;
                    if (signatures != null && signatures.length > 0) {
                        byte[] signatureString = signatures[0].toByteArray();
                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                            if (messageDigest != null) {
                                byte[] digestBytes = messageDigest.digest(signatureString);
                                StringBuilder builder = new StringBuilder();
                                for (byte digestByte : digestBytes) {
                                    // OR-ing 0x100 makes three hex digits so substring(1, 3) keeps
                                    // two with a leading zero: byte 0x0A becomes 10a then 0a, byte
                                    // -1 becomes 1ff then ff; a 20-byte SHA1 gives 40 lowercase
                                    // characters.
                                    builder.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                                }
                                signature = builder.toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without a signature hash the service is not queried and id stays null.
                    if (!TextUtils.isEmpty(signature)) {
                        // 获取packageName
                        String packageName = context.getPackageName();
                        // 获取OUID
                        id = request2.getId(packageName, signature, "OUID");
                    }
                }
                return id;
            }

            @Override
            public Object asInterface(IBinder binder) {
                int code = ((IOpenID.Stub) null).transactionCode;
                if (binder == null) {
                    return null;
                }
                // A local interface exists when the service runs in this process and is used
                // directly; otherwise a Proxy sends calls across the binder.
                IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                return localInterface != null && localInterface instanceof IOpenID ?
                        (IOpenID) localInterface : new IOpenID.Stub.Proxy(binder);
            }
        }).getResult();

        // id may be null here when the binder, signatures or hash were unavailable; it is returned
        // as is.
        IdProvider.IdResult idResult = new IdProvider.IdResult();
        idResult.id = id;
        return idResult;
    }

}
