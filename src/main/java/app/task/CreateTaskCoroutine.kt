/*
 * Creates a generation task for one history record: it stores a new record, uploads the chosen
 * media through OssUploader, posts a JSON request built for the task type, and then writes the
 * outcome back to the record. The function is a suspend extension on p. InitTaskCoroutine,
 * TaskFailedCoroutine, ReportErrorCoroutine and CreateHistoryCoroutine are each run on the main
 * dispatcher through withContext, while the uploads and the request run in the caller's context.
 * The record is passed back to HistoryManager.insertEntity after each change. A tracking event is
 * sent both for a server failure and for a created task.
 */
package app.task

import app.task.TaskType
import history.BottomSheetState
import app.device.DeviceIds
import app.tracking2.EventType
import app.tracking2.TrackBean
import kotlin.jvm.functions.Function3 as p
import app.api.ApiClient
import com.brirarix.picture.oss.OssUploader
import android.net.Uri
import android.util.Log
import com.brirarix.network.core.HttpResult
import app.history.HistoryManager
import user.UserComponents
import app.vip.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns early when the first upload fails, when the server fails, or when no request was sent.
 * options carries the per-type fields, and a branch's non-null casts throw if options is null or
 * the key is missing.
 */
suspend fun p<*, *, *, *>.createTask(
  historyId: String,
  type: TaskType,
  originUrl: String,
  secondUrl: String?,
  options: Map<String, Any?>?
) {
  val eventType = EventType.EVENT
  val mainDispatcher = Dispatchers.Main
  val ossUploader = OssUploader

  // Runs InitTaskCoroutine on the main dispatcher and waits for it before the record is built.
  withContext(
    mainDispatcher,
    InitTaskCoroutine(this, historyId)
  )

  val key = type.key
  val nowTime: Long = System.currentTimeMillis()
  // Builds the record from the history id, the type key and the current time; the other positional
  // values are its starting state, replaced field by field later.
  val entity = BottomSheetState(
    historyId,
    "",
    key,
    nowTime,
    1,
    null,
    -1,
    "",
    1,
    ""
  )

  // Stores the record before any upload starts, so every later path updates a record already
  // handed to HistoryManager.
  HistoryManager.insertEntity(entity)

  Log.d("OSS", "创建任务:$entity")

  // 第一步
  var originUrlOss = ""
  // An empty originUrl skips the upload and leaves originUrlOss empty without raising a failure;
  // branch 30 then falls back to a template id.
  if (originUrl.isEmpty()) {
    // 无需上传
  } else if (type !== TaskType.SHUZIREN) {
    val url: Uri = Uri.parse(originUrl)
    originUrlOss = ossUploader.uploadImage(
      url,
      key,
      "origin",
      entity.remoteKey()
    )

    // 容错处理
    if (originUrlOss.isEmpty()) {
      // An empty URL from the uploader counts as failure: status 4 and a message are stored,
      // TaskFailedCoroutine runs on the main dispatcher, and nothing is sent to the server.
      entity.status = 4
      entity.msg = "照片上传失败，请稍后再试"
      HistoryManager.insertEntity(entity)
      withContext(mainDispatcher, TaskFailedCoroutine(this, historyId, entity.msg))
      return
    }
    // The picture the task started from, shown beside its result.
    ossUploader.keep(url, entity.originPath())
  } else {
    val url2: Uri = Uri.parse(originUrl)
    originUrlOss = ossUploader.uploadVideo(
      url2,
      key,
      "origin",
    )

    // 容错处理
    if (originUrlOss.isEmpty()) {
      // Same failure path as the image branch, with a video message.
      entity.status = 4
      entity.msg = "视频上传失败，请稍后再试"
      HistoryManager.insertEntity(entity)
      withContext(mainDispatcher, TaskFailedCoroutine(this, historyId, entity.msg))
      return
    }
  }

  // 第二步
  var secondUrlOss: String? = null
  // The second image is optional, and its upload result is not checked here; only branch 29 reads
  // secondUrlOss, and it skips an empty value.
  if (!secondUrl.isNullOrEmpty()) {
    val url1: Uri = Uri.parse(secondUrl)
    secondUrlOss = ossUploader.uploadImage(
      url1,
      key,
      "second",
      "before_" + entity.id + "_2.jpg"
    )
  }

  // 第三步
  // 上传配音
  var audioUrlOss: String? = null
  // The voice option is read as a local path string; a non-String value makes this cast throw.
  val audioUrl = options?.get("voice") as String?
  if (!audioUrl.isNullOrEmpty()) {
    audioUrlOss = ossUploader.uploadFile(
      audioUrl,
      key,
      "voice"
    )
  }

  val data = JSONObject()
  val result: HttpResult<String>?
  // 按任务类型的序号分发到对应接口
  when (type.ordinal) {
    // Branches match on the enum ordinal, so inserting or reordering TaskType constants sends
    // those types to different endpoints. For example, the constant at ordinal 17 posts source,
    // hair, userID and udid to createHairdressingTask.
    17 -> {
      data.put("source", originUrlOss)
      data.put("hair", options?.get("modelID"))
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createHairdressingTask(JsonRequestBodies.toJsonBody(data))
    }

    18 -> {
      data.put("source", originUrlOss)
      data.put("idPhoto", options?.get("modelID"))
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createIdPhotoTask(JsonRequestBodies.toJsonBody(data))
    }

    19 -> {
      data.put("source", originUrlOss)
      data.put("style", options?.get("style") as String)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createAnimeTask(JsonRequestBodies.toJsonBody(data))
    }

    20 -> {
      data.put("source", originUrlOss)
      data.put("video", options?.get("modelID"))
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createVideoToVideoTask(JsonRequestBodies.toJsonBody(data))
    }

    21 -> {
      data.put("source", originUrlOss)
      data.put("video", options?.get("modelID"))
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createImageToVideoProTask(JsonRequestBodies.toJsonBody(data))
    }

    23 -> {
      data.put("source", originUrlOss)
      data.put("video", options?.get("modelID"))
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createImageToVideoLiteTask(JsonRequestBodies.toJsonBody(data))
    }

    24 -> {
      // 需要给一张衣服的背景图片、一个用户图片
      data.put("source", originUrlOss)
      // Needs cloth as a String and dressType as an Int.
      data.put("cloth", options?.get("cloth") as String)
      data.put("dressType", options["dressType"] as Int)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createClothesChangeTask(JsonRequestBodies.toJsonBody(data))
    }

    25 -> {
      data.put("source", originUrlOss)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      data.put("templateID", options?.get("modelID") as String)
      result = ApiClient.apiService().createAiVideoTask(JsonRequestBodies.toJsonBody(data))
    }

    26 -> {
      data.put("source", originUrlOss)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      data.put("templateID", options?.get("modelID") as String)
      result = ApiClient.apiService().createAiStarTask(JsonRequestBodies.toJsonBody(data))
    }

    // Four ordinals share one endpoint and differ only by the Int mode option; the uploaded origin
    // goes under image rather than source.
    31, 34, 35, 36 -> {
      // 共用接口
      data.put("image", originUrlOss)
      data.put("mode", options?.get("mode") as Int)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createFluxKontextTask(JsonRequestBodies.toJsonBody(data))
    }

    29 -> {
      // Starts from a one-element array and appends the second URL when present, so a request with
      // both images sends [origin, second] and sets imgCount to 2.
      val sources = JSONArray().put(originUrlOss)
      if (secondUrlOss != null && !secondUrlOss.isEmpty()) {
        // 二张图
        sources.put(secondUrlOss)
        entity.imgCount = 2
      }
      data.put("source", sources)
      data.put("mode", options?.get("mode") as Int)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createFluxKontextMultiTask(JsonRequestBodies.toJsonBody(data))
    }

    32 -> {
      // A sourceMode of 1 sends a textOption of emotion, style and shot and sets imgCount to 0;
      // any other value wraps the uploaded origin in imageOption. Either way the prompt is copied
      // to the record.
      val sourceMode = options?.get("sourceMode") as Int
      val prompt = options["prompt"] as String
      data.put("prompt", prompt)
      data.put("sourceMode", sourceMode)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      entity.prompt = prompt
      if (sourceMode == 1) {
        entity.imgCount = 0
        val textOption = JSONObject()
        textOption.put("emotion", options["emotion"] as String)
        textOption.put("style", options["style"] as String)
        textOption.put("shot", options["shot"] as String)
        data.put("textOption", textOption)
      } else {
        val imageOption = JSONObject()
        imageOption.put("image", originUrlOss)
        data.put("imageOption", imageOption)
      }
      result = ApiClient.apiService().createTextToVideoTask(JsonRequestBodies.toJsonBody(data))
    }

    33 -> {
      // Splits like sourceMode above: an imageType of 1 sends size and style as textOption with
      // imgCount 0, and any other value sends the origin and style as imageOption.
      val imageType = options?.get("imageType") as Int
      val prompt = options["prompt"] as String
      data.put("prompt", prompt)
      data.put("imageType", imageType)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      entity.prompt = prompt
      if (imageType == 1) {
        entity.imgCount = 0
        val textOption = JSONObject()
        textOption.put("size", options["size"] as Int)
        textOption.put("style", options["style"] as String)
        data.put("textOption", textOption)
      } else {
        val imageOption = JSONObject()
        imageOption.put("image", originUrlOss)
        imageOption.put("style", options["style"] as String)
        data.put("imageOption", imageOption)
      }
      result = ApiClient.apiService().createImageGenerationTask(JsonRequestBodies.toJsonBody(data))
    }

    30 -> {
      // Each field is optional here: voiceType, the uploaded voice and text are added only when
      // present, and the record's prompt takes text even when it is null.
      val text = options?.get("text") as String?
      val voiceType = options?.get("voiceType") as String?
      if (voiceType != null) {
        data.put("voiceType", voiceType)
      }

      if (audioUrlOss != null && !audioUrlOss.isEmpty()) {
        data.put("voice", audioUrlOss)
      }

      if (text != null && !text.isEmpty()) {
        data.put("text", text)
      }

      // Without an uploaded origin, source falls back to the modelId option, or to an empty string
      // when that is absent too.
      if (originUrlOss.isEmpty()) {
        originUrlOss = options?.get("modelId") as String? ?: ""
      }

      // 如果没有则用模板，否则使用用户的
      data.put("source", originUrlOss)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      entity.prompt = text
      result = ApiClient.apiService().createRandomAvatarTask(JsonRequestBodies.toJsonBody(data))
    }

    0, 1, 22 -> {
      data.put("source", originUrlOss)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createCommonTask(JsonRequestBodies.toJsonBody(data))
    }

    2 -> {
      data.put("source", originUrlOss)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      result = ApiClient.apiService().createSimpleTask(JsonRequestBodies.toJsonBody(data))
    }

    38 -> {
      data.put("source", originUrlOss)
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("udid", DeviceIds.udid())
      // Missing text is sent as an empty string rather than left out.
      data.put("text", options?.get("text") as String? ?: "")
      val voiceType = options?.get("voiceType") as String?
      if (voiceType != null) {
        data.put("voiceType", voiceType)
      }
      result = ApiClient.apiService().createShuzirenTask(JsonRequestBodies.toJsonBody(data))
    }

    39 -> {
      // Sends userID, the origin as image, and a required prompt; no udid is added in this branch.
      data.put("userID", UserComponents.userRepository.currentUser().userId)
      data.put("image", originUrlOss)
      data.put("prompt", options?.get("prompt") as String)
      result = ApiClient.apiService().createBackgroundTask(JsonRequestBodies.toJsonBody(data))
    }

    else -> result = null
  }

  Log.d("OSS", "创建任务-服务端:$result")

  // On a server failure the code stores status 4 and a message, tracks third_api_error with the
  // code, message, history id and full request body, and then runs ReportErrorCoroutine on the
  // main dispatcher.
  if (result is HttpResult.Failure) {
    entity.status = 4
    entity.msg = "创建生成任务失败，请稍后再试"
    HistoryManager.insertEntity(entity)

    val map: Map<String, Any?> = mapOf(
      Pair("type", key),
      Pair("code", result.code),
      Pair("msg", result.message),
      Pair("history_id", entity.id),
      Pair("data", data.toString())
    )
    TrackBean.track(
      TrackBean(
        eventType,
        "third_api_error",
        map
      )
    )

    withContext(
      mainDispatcher,
      ReportErrorCoroutine(this, result, historyId)
    )
    return
  } else if (result !is HttpResult.Success) {
    return
  }
  // Past both checks, result is a Success, and its data is stored as the task id.
  val taskId = result.data

  entity.taskId = taskId


  // Stores the record again, so the task id and any prompt or image count set by the branch are
  // written back.
  HistoryManager.insertEntity(entity)

  // 任务创建成功
  val history = mapOf(
    Pair("type", entity.type),
    Pair("msg", entity.msg),
    Pair("history_id", entity.id),
    Pair("task_id", entity.taskId),
    Pair("status", entity.status)
  )
  TrackBean.track(
    TrackBean(
      eventType,
      "create_history",
      history
    )
  )
  val handler = HistoryManager.handler

  // Drops any pending message 1 first, so this call leaves one fresh message 1 queued rather than
  // adding another copy.
  handler.removeMessages(1)
  handler.sendEmptyMessage(1)
  VipManager.fetchAndReport()

  // CreateHistoryCoroutine runs only on this success path, after the record holds its task id.
  withContext(
    mainDispatcher,
    CreateHistoryCoroutine(this, historyId)
  )
}
