package com.brirarix.picture.oss

import android.net.Uri
import android.util.Log
import app.api.ApiClient
import app.reflect.ActivityThreadHelper
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.oss.data.OSSAccessKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * Uploads the inputs of a generation task to the object store. The store's address, bucket and
 * temporary key come from the backend (`fetchAccessKey`); each file is put under
 * `<task type>/<tag>/<name>` and the store answers the address the task is created with.
 * Every upload answers "" when it fails.
 */
object OssUploader {
    private var accessKey: OSSAccessKey? = null

    private suspend fun key(): OSSAccessKey? {
        accessKey?.takeIf { it.isValid() }?.let { return it }
        val result = ApiClient.apiService().fetchAccessKey()
        if (result !is HttpResult.Success) {
            Log.d("OSS", "获取上传凭证失败:$result")
            return null
        }
        return result.data.takeIf { it.isValid() }?.also { accessKey = it }
    }

    /** A picture chosen by the user, stored as [name]. */
    suspend fun uploadImage(uri: Uri, type: String, tag: String, name: String): String =
        upload(type, tag, name, "image/jpeg") { readUri(uri) }

    /** Keeps a copy of the picture at [uri] in the file [path] (a task's starting picture). */
    suspend fun keep(uri: Uri, path: String) = withContext(Dispatchers.IO) {
        try {
            File(path).writeBytes(readUri(uri))
        } catch (e: Exception) {
            Log.d("OSS", "保存原图失败:$e")
        }
    }

    /** A video chosen or recorded by the user. */
    suspend fun uploadVideo(uri: Uri, type: String, tag: String): String =
        upload(type, tag, UUID.randomUUID().toString() + ".mp4", "video/mp4") { readUri(uri) }

    /** A local file (a recorded voice) by its path. */
    suspend fun uploadFile(path: String, type: String, tag: String): String {
        val file = File(path)
        return upload(type, tag, UUID.randomUUID().toString() + "_" + file.name, "application/octet-stream") {
            file.readBytes()
        }
    }

    private fun readUri(uri: Uri): ByteArray {
        if (uri.scheme == null || uri.scheme == "file") return File(uri.path!!).readBytes()
        return ActivityThreadHelper.currentApplication().contentResolver.openInputStream(uri)!!
            .use { it.readBytes() }
    }

    private suspend fun upload(
        type: String,
        tag: String,
        name: String,
        contentType: String,
        bytes: () -> ByteArray,
    ): String = withContext(Dispatchers.IO) {
        try {
            val key = key() ?: return@withContext ""
            val objectKey = "$type/$tag/$name"
            val request = Request.Builder()
                .url(key.endpoint + objectKey)
                .header("x-oss-security-token", key.securityToken)
                .header("x-oss-access-key-id", key.accessKeyId)
                .put(bytes().toRequestBody(contentType.toMediaTypeOrNull()))
                .build()
            BaseHttpApiService.client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) return@withContext ""
                val json = JSONObject(text)
                if (json.optInt("code", -1) != 0) "" else json.optString("data", "")
            }
        } catch (e: Exception) {
            Log.d("OSS", "上传失败:$e")
            ""
        }
    }
}
