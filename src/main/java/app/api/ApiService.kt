/*
 * Turns backend endpoints into suspend calls that return HttpResult. Each call hands
 * BaseHttpApiService a path, its query or body, and a way to decode the answer. The decoder is a
 * fromJson function, a Class, or a Moshi parameterized type for typed lists. Lists decoded by hand
 * treat an answer that is not a list as an empty list. Every create…Task method goes through
 * createTask, which puts the kind at the end of one path and turns the answer into the task id
 * string.
 */
package app.api

import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.core.data.home.HomeItem
import com.squareup.moshi.Types
import com.brirarix.picture.core.data.home.HomeV4
import com.brirarix.picture.core.data.task.TaskInfo
import com.brirarix.picture.core.data.template.TemplateResult
import com.brirarix.picture.core.data.template.TemplateItem
import com.brirarix.picture.oss.data.OSSAccessKey
import okhttp3.RequestBody

/** Home, template, generation-task, feedback and upload-key calls. */
class ApiService internal constructor() {

    /** The lists of a home page: 1 the chat tab, 2 the AI tab. */
    suspend fun getHomeData(type: Int): HttpResult<HomeV4> =
        BaseHttpApiService.get("pic/v3/home", mapOf("type" to type), HomeV4::fromJson)

    /**
     * Each element goes through Bot.fromJson. A null answer, or one that is not a list, gives an
     * empty list rather than a failure.
     */
    suspend fun getBots(): HttpResult<List<Bot>> =
        BaseHttpApiService.get("pic/v3/bots", emptyMap()) { value ->
            (value as? List<*>).orEmpty().map(Bot::fromJson)
        }

    /** The templates of one feature (6 outfits, 10 digital-human voices, ...). */
    suspend fun fetchTemplates(type: Int): HttpResult<TemplateResult> =
        BaseHttpApiService.get("pic/v3/templates", mapOf("type" to type), TemplateResult::class.java)

    /** The word library: categories of words that can be put into a prompt. */
    suspend fun getWordLibrary(): HttpResult<List<WordItem>> =
        BaseHttpApiService.get("pic/v3/words", emptyMap()) { value ->
            (value as? List<*>).orEmpty().map(WordItem::fromJson)
        }

    /** The items of one server-driven list of the app ("huaijiu" template demos, "aichuangzuo" creative tab). */
    suspend fun getHomeItems(room: String): HttpResult<List<HomeItem>> =
        BaseHttpApiService.get(
            "pic/v3/home/items", mapOf("room" to room),
            Types.newParameterizedType(List::class.java, HomeItem::class.java)
        )

    /**
     * The id is sent as the task_id query parameter. It is the string a create…Task call answers.
     */
    suspend fun fetchTaskInfo(taskId: String): HttpResult<TaskInfo> =
        BaseHttpApiService.get("pic/v3/task/info", mapOf("task_id" to taskId), TaskInfo::fromJson)

    /**
     * Content and contact are posted as a map. The answer is decoded only as Any, so callers can
     * rely on success or failure alone.
     */
    suspend fun submitFeedback(content: String, contact: String): HttpResult<Any?> =
        BaseHttpApiService.post(
            "pic/v3/feedback", mapOf("content" to content, "contact" to contact), Any::class.java
        )

    /** The key uploads are made with. */
    suspend fun fetchAccessKey(): HttpResult<OSSAccessKey> =
        BaseHttpApiService.get("pic/v3/oss/key", emptyMap(), OSSAccessKey::class.java)

    /** Each create call answers the new task's id. */
    private suspend fun createTask(kind: String, body: RequestBody): HttpResult<String> =
        BaseHttpApiService.post("pic/v3/task/create/$kind", body) { it.toString() }

    /**
     * The caller builds the whole RequestBody, which is passed on unchanged. The kind string
     * becomes the last path segment, so this call posts to pic/v3/task/create/hairdressing.
     */
    suspend fun createHairdressingTask(body: RequestBody) = createTask("hairdressing", body)
    suspend fun createIdPhotoTask(body: RequestBody) = createTask("id_photo", body)
    suspend fun createAnimeTask(body: RequestBody) = createTask("anime", body)
    /**
     * The video tasks each have their own kind string: video_to_video here, then the pro and lite
     * image-to-video variants. They share no path beyond the common prefix.
     */
    suspend fun createVideoToVideoTask(body: RequestBody) = createTask("video_to_video", body)
    suspend fun createImageToVideoProTask(body: RequestBody) = createTask("image_to_video_pro", body)
    suspend fun createImageToVideoLiteTask(body: RequestBody) = createTask("image_to_video_lite", body)
    suspend fun createClothesChangeTask(body: RequestBody) = createTask("clothes_change", body)
    suspend fun createAiVideoTask(body: RequestBody) = createTask("ai_video", body)
    suspend fun createAiStarTask(body: RequestBody) = createTask("ai_star", body)
    suspend fun createFluxKontextTask(body: RequestBody) = createTask("flux_kontext", body)
    /**
     * Its route is flux_kontext_multi, apart from flux_kontext above. Both decode the answer the
     * same way, as the new task id.
     */
    suspend fun createFluxKontextMultiTask(body: RequestBody) = createTask("flux_kontext_multi", body)
    suspend fun createTextToVideoTask(body: RequestBody) = createTask("text_to_video", body)
    suspend fun createImageGenerationTask(body: RequestBody) = createTask("image_generation", body)
    suspend fun createRandomAvatarTask(body: RequestBody) = createTask("random_avatar", body)
    /**
     * common and simple are separate routes, and in this class they differ only in that segment.
     */
    suspend fun createCommonTask(body: RequestBody) = createTask("common", body)
    suspend fun createSimpleTask(body: RequestBody) = createTask("simple", body)
    suspend fun createShuzirenTask(body: RequestBody) = createTask("shuziren", body)
    suspend fun createBackgroundTask(body: RequestBody) = createTask("background", body)

    /** The templates of one Discover page ("recommend", "featured", "newest"). */
    suspend fun fetchDiscover(tab: String): HttpResult<TemplateResult> =
        BaseHttpApiService.get("pic/v3/discover", mapOf("tab" to tab), TemplateResult::class.java)

    /** The AI voices a digital human can be dubbed with. */
    suspend fun fetchList(): HttpResult<List<com.brirarix.picture.core.data.AIVoiceType>> =
        BaseHttpApiService.get("pic/v3/voices", emptyMap()) { value ->
            (value as? List<*>).orEmpty().map(com.brirarix.picture.core.data.AIVoiceType::fromJson)
        }

    /** The extra photo templates 图片说话 shows after `fetchTemplates(10)`. */
    suspend fun fetchExtraItems(): HttpResult<List<TemplateItem>> =
        BaseHttpApiService.get(
            "pic/v3/templates/extra", emptyMap(),
            Types.newParameterizedType(List::class.java, TemplateItem::class.java)
        )
}
