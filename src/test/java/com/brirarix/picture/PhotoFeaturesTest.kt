package com.brirarix.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import app.storage.MmkvStore
import app.task.TaskType
import com.canhub.cropper.CropImage
import history.BottomSheetState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import picture.util.AppDatabaseProvider
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The photo features, each reached from the start: MainActivity on home, then the home/feed entry
 * that links the feature (the stand-in's feed has a card for each), then the task made against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhotoFeaturesTest {

    /**
     * One stand-in for the class (its JVM): the app keeps the upload key, whose address is the
     * stand-in's, for the whole process. Each test is a fresh install, so a user of its own.
     */
    @get:Rule
    val rule = FromStart(oneServer = true, setUp = {
        createdBefore = server.createdTasks().size
        MmkvStore.mmkv.putString("udid", "")
    })
    private val server get() = rule.server

    /** How many tasks the stand-in had made before this test. */
    private var createdBefore = 0

    /** Home, as the launcher starts the app once privacy and the guide are done. */
    private fun launchHome(): MainActivity = rule.launch().also { rule.waitForText(it.getString(R.string.home_tab_chat)) }

    /** A tap, then a second of the main looper's clock (pagers animate on it). */
    private fun tap(text: String, last: Boolean = false, substring: Boolean = false) {
        rule.tap(text, substring, last)
        rule.idle(1000)
    }

    /** Home, then the feed tab's card [button] (scrolled to: the grid is lazy). */
    private fun openFromFeed(button: String): MainActivity {
        val activity = launchHome()
        tap(activity.getString(R.string.tab_feed), last = true)
        rule.waitForText("立即使用")
        // The grid is the vertical scroller (the banner pager above it scrolls sideways).
        rule.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText(button))
        tap(button)
        return activity
    }

    /** A w×h picture in the cache, as the photo picker would hand it over. */
    private fun picture(activity: Activity, name: String, w: Int = 40, h: Int = 30): Uri {
        val file = File(activity.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Taps [button], grants the media permission if asked, answers the photo picker with [uri]
     * and the crop screen with [uri] cropped as it is.
     */
    private fun pickPhoto(activity: Activity, button: String, uri: Uri) {
        tap(button, substring = true)
        val shadow = shadowOf(activity)
        // The splash ad the app starts on coming back to the foreground is left alone.
        val pending = { generateSequence { shadow.nextStartedActivityForResult?.intent }.first { "SplashAds" !in "${it.component}" } }
        var next = pending()
        if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            val names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadow.receiveResult(next, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size)))
            rule.waitForIdle()
            next = pending()
        }
        shadow.receiveResult(next, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
        val crop = CropImage.ActivityResult(uri, uri, null, floatArrayOf(), android.graphics.Rect(), 0, android.graphics.Rect(), 1)
        shadow.receiveResult(pending(), Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, crop))
        rule.waitForIdle()
    }

    /**
     * Waits until the app has sent its task-create call and its history row holds the result
     * (downloaded, status 100), so no task of this test is running in the next; returns the
     * call's endpoint and body.
     */
    private fun createdTask(): Pair<String, JSONObject> {
        rule.waitFor("the task's result", 40_000) {
            server.createdTasks().size > createdBefore && runBlocking { AppDatabaseProvider.database().wordDao().allTasks().first() }
                .any { it.taskId.startsWith("task-") && it.status == 100 }
        }
        val request = server.createdTasks().drop(createdBefore).single()
        return request["kind"] as String to JSONObject(request - "kind")
    }

    @Test
    fun aDiscoverTemplateMakesItsVideoFromThePickedPhoto() {
        val activity = launchHome()
        tap(activity.getString(R.string.c_discover_title), last = true)
        rule.waitForText("海边日落")
        tap("海边日落")
        pickPhoto(activity, activity.getString(R.string.choose_image_create), picture(activity, "me.png"))
        val (endpoint, body) = createdTask()
        assertEquals("ai_video" to "discover-1", endpoint to body.getString("templateID"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoMotionWithTwoPhotosSendsThemMergedWithTheChosenMotion() {
        val activity = openFromFeed("照片动")
        rule.waitForText("重要声明")
        tap("我知道了")
        tap("表情包")
        tap("制作同款")
        rule.waitForText("双图模式")
        tap("双图模式")
        pickPhoto(activity, activity.getString(R.string.motion_select_image), picture(activity, "a.png", 40, 30))
        pickPhoto(activity, activity.getString(R.string.motion_select_image), picture(activity, "b.png", 20, 50))
        tap(activity.getString(R.string.widget_create_check), substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("flux_kontext" to 1, endpoint to body.getInt("mode"))
        // The picture sent is both, side by side at the larger height.
        val sent = URL(body.getString("image")).readBytes()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(sent, 0, sent.size, bounds)
        assertEquals(Triple(80, 50, "image/jpeg"), Triple(bounds.outWidth, bounds.outHeight, bounds.outMimeType))
    }

    @Test
    fun photoMotionWithOnePhotoHintsUntilOneIsPickedThenSendsTheMotion() {
        val activity = openFromFeed("照片动")
        rule.waitForText("重要声明")
        tap("我知道了")
        tap("制作同款")
        val create = activity.getString(R.string.widget_create_check)
        rule.waitForText("单图模式")
        tap(create, substring = true)
        assertEquals("请检查图片和文字是否都填写完毕", ShadowToast.getTextOfLatestToast())
        pickPhoto(activity, activity.getString(R.string.motion_single_image_title), picture(activity, "one.png"))
        tap(create, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("flux_kontext" to 0, endpoint to body.getInt("mode"))
    }

    /** A dance entry with a demo opens the one-photo motion, which sends the demo's mode. */
    @Test
    fun aDanceEntrysDemoMakesItsMotionFromOnePhoto() {
        val activity = openFromFeed("跳舞同款")
        pickPhoto(activity, activity.getString(R.string.choose_image_create), picture(activity, "me.png"))
        val (endpoint, body) = createdTask()
        assertEquals("flux_kontext" to 2, endpoint to body.getInt("mode"))
    }

    /** A photo-repair entry opens its page, which makes a common task of the picked photo alone. */
    @Test
    fun photoRepairSendsThePickedPhotoAlone() {
        val activity = openFromFeed("修复照片")
        pickPhoto(activity, activity.getString(R.string.fix_photo_create), picture(activity, "old.png"))
        val (endpoint, body) = createdTask()
        assertEquals("common" to listOf("source", "udid", "userID"), endpoint to body.keys().asSequence().sorted().toList())
    }

    @Test
    fun outfitChangeSendsThePickedOutfit() {
        val activity = openFromFeed("换装")
        rule.waitForText("卫衣")
        // The outfit's picture, above its name.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText("卫衣")[0].performTouchInput { click(Offset(centerX, -20f)) }
        pickPhoto(activity, activity.getString(R.string.km_add_image), picture(activity, "me.png"))
        tap(activity.getString(R.string.LibTask_name_ai_dress), last = true, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("clothes_change" to 2, endpoint to body.getInt("dressType"))
        // The outfit's picture, as the stand-in serves it.
        assertEquals(rule.server.baseUrl() + "static/cloth_hoodie.png", body.getString("cloth"))
    }

    @Test
    fun headshotSendsThePhotoWithTheStyle() {
        val activity = openFromFeed("头像")
        // The tiles read their styles; the third is picked.
        assertTrue(listOf("动漫", "3D", "油画", "水彩").all { rule.shows(it) })
        tap("油画")
        pickPhoto(activity, activity.getString(R.string.LibTask_name_pitugenerate_video), picture(activity, "me.png"))
        val (endpoint, body) = createdTask()
        assertEquals("anime" to "油画", endpoint to body.getString("style"))
    }

    @Test
    fun lifeChangeSendsThePageTurnedTo() {
        val activity = openFromFeed("百变")
        tap("中年变老")
        pickPhoto(activity, "点击上传一张正脸照片", picture(activity, "me.png"))
        tap("百变人生", last = true, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("flux_kontext_multi" to 1, endpoint to body.getInt("mode"))
    }

    @Test
    fun editByPromptSendsThePhotoWithWhatToChange() {
        val activity = openFromFeed("P图")
        pickPhoto(activity, activity.getString(R.string.km_add_image), picture(activity, "me.png"))
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("把我p的年轻一些")
        tap(activity.getString(R.string.LibTask_name_ai_dress), last = true, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("background" to "把我p的年轻一些", endpoint to body.getString("prompt"))
    }

    @Test
    fun redoingAFinishedEmojiTaskFromTheHistoryOpensPhotoMotion() {
        val row = BottomSheetState("emoji-1", "task-emoji", TaskType.IMAGE_EMOJI.key, System.currentTimeMillis(), 100, null, 0, null, 1, null)
        runBlocking { AppDatabaseProvider.database().wordDao().insert(row) }
        val activity = launchHome()
        tap(activity.getString(R.string.bk_里), last = true)
        // The Me tab's history list loads from the database on its own thread.
        rule.waitFor("the history row") { rule.onAllNodesWithContentDescription("image").fetchSemanticsNodes().isNotEmpty() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithContentDescription("image")[0].performClick()
        tap("重做")
        // The photo motion screen, for 照片动起来 rather than the emoji task's own feature.
        rule.waitForText("重要声明")
        assertTrue(rule.shows(TaskType.ZHAOPIANDONG.title!!))
    }

    @Test
    fun aDemoPictureChipFillsItsSamplePrompt() {
        openFromFeed("P图")
        // The first demo picture, under the 示例 title.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText("示例")[0].performTouchInput { click(Offset(40f, height + 60f)) }
        rule.idle(1000)
        tap("使用示例")
        rule.waitForText("将手中茶杯替换成奶茶")
    }
}
