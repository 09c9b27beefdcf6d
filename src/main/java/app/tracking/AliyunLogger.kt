/*
 * Sets up a single log producer client for the main process only and keeps its credentials
 * current. On first use the object reads any stored key JSON from MMKV, builds a config through
 * createConfig, creates the client with AliyunLogCallback and then reapplies the stored key.
 * updateAccessKey persists each new key and pushes it to every config in configs, so a config only
 * receives keys once createConfig has added it.
 */
package app.tracking

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import app.reflect.ActivityThreadHelper
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.picture.log.AliyunAccessKey
import app.storage.MmkvStore
import java.io.File

object AliyunLogger {
    var client: LogProducerClient? = null
    val callback = AliyunLogCallback
    val configs: MutableList<LogProducerConfig?> = ArrayList<LogProducerConfig?>()
    var accessKey: AliyunAccessKey? = null

    // True while a new access key is being requested
    var requestingKey = false

    init {
        if (isMainProcess()) {
            if (accessKey == null) {
                val keyJson = MmkvStore.mmkv.getString("aliyun_access_key_json_str", "")
                try {
                    val json = keyJson!!
                    // A parse failure leaves accessKey null, so the client starts without
                    // credentials until updateAccessKey is called.
                    accessKey = try {
                        MoshiUtils.moshiBuild
                            .adapter(AliyunAccessKey::class.java).fromJson(json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } catch (e: Exception) {
                    // no stored key: keep going without one
                }
            }
            try {
                // A LogProducerException here is caught, so the object still finishes initializing
                // with client left null.
                client = LogProducerClient(createConfig(), callback)
                accessKey?.let {
                    updateAccessKey(it)
                }
            } catch (e: LogProducerException) {
                e.printStackTrace()
            }
        }
    }

    /** The files directory the log store lives under, resolved once. */
    private var filesDir: String? = null

    /** Only the process named after the package counts as the main one. */
    private fun isMainProcess(): Boolean {
        val application = ActivityThreadHelper.currentApplication() ?: return false
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        // A null process list, or one that lacks this pid, counts as not main.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName == application.packageName
    }

    @Throws(LogProducerException::class)
    fun createConfig(): LogProducerConfig {
        val context: Context? = ActivityThreadHelper.currentApplication()

        val config = LogProducerConfig(
            context, "https://cn-zhangjiakou.log.aliyuncs.com",
            "YOUR_SLS_PROJECT",
            "app-user-event-picture",
        )
        config.setDropDelayLog(1)
        config.setDropUnauthorizedLog(0)
        config.setPersistent(1)
        val sb = StringBuilder()
        var path = filesDir
        // The directory is looked up only while filesDir is unset. The external files directory is
        // preferred, and the internal one is used when it is null.
        if (path == null || path.isEmpty()) {
            var fileDir: File? = null
            fileDir = context!!.getExternalFilesDir("")
            if (fileDir == null) {
                fileDir = context!!.getFilesDir()
            }
            if (fileDir != null) {
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
            }
            path = fileDir!!.getAbsolutePath()
            filesDir = path
        }
        // For example, with filesDir "/d" the persistent path becomes
        // "/d/log_data/app-user-event-picture".
        sb.append(filesDir + File.separator)
        sb.append("log_data" + File.separator)
        sb.append("app-user-event-picture")
        config.setPersistentFilePath(sb.toString())
        // On-disk caps are 10 files of 8,388,608 bytes each and 65,536 logs.
        config.setPersistentMaxFileCount(10)
        config.setPersistentMaxFileSize(8 * 1024 * 1024)
        config.setPersistentMaxLogCount(64 * 1024)
        // Registering the config here lets later updateAccessKey calls reach it.
        configs.add(config)
        return config
    }

    fun updateAccessKey(accessKey: AliyunAccessKey) {
        Log.d("Tracking", "Update access key")
        val keyJson =
            MoshiUtils.moshiBuild
                .adapter(AliyunAccessKey::class.java).toJson(accessKey)
        // A null serialization is stored as an empty string, which the init read then fails to
        // parse.
        MmkvStore.mmkv.putString("aliyun_access_key_json_str", if (keyJson == null) "" else keyJson)
        configs.filterNotNull().forEach {
            with (accessKey) {
                val token = securityToken
                val keySecret = accessKeySecret
                val keyId = accessKeyId
                // Without a security token, the id and secret are set directly. With a token,
                // resetSecurityToken applies all three together.
                if (token.isNullOrEmpty()){
                    it.setAccessKeyId(keyId)
                    it.setAccessKeySecret(keySecret)
                } else {
                    it.resetSecurityToken(keyId, keySecret, securityToken)
                }
            }
        }
    }
}
