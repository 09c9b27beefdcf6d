package app.task

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Request bodies of the create-task calls: the JSON text of the built object. */
object JsonRequestBodies {
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    fun toJsonBody(json: JSONObject): RequestBody = json.toString().toRequestBody(jsonType)
}
