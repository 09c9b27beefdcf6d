/*
 * Sets up each app process. attachBaseContext records the process name, whether it is the main
 * process, and the shared instance. onCreate then registers lifecycle callbacks, gives WebView
 * separate data in each process, initializes the HTTP service and collects device identifiers once
 * the privacy version is confirmed. It also records first-install data and installs a global Coil
 * image loader. Consent is read from MmkvStore under KEY_PRIVACY_CONFIRM_VERSION, and identifiers
 * are written into DeviceIds.
 */
package com.brirarix.picture

import ads.mediation.adapter.AdCallbackAdapter
import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import com.brirarix.network.base.BaseHttpApiService
import com.umeng.commonsdk.UMConfigure
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.device.DeviceIds
import lifecycle.LifecycleCallbacks

class KMApplication : Application() {

    companion object {
        val mainHandler: Handler = Handler(Looper.getMainLooper())
        /**
         * Captured when the companion is first initialized, not when onCreate runs.
         */
        val startTime = SystemClock.uptimeMillis()
        lateinit var instance: KMApplication
        lateinit var processName: String

        // isInitialized can only be read where the property is declared.
        private val hasProcessName: Boolean get() = ::processName.isInitialized
        var isMainProcess: Boolean = false
    }

    override fun attachBaseContext(base: Context) {
        val ttt = System.currentTimeMillis()
        super.attachBaseContext(base)
        // The process name is resolved only once, and isMainProcess is only set in this branch.
        if (!hasProcessName) {
            val pid = android.os.Process.myPid()
            val am = base.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (process in am.runningAppProcesses) {
                if (process.pid == pid) {
                    processName = process.processName
                    break
                }
            }
            if (!hasProcessName) {
                // No running process matched this pid, and "UNKNOWN" never equals the application
                // ID, so isMainProcess stays false.
                processName = "UNKNOWN"
            }
            isMainProcess = BuildConfig.APPLICATION_ID == processName
        }
        if (isMainProcess) {
            Log.d("Application", "---------------应用启动了-----------")
        }
        // Set before onCreate, which the framework calls after attachBaseContext, so code from
        // onCreate on can use instance.
        instance = this
    }

    fun initDeviceInfo() {
        // Nothing is collected or saved until the stored privacy version is exactly 1, and the
        // default of 0 means not yet confirmed.
        if (MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1) return
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            DeviceIds.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        if (MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1 && Build.VERSION.SDK_INT >= 28) {
            // The callback assigns oaid, and nothing here waits for it before DeviceIds.save
            // below.
            UMConfigure.getOaid(this) {
                DeviceIds.oaid = it
            }
        }
        try {
            // With no telephony service the method returns here, so DeviceIds.save is skipped.
            var tm = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager? ?: return
            if (MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1) {
                var androidId: String?
                try {
                    androidId = android.provider.Settings.Secure.getString(
                        contentResolver, android.provider.Settings.Secure.ANDROID_ID
                    )
                } catch (e: Exception) {
                    // A failed lookup stores an empty string rather than null.
                    androidId = ""
                }
                DeviceIds.androidId = androidId
            }
            // Without consent or permission the IMEI is skipped, but the values below are still saved
            if (MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) != 1) {
                Log.w("Device", "获取imei失败，未同意隐私协议", null)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                Log.w("Device", "获取imei失败，未授予权限", null)
            } else {
                try {
                    // Errors from either lookup are swallowed and leave imei as it was.
                    DeviceIds.imei = tm.deviceId
                } catch (_: Throwable) {
                }
                try {
                    if (TextUtils.isEmpty(DeviceIds.imei)) {
                        // Falls back to slot index 1 only when the first lookup left imei null or
                        // empty.
                        DeviceIds.imei = tm.getDeviceId(1)
                    }
                } catch (e: Throwable) {
                }
            }
        } catch (e: Exception) {
        }
        // Null stays null; only a present value is trimmed before it is saved.
        DeviceIds.imei = DeviceIds.imei?.trim()
        DeviceIds.save(false)
        Log.d("Device", "获取到的IMEI为 ：" + DeviceIds.imei)
        Log.d("Device", "获取到的Channel为 ：" + DeviceIds.channel)
    }

    override fun onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(LifecycleCallbacks.callbacks)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, WebView cannot share one data directory across processes, so
            // each non-main process gets a suffix named after itself.
            val processName = getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }
        BaseHttpApiService.init(
            AdCallbackAdapter(
                this,
                15
            )
        )
        // onCreate does not check isMainProcess, so this runs in every process of the app.
        initDeviceInfo()
        val mmkv = MmkvStore.mmkv
        // Written only once: later launches find a non-empty first_version_name and keep the
        // original time and channel.
        if (mmkv.getString("first_version_name", "").isNullOrEmpty()) {
            mmkv.putString("first_version_name", "25.02.02")
            mmkv.putInt("first_version_code", 250202)
            val currentAppInstallTime = System.currentTimeMillis()
            mmkv.putLong("first_install_time", currentAppInstallTime)
            mmkv.putString("first_install_channel", DeviceIds.channel)
        }
        val imageLoaderBuilder = ImageLoader.Builder(this)
        imageLoaderBuilder.components {
            // From API 28 the ImageDecoder-based decoder handles animated images, and older
            // versions use GifDecoder. SVG support is added on all versions.
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
            add(SvgDecoder.Factory())
        }

        val imageLoader = imageLoaderBuilder.build()
        // Makes this loader the process-wide default that Coil uses.
        Coil.setImageLoader(imageLoader)
    }
}
