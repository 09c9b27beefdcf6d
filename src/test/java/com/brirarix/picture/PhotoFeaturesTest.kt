package com.brirarix.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.robolectric.annotation.GraphicsMode
import android.net.Uri
import android.os.Looper
import com.canhub.cropper.CropImage
import org.json.JSONObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import picture.util.AppDatabaseProvider
import java.io.File
import java.net.URL
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.BackendStub
import user.UserComponents
import java.time.Duration

/**
 * The photo features, each reached from the start: MainActivity on home, then the home/feed entry
 * that links the feature, then the task made against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhotoFeaturesTest {

    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * One stand-in for the class (its JVM): the app keeps the upload key, whose address is the
     * stand-in's, for the whole process. Each test is a fresh install, so a user of its own.
     */
    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        override fun before() {
            System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
            createdBefore = server.createdTasks().size
            AppDatabaseProvider.database().openHelper.writableDatabase.execSQL("DELETE FROM history")
            UserComponents.userRepository.clear()
            MmkvStore.mmkv.putString("udid", "")
            MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
            MmkvStore.mmkv.putBoolean("first_guide", false)
            MmkvStore.mmkv.putInt("register", 0)
        }

        override fun after() {
            scenario?.close()
            System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
        }
    }

    companion object {
        private val server: BackendStub by lazy { BackendStub.start(0) }
    }

    /** How many tasks the stand-in had made before this test. */
    private var createdBefore = 0

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /** Home, as the launcher starts the app once privacy and the guide are done. */
    private fun launchHome(): MainActivity {
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).also { it.onActivity { a -> activity = a } }
        waitForText(activity.getString(R.string.home_tab_chat))
        return activity
    }

    private fun tap(text: String, last: Boolean = false, substring: Boolean = false) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val nodes = rule.onAllNodesWithText(text, substring)
        (if (last) nodes.onLast() else nodes[0]).performClick()
        // Pagers animate on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        rule.waitForIdle()
    }

    private fun waitForText(text: String) {
        try {
            rule.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: Throwable) {
            println("Still no \"$text\"; the screen: " + rule.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    /**
     * Puts a card for [component] on the home feed the stand-in serves (its data file has cards for
     * few features, and those with an empty image, which the banner leaves blank): the grid shows
     * it with [button] as its button.
     */
    @Suppress("UNCHECKED_CAST")
    private fun feedCard(component: String, button: String) {
        val data = BackendStub::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as Map<String, Any?>
        val feed = (data["home"] as Map<String, Any?>)["2"] as Map<String, Any?>
        (feed["random"] as MutableList<Map<String, Any?>>).apply { removeAll { it["id"] == 90 } } += mapOf("id" to 90, "title" to button, "image" to "", "button" to button, "component" to component)
    }

    /** Home, then the feed tab's card [button]. */
    private fun openFromFeed(component: String, button: String): MainActivity {
        feedCard(component, button)
        val activity = launchHome()
        tap(activity.getString(R.string.tab_feed), last = true)
        waitForText(button)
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
        rule.waitUntil(40_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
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
        waitForText("海边日落")
        tap("海边日落")
        pickPhoto(activity, activity.getString(R.string.simple_motion_title), picture(activity, "me.png"))
        val (endpoint, body) = createdTask()
        assertEquals("ai_video" to "discover-1", endpoint to body.getString("templateID"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoMotionWithTwoPhotosSendsThemMergedWithTheChosenMotion() {
        val activity = openFromFeed("zhaopiandong", "照片动")
        waitForText("重要声明")
        tap("我知道了")
        tap("表情包")
        tap("制作同款")
        waitForText("双图模式")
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
        val activity = openFromFeed("zhaopiandong", "照片动")
        waitForText("重要声明")
        tap("我知道了")
        tap("制作同款")
        val create = activity.getString(R.string.widget_create_check)
        waitForText("单图模式")
        tap(create, substring = true)
        assertEquals("请检查图片和文字是否都填写完毕", ShadowToast.getTextOfLatestToast())
        pickPhoto(activity, activity.getString(R.string.motion_single_image_title), picture(activity, "one.png"))
        tap(create, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("flux_kontext" to 0, endpoint to body.getInt("mode"))
    }

    @Test
    fun outfitChangeSendsThePickedOutfit() {
        val activity = openFromFeed("dress", "换装")
        waitForText("卫衣")
        // The outfit's picture, above its name.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText("卫衣")[0].performTouchInput { click(Offset(centerX, -20f)) }
        pickPhoto(activity, activity.getString(R.string.km_add_image), picture(activity, "me.png"))
        tap(activity.getString(R.string.LibTask_name_ai_dress), last = true, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("clothes_change" to 2, endpoint to body.getInt("dressType"))
    }

    @Test
    fun headshotSendsThePhotoWithTheStyle() {
        val activity = openFromFeed("headshot", "头像")
        pickPhoto(activity, activity.getString(R.string.LibTask_name_pitugenerate_video), picture(activity, "me.png"))
        val (endpoint, body) = createdTask()
        assertEquals("anime" to "动漫", endpoint to body.getString("style"))
    }

    @Test
    fun lifeChangeSendsThePageTurnedTo() {
        val activity = openFromFeed("baibianrensheng", "百变")
        tap("中年变老")
        pickPhoto(activity, "点击上传一张正脸照片", picture(activity, "me.png"))
        tap("百变人生", last = true, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("flux_kontext_multi" to 1, endpoint to body.getInt("mode"))
    }

    @Test
    fun editByPromptSendsThePhotoWithWhatToChange() {
        val activity = openFromFeed("yongzuiptu", "P图")
        pickPhoto(activity, activity.getString(R.string.km_add_image), picture(activity, "me.png"))
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("把我p的年轻一些")
        tap(activity.getString(R.string.LibTask_name_ai_dress), last = true, substring = true)
        val (endpoint, body) = createdTask()
        assertEquals("background" to "把我p的年轻一些", endpoint to body.getString("prompt"))
    }
}
