package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/** The network type events report ("WIFI", "2G" to "5G", "NULL" when unknown or offline). */
object MathUtils {
    /** The last resolved type; callers cache it here and reset it to "NULL" to resolve again. */
    var networkType: String? = "NULL"

    /**
     * The generation of the mobile network the device is on. Without the phone-state permission
     * the data network type can't be read, and the type is "NULL".
     */
    @SuppressLint("MissingPermission")
    fun getMobileNetworkType(
        context: Context,
        telephonyManager: TelephonyManager,
        connectivityManager: ConnectivityManager?,
    ): String {
        val type = try {
            telephonyManager.dataNetworkType
        } catch (e: SecurityException) {
            return "NULL"
        }
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "NULL"
        }
    }
}
