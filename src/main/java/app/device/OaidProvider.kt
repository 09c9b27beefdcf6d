/*
 * Reads a device's advertising identifier using one of four sources picked by the constructor's
 * mode, and requests a device identifier from a report service. readOaid returns null rather than
 * throwing when the context is missing or the source yields nothing. The companion holds a shared
 * instance and the RpcHolder client, and requestApdid needs that client set before it is called.
 * requestApdid starts the report on a background thread, polls RpcHolder.lastResult until it is
 * filled or about five minutes pass, then maps the response fields onto an ApdidResult.
 * computeProjection is a separate helper that chooses a TypeProjection for a type parameter.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.builtins.TypeBuiltins
import app.util2.CommonUtils
import app.descriptors.TypeParameter
import app.deviceid.DeviceIdServiceProxy
import app.deviceid.DeviceIdServiceStub
import app.erasure.TypeAttributes
import app.identifier.IdentifierReflector
import app.lang.ExhaustiveError
import app.menu.MeMenuType
import app.report.RpcHolder
import app.types.KotlinType
import app.types.SimpleTypeProjection
import app.types.StarProjections
import app.types.TypeProjection
import app.util3.IdSupplier
import app.vivo.OaidObserver
import app.vivo.UserRepository
import args.ApdidResult
import args.ArgumentBuilder
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.common.util.concurrent.u

/**
 * Mode is fixed at construction: 0, 1 and 2 select vendor-specific sources, and any other value
 * falls back to the reflective provider.
 */
class OaidProvider(val mode: Int) : IdSupplier {

    override fun readOaid(context: Context?): String? {
        when (mode) {
            0 -> {
                return if (context == null) {
                    null
                } else {
                    var oaid: String? = null
                    val uri =
                        Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
                    // Only the first row's device_ids_grndid column is read; a null cursor or an
                    // empty result leaves oaid null.
                    val cursor = context.contentResolver
                        .query(uri, null, null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            val columnIndex = cursor.getColumnIndex(
                                "device_ids_grndid"
                            )
                            oaid = cursor.getString(columnIndex)
                        }
                        // Closed whether or not a row was found, so the cursor is released on both
                        // paths.
                        cursor.close()
                    }
                    oaid
                }
            }
            1 -> {

                val conn =  ServiceBinderConnection(1)
                val intent = Intent()
                intent.setClassName(
                    "com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService"
                )
                // Flag 1 is Context.BIND_AUTO_CREATE; when context is null or the bind fails,
                // nothing is awaited and null is returned.
                return if (context != null && context.bindService(intent, conn, 1)) {
                    var oaid: String? = null
                    try {
                        // Any exception from the binder call or the proxy cast is swallowed and
                        // leaves oaid null, while the finally block still unbinds the connection.
                        oaid = (DeviceIdServiceStub.asInterface(conn.takeBinder()) as DeviceIdServiceProxy).getOAID()
                    } catch (e: Exception) {
                    } finally {
                        context.unbindService(conn)
                    }
                    oaid
                } else null
            }
            2 -> {
                var oaid: String? = null
                if (context != null) {
                    UserRepository.getInstance(context)
                    if (UserRepository.isSupported) {
                        UserRepository.getInstance(context)
                        if (UserRepository.isSupported) {
                            oaid = UserRepository.oaid
                            if (oaid == null) {
                                // On a cache miss a query with id type 0 is issued and the cached
                                // field is read again below, so the result is whatever that query
                                // stored, possibly still null.
                                UserRepository.query(0)
                                // register the observer only once, so later OAID changes are picked up
                                if (UserRepository.observer == null) {
                                    val appContext = UserRepository.appContext
                                    val owner = UserRepository.instance
                                    val observer = OaidObserver(null)
                                    observer.owner = owner
                                    observer.idType = 0
                                    UserRepository.observer = observer
                                    // Passing true also delivers change notifications for URIs
                                    // beneath the identifier path.
                                    appContext.contentResolver
                                        .registerContentObserver(
                                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                            true, observer
                                        )
                                }
                                oaid = UserRepository.oaid
                            }
                        }
                    }
                }
                return oaid
            }
            else -> {
                var oaid: String? = null
                // All three reflective pieces must be present, otherwise null is returned without
                // logging.
                if (context != null && IdentifierReflector.providerClass != null && IdentifierReflector.providerInstance != null) {
                    val providerInstance = IdentifierReflector.providerInstance
                    if (providerInstance != null) {
                        val oaidMethod = IdentifierReflector.oaidMethod
                        if (oaidMethod != null) {
                            try {
                                val value = oaidMethod.invoke(providerInstance, context)
                                if (value != null) {
                                    // A non-String return throws ClassCastException here, which
                                    // the catch logs like any other invocation failure.
                                    oaid = value as String
                                }
                            } catch (e: Exception) {
                                Log.e("IdentifierManager", "invoke exception!", e)
                            }
                        }
                    }
                }
                return oaid
            }
        }
    }

    companion object {
        @JvmField
        var instance: OaidProvider? = null
        /**
         * Must be set before requestApdid, which dereferences it with !! and throws
         * NullPointerException otherwise.
         */
        @JvmField
        var reportClient: RpcHolder? = null

        // picks the projection used for a type parameter whose upper bound was erased
        @JvmStatic
        fun computeProjection(
            parameter: TypeParameter,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: RpcHolder,
            erasedUpperBound: KotlinType,
        ): TypeProjection {
            var attr = typeAttr
            // Unfixed attributes are forced to mode 1 before the mode is classified.
            if (!attr.isFixed) {
                attr = attr.withMode(1)
            }
            val modeOrdinal = MeMenuType.ordinalOf(attr.mode)
            val projection: TypeProjection
            // Ordinals 0 and 1 decide by the parameter's variance, ordinal 2 always projects the
            // erased bound with code 1, and anything else throws ExhaustiveError.
            if (modeOrdinal != 0 && modeOrdinal != 1) {
                if (modeOrdinal != 2) {
                    throw ExhaustiveError()
                }
                projection = SimpleTypeProjection(1, erasedUpperBound)
            } else {
                // Variance code 2 uses the parameter's own default type, codes 1 and 3 use the
                // erased bound, and any other code throws NullPointerException.
                val useErasedBound = when (parameter.varianceCode()) {
                    1 -> true
                    2 -> false
                    3 -> true
                    else -> throw NullPointerException()
                }
                projection = if (!useErasedBound) {
                    SimpleTypeProjection(1, TypeBuiltins.of(parameter).defaultType())
                } else {
                    val parameters = erasedUpperBound.constructor.parameters
                    // The erased bound is kept only if its constructor takes parameters; a bound
                    // with none becomes a star projection built from the parameter and the
                    // attributes.
                    if (parameters.isNotEmpty()) {
                        SimpleTypeProjection(3, erasedUpperBound)
                    } else {
                        StarProjections.make(parameter, attr)
                    }
                }
            }
            return projection
        }
    }

    // 请求 apdid, 并返回
    fun requestApdid(builder: ArgumentBuilder): ApdidResult? {

        // The request carries the fixed biz type "1", four builder strings in bizData and the
        // builder's holder map as device data; the casts throw if the builder holds other types.
        val request = DataReportRequest()
        request.os = builder.parser as String?
        request.rpcVersion = builder.pending as String?
        request.bizType = "1"
        val bizData: MutableMap<String, String?> = HashMap()
        bizData["apdid"] = builder.arguments as String?
        bizData["apdidToken"] = builder.context as String?
        bizData["umidToken"] = builder.source as String?
        bizData["dynamicKey"] = builder.type as String?
        request.bizData = bizData
        request.deviceData = builder.holder as Map<String, String>?

        val reportServiceClient = reportClient!!.service as DataReportService?
        if (reportServiceClient != null) {
            // Cleared first so the polling loop waits for this request's result rather than an
            // earlier one.
            RpcHolder.lastResult = null
            Thread(u(4, reportClient, false, request)).start()
            // With a 50 ms interval the 300000 ms budget allows 6001 sleeps, because the loop also
            // runs when the counter is exactly 0, so the wait is capped at about 300.05 seconds.
            var milliSecond = 5 * 60 * 1000 // 最长5分钟
            val interval = 50
            while (RpcHolder.lastResult == null && (milliSecond >= 0)) {
                Thread.sleep(interval.toLong())
                milliSecond -= interval
            }
        }
        // If the service was null, nothing was sent and whatever lastResult already held is used.
        val dataReportResult: DataReportResult? = RpcHolder.lastResult

        val apdidResult = ApdidResult()
        apdidResult.success = false
        // These defaults stay when the response has no data map; in that case only the success
        // flag and result code are copied.
        apdidResult.resultCode = ""
        apdidResult.apseDegrade = ""
        if (dataReportResult != null) {
            apdidResult.success = dataReportResult.success
            apdidResult.resultCode = dataReportResult.resultCode
            val resultData = dataReportResult.resultData
            if (resultData != null) {
                apdidResult.apdid = resultData["apdid"]
                apdidResult.apdidToken = resultData["apdidToken"]
                apdidResult.dynamicKey = resultData["dynamicKey"]
                apdidResult.timeInterval = resultData["timeInterval"]
                apdidResult.webrtcUrl = resultData["webrtcUrl"]
                apdidResult.reserved = ""
                val drmSwitch = resultData["drmSwitch"]
                // Only the first and third characters are kept: "101" gives first "1" and third
                // "1", while "10" sets only the first.
                if (CommonUtils.isNotBlank(drmSwitch)) {
                    if (drmSwitch!!.length > 0) {
                        apdidResult.drmSwitchFirst = drmSwitch[0].toString() + ""
                    }
                    if (drmSwitch.length >= 3) {
                        apdidResult.drmSwitchThird = drmSwitch[2].toString() + ""
                    }
                }
                if (resultData.containsKey("apse_degrade")) {
                    apdidResult.apseDegrade = resultData["apse_degrade"]
                }
            }

            return apdidResult
        }

        // Null means no result arrived within the wait, which is distinct from a result that
        // reports failure.
        return null
    }
}
