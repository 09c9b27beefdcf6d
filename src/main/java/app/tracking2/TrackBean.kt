/*
 * Builds one analytics log record per TrackBean and hands it to a log client on a background
 * coroutine. A caller constructs a TrackBean with an event name and optional properties, then
 * passes it to the static track method, which returns at once. The launched coroutine fills a Log
 * with the event fields, the properties converted to JSON, fixed app fields, device identifiers,
 * stored user and preference values and the current network state, then adds it to the client.
 * Network type and attribution id are read through caches in MathUtils and DeviceIds, which this
 * code also writes back.
 */
package app.tracking2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import app.device.DeviceIds
import app.dispatch.CoroutineDispatchers
import app.scope.AppScopes
import app.session.SessionManager
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.tracking.AliyunLogger
import user.UserComponents
import app.util3.MathUtils
import app.reflect.ActivityThreadHelper
import app.vip.VipManager

import com.aliyun.sls.android.producer.Log
import com.brirarix.network.utils.MoshiUtils

import java.util.UUID

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * An event to be tracked; eventType defaults to EVENT and properties may be null, in which case
 * the record carries no "properties" key.
 */
class TrackBean(
    val eventType: EventType = EventType.EVENT,
    val eventName: String,
    val properties: Map<String, Any?>? = null
) {
    /**
     * A new random id per instance; because equals and hashCode include it, two beans built from
     * identical arguments are unequal in practice.
     */
    val eventId: UUID = UUID.randomUUID()
    val propertiesJson: JSONObject? = null
    val url: String? = null

    companion object {
        @JvmStatic
        fun track(track: TrackBean) {
            AppScopes.appScope.launch(CoroutineDispatchers.io) {
                val configs = AliyunLogger.configs
                val content = Log()
                content.putContent("event_id", track.eventId.toString())
                content.putContent("event_name", track.eventName)
                content.putContent("event_type", track.eventType.value)

                // A ready JSONObject takes precedence over the properties map.
                if (track.propertiesJson != null) {
                    content.putContent("properties", track.propertiesJson!!)
                } else {
                    track.properties?.let { map ->
                        val jsonObject = JSONObject()
                        // Nested maps become JSONObject and lists become JSONArray, so {"a": 1,
                        // "b": listOf(1, 2)} is sent as {"a":1,"b":[1,2]}; org.json drops a key
                        // whose value is null.
                        for (key in map.keys) {
                            val value = map[key]
                            if (value is Map<*, *>) {
                                jsonObject.put(key, JSONObject(value))
                            } else if (value is List<*>) {
                                jsonObject.put(key, JSONArray(value))
                            } else {
                                jsonObject.put(key, map[key])
                            }
                        }
                        content.putContent("properties", jsonObject)
                    }
                }
                if (track.url != null) {
                    content.putContent("url", track.url!!)
                }
                content.putContent("os_version", Build.VERSION.SDK_INT)
                content.putContent("os", "android")
                content.putContent("app_code", "com.example.gallery")
                content.putContent("pkg_name", "com.example.gallery")
                content.putContent("version", "25.02.02")
                content.putContent("version_code", 250202)

                content.putContent("user_id", UserComponents.userRepository.currentUser().userId)
                content.putContent("brand", Build.BRAND)
                content.putContent("model", Build.MODEL)

                content.putContent("imei", DeviceIds.imei())
                content.putContent("oaid", DeviceIds.oaid())
                content.putContent("android_id", DeviceIds.androidId())
                content.putContent("udid", DeviceIds.udid())
                content.putContent("uuid", DeviceIds.uuid())
                content.putContent("user_agent", DeviceIds.userAgent())

                // Wall-clock time at send, so it can lag the moment the event happened.
                content.putContent("event_time", System.currentTimeMillis())

                // Throws if no application is available, which ends the coroutine before anything
                // is sent.
                val context: Context = ActivityThreadHelper.currentApplication()!!
                // Permission result 0 is PERMISSION_GRANTED; without it, or on any exception,
                // has_network is reported as false.
                val hasNetwork = if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                    try {
                        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        if (activeNetwork != null) {
                            val capabilities = manager.getNetworkCapabilities(activeNetwork)
                            // Transports 1, 0, 3, 7, 4 are Wi-Fi, cellular, ethernet, test and VPN; capability 16 is "validated"
                            capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(0) ||
                                    capabilities.hasTransport(3) || capabilities.hasTransport(7) ||
                                    capabilities.hasTransport(4) || capabilities.hasCapability(16))
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
                content.putContent("has_network", hasNetwork)

                // network_type starts as "NULL" and is replaced only by a cached value or by a
                // fresh lookup that also refreshes the cache.
                val application = ActivityThreadHelper.currentApplication()!!
                var networkType = "NULL"
                try {
                    // A cached value other than empty or "NULL" is used without querying the
                    // system, so it persists until something resets MathUtils.networkType.
                    val cachedType = MathUtils.networkType
                    if (!TextUtils.isEmpty(cachedType) && "NULL" != cachedType) {
                        networkType = cachedType!!
                    } else if (ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_NETWORK_STATE") != 0) {
                        MathUtils.networkType = "NULL"
                    } else run resolve@{
                        val manager = application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                        if (manager != null) {
                            val activeNetwork = manager.activeNetwork
                            val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                            val connected = capabilities != null && (capabilities.hasTransport(1) ||
                                    capabilities.hasTransport(0) || capabilities.hasTransport(3) ||
                                    capabilities.hasTransport(7) || capabilities.hasTransport(4) ||
                                    capabilities.hasCapability(16))
                            // A network that is not connected caches "NULL" and reports "NULL".
                            if (!connected) {
                                MathUtils.networkType = "NULL"
                                return@resolve
                            }
                            // The active network is looked up again for the Wi-Fi check
                            val wifiNetwork = manager.activeNetwork
                            val wifiCapabilities = if (wifiNetwork != null) manager.getNetworkCapabilities(wifiNetwork) else null
                            // A Wi-Fi transport on the active network caches and reports "WIFI".
                            if (wifiCapabilities != null && wifiCapabilities.hasTransport(1)) {
                                MathUtils.networkType = "WIFI"
                                networkType = "WIFI"
                                return@resolve
                            }
                        }
                        // Reached when the connectivity service is missing or the network is
                        // connected but not Wi-Fi; the mobile type comes from MathUtils and may
                        // receive a null manager.
                        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val mobileType = MathUtils.getMobileNetworkType(application, telephonyManager, manager)
                        MathUtils.networkType = mobileType
                        networkType = mobileType
                    }
                } catch (e: Exception) {
                    // On failure the cache is reset, while the reported value keeps whatever was
                    // assigned before the exception, normally "NULL".
                    MathUtils.networkType = "NULL"
                }
                content.putContent("network_type", networkType)

                // The channel is also used below to decide whether the record is printed for
                // debugging.
                val channel = DeviceIds.channel
                content.putContent("channel", channel)
                content.putContent(
                    "first_channel",
                    MmkvStore.mmkv.getString("first_install_channel", "")
                )
                content.putContent("first_version", MmkvStore.mmkv.getString("first_version_name", ""))
                // Stored counters and versions fall back to 0 when absent.
                content.putContent("first_version_code", MmkvStore.getInt(ConfigKey.KEY_FIRST_VERSION_CODE, 0))
                // vip_status falls back to 0 and auto_jump below falls back to 1 when no VIP info
                // is loaded.
                content.putContent("vip_status", VipManager.vipInfo.value?.status ?: 0)
                content.putContent("use_times", MmkvStore.getInt(ConfigKey.KEY_USE_TIMES, 0))
                // The in-memory attribution id is preferred; otherwise the stored "attr_id" is
                // read and written back so later events skip the storage read.
                var attrId = DeviceIds.attrId
                if (attrId.isNullOrEmpty()) {
                    attrId = MmkvStore.mmkv.getString("attr_id", "")
                    DeviceIds.attrId = attrId
                }
                content.putContent("attr_id", attrId!!)
                // Milliseconds since this process started, measured on the uptime clock, which
                // does not advance during deep sleep.
                content.putContent("app_live_time", SystemClock.uptimeMillis() - android.os.Process.getStartUptimeMillis())

                content.putContent("session_id", SessionManager.sessionId)
                content.putContent("auto_jump", VipManager.vipInfo.value?.autoJump ?: 1)
                content.putContent("age", MmkvStore.getInt(ConfigKey.KEY_AGE, 0))
                // Gender defaults to -1 so an unset value is distinguishable from 0.
                content.putContent("gender", MmkvStore.getInt(ConfigKey.KEY_GENDER, -1))

                // For channels starting with "default", the full record is serialized with Moshi
                // and printed under the tag "Tracking_Event".
                if (true && channel.startsWith("default")) {
                    android.util.Log.d("Tracking_Event", MoshiUtils.moshiBuild.adapter<Map<String, Any>>(
                        Map::class.java).toJson(content.content) ?: "")
                }

                // With no client available the record is silently dropped.
                val client = AliyunLogger.client
                client?.addLog(content)
            }
        }
    }

    /**
     * Lists every field, including the random eventId.
     */
    override fun toString(): String {
        return "TrackBean(eventId=$eventId, eventType=$eventType, eventName=$eventName, propertiesJson=$propertiesJson, properties=$properties, url=$url)"
    }

    /**
     * Compares every field, so beans differ whenever their eventIds differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackBean) return false
        if (eventId != other.eventId) return false
        if (eventType != other.eventType) return false
        if (eventName != other.eventName) return false
        if (propertiesJson != other.propertiesJson) return false
        if (properties != other.properties) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, using 0 for null fields, keeping
     * equal beans at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + eventName.hashCode()
        result = 31 * result + (propertiesJson?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }
}
