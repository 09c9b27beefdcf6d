@file:JvmName("TaskDispatch")

package app.task

import ai.photo.ui.AiPhotoScreen
import ai.video.demo.AiVideoPage
import app.avatar.AvatarCreateScreen
import app.base.BaseComposable
import app.belrerix.BelreRixScreen
import app.belrerix.SimpleMotionScreen
import app.bririvel.ShuZiRenScreen
import app.chooseimage.SimpleChooseImageScreen
import app.chooseimage.SimpleDemoScreen
import app.chooseimage.SimpleDemoWithListScreen
import app.dress.DressScreen
import app.entity.ContentType
import app.life.LifeScreen
import app.navigation.ChatSession
import app.photo.fix.FixPhotoScreen
import app.ptu.screen.PtuScreen
import app.template.feed.TemplateListScreen
import com.brirarix.picture.core.data.home.HomeSubItem
import com.brirarix.picture.core.data.template.TemplateItem

/*
 * Opening a feature from outside its screen: a home or guide entry, a template demo, a retry from
 * the result screen. Kept beside TaskLauncher (whose pipeline needs none of the screens) so that
 * the pipeline is built even while a feature screen is not.
 */

/**
 * Opens the screen of [taskType]; [scene] names the entry (it becomes the screen's `from`),
 * [params] pre-fill the screen ("prompt"; "home", the entry's demo), [replace] puts the screen in
 * place of the current one.
 * With no navigator nothing opens.
 */
fun TaskLauncher.dispatchAction(
    chatSession: ChatSession?,
    taskType: TaskType,
    scene: String,
    params: Map<String, Any?> = emptyMap(),
    replace: Boolean = false,
) {
    chatSession ?: return
    val prompt = params["prompt"] as String?
    val screen: BaseComposable = when (taskType) {
        TaskType.AIHUITU -> AiPhotoScreen(scene, prompt, null)
        TaskType.AISHIPIN -> AiVideoPage(prompt, ContentType.TEXT, taskType.title)
        TaskType.HEADSHOT -> AvatarCreateScreen(taskType, scene)
        TaskType.DRESS -> DressScreen(taskType, taskType.title.orEmpty())
        TaskType.BAIBIANRENSHENG -> LifeScreen(taskType.title.orEmpty())
        // The emoji entry leads to its demo list, a hug entry with a demo to that demo, a dance
        // entry with a demo to the one-photo motion of the demo's mode.
        TaskType.IMAGE_EMOJI -> SimpleDemoWithListScreen(taskType, taskType.title.orEmpty())
        TaskType.IMAGE_HUG -> (params["home"] as? HomeSubItem)
            ?.let { SimpleDemoScreen(taskType, it, scene) } ?: BelreRixScreen(taskType, scene)
        TaskType.IMAGE_DANCE -> (params["home"] as? HomeSubItem)
            ?.let { SimpleMotionScreen(taskType, it, scene) } ?: BelreRixScreen(taskType, scene)
        TaskType.ZHAOPIANDONG -> BelreRixScreen(taskType, scene)
        TaskType.SHUZIREN, TaskType.ZHAOPIANSHUOHUA -> ShuZiRenScreen(taskType, scene)
        TaskType.YONGZUIPTU -> PtuScreen(taskType, scene)
        // The features that make a common task from one photo alone.
        TaskType.COMMON_0, TaskType.COMMON_1, TaskType.COMMON_22 -> FixPhotoScreen(taskType, scene)
        else -> TemplateListScreen(taskType, scene)
    }
    if (replace) chatSession.replace(screen) else chatSession.navigate(screen)
}

/**
 * Opens the make-one screen of a template picked from a template list; [taskType] is the feature
 * the template makes (the feed's own; a Discover template makes a [TaskType.DISCOVER_VIDEO]).
 */
fun TaskLauncher.dispatchTemplate(
    chatSession: ChatSession?,
    templateItem: TemplateItem,
    from: String,
    taskType: TaskType = TaskType.DISCOVER_VIDEO,
) {
    chatSession?.navigate(SimpleChooseImageScreen(taskType, templateItem, from))
}
