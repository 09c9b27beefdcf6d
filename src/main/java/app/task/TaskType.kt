package app.task

import com.brirarix.picture.R

/**
 * The app's AI generation features. The declaration order is part of the contract:
 * `createTask` (CreateTaskCoroutine.kt) picks the backend endpoint from the ordinal, so every
 * constant keeps its position (17 hairdressing … 39 background). Positions whose feature name is
 * not known keep a placeholder constant so that the named ones stay at their ordinals; the three
 * common-task ones are photo repairs (FixPhotoScreen), named after that page.
 *
 * [key] is the feature's id: the `component` string of server-driven home items (see
 * [fromComponent]), the `type` of its history rows and the folder of its uploads; the screens
 * use it for their route and task hint. [title] is the name shown on result and preview pages
 * (null = the generic task title). [isVideo]: the result is a video, shown in the player.
 * [pageIndex]: the backend's template list of the feature, which its template feed asks for
 * (`fetchTemplates(pageIndex)`; the outfits are list 6, the talking-photo templates list 10; 0 = none).
 */
enum class TaskType(
    val key: String,
    val title: String?,
    val showRemainCount: Boolean = true,
    val isVideo: Boolean = false,
    val iconRes: Int = R.drawable.image_placeholder,
    val imageRes: Int = R.drawable.home_item_placeholder,
    @JvmField val pageIndex: Int = 0,
) {
    COMMON_0("common_0", "照片修复"),                 // 0  createCommonTask
    COMMON_1("common_1", "照片修复"),                 // 1  createCommonTask
    SIMPLE("simple", null),                           // 2  createSimpleTask
    TYPE_3("type_3", null),
    TYPE_4("type_4", null),
    TYPE_5("type_5", null),
    TYPE_6("type_6", null),
    TYPE_7("type_7", null),
    TYPE_8("type_8", null),
    TYPE_9("type_9", null),
    TYPE_10("type_10", null),
    TYPE_11("type_11", null),
    TYPE_12("type_12", null),
    TYPE_13("type_13", null),
    TYPE_14("type_14", null),
    TYPE_15("type_15", null),
    TYPE_16("type_16", null),
    HAIRDRESSING("hairdressing", "AI发型"),           // 17 createHairdressingTask
    ID_PHOTO("id_photo", "证件照"),                    // 18 createIdPhotoTask
    HEADSHOT("headshot", "AI头像"),                   // 19 createAnimeTask
    VIDEO_TO_VIDEO("video_to_video", "视频转视频", isVideo = true),    // 20 createVideoToVideoTask
    IMAGE_TO_VIDEO_PRO("image_to_video_pro", "图生视频", isVideo = true), // 21 createImageToVideoProTask
    COMMON_22("common_22", "照片修复"),               // 22 createCommonTask
    IMAGE_TO_VIDEO_LITE("image_to_video_lite", "图生视频", isVideo = true), // 23 createImageToVideoLiteTask
    DRESS("dress", "AI换装", pageIndex = 6),                         // 24 createClothesChangeTask
    DISCOVER_VIDEO("discover_video", "发现", isVideo = true),         // 25 createAiVideoTask
    PHOTOGRAPHY("photography", "AI写真", pageIndex = 8),             // 26 createAiStarTask
    TYPE_27("type_27", null),
    TYPE_28("type_28", null),
    BAIBIANRENSHENG("baibianrensheng", "百变人生"),   // 29 createFluxKontextMultiTask
    ZHAOPIANSHUOHUA("zhaopianshuohua", "图片说话", isVideo = true, pageIndex = 10),   // 30 createRandomAvatarTask
    ZHAOPIANDONG("zhaopiandong", "照片动起来", isVideo = true),       // 31 createFluxKontextTask
    AISHIPIN("aishipin", "AI视频", isVideo = true, iconRes = R.drawable.icon_ai_video),  // 32 createTextToVideoTask
    AIHUITU("aihuitu", "AI绘图", iconRes = R.drawable.icon_ai_paint),    // 33 createImageGenerationTask
    IMAGE_HUG("image_hug", "拥抱", isVideo = true),                   // 34 createFluxKontextTask
    IMAGE_EMOJI("image_emoji", "表情包", isVideo = true),             // 35 createFluxKontextTask
    IMAGE_DANCE("image_dance", "跳舞", isVideo = true),               // 36 createFluxKontextTask
    TYPE_37("type_37", null),
    SHUZIREN("shuziren", "数字人", isVideo = true),                   // 38 createShuzirenTask
    YONGZUIPTU("yongzuiptu", "用嘴P图"),              // 39 createBackgroundTask

    /** A home item whose component names no generation feature (e.g. "chat"). */
    UNKNOWN("", null, showRemainCount = false);

    companion object {
        /** The feature a server-driven home item opens; [UNKNOWN] when none matches. */
        @JvmStatic
        fun fromComponent(component: String?): TaskType =
            entries.firstOrNull { it != UNKNOWN && it.key == component } ?: UNKNOWN
    }
}
