/*
 * Composes rememberPermissionRequester inside a ComponentActivity and drives it through
 * Robolectric's shadows. The first test asks for the camera and the microphone, grants only the
 * camera in the shadow application and delivers the mixed result by hand. The callback then gets
 * one map from permission to granted, and each entry of permissionList updates its status. The
 * second test grants the camera without asking, then only pauses and resumes the activity, after
 * which allGranted turns true. Both tests end by destroying the activity and idling the looper.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.permissions.PermissionRequester
import app.permissions.PermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The permission requester asks the system for what is missing and hands the answer back, and a
 * permission granted meanwhile in the system settings counts once the screen resumes.
 */
@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build, so the plain Application hosts the test.
@Config(application = android.app.Application::class)
class RememberPermissionRequesterTest {

    private val camera = Manifest.permission.CAMERA
    private val mic = Manifest.permission.RECORD_AUDIO

    @Test
    fun askingReportsTheAnswerAndTheStatuses() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        var requester: PermissionRequester? = null
        val answers = mutableListOf<Map<String, Boolean>>()
        activity.setContent {
            requester = rememberPermissionRequester(listOf(camera, mic)) { answers += it }
        }
        // Idling runs the composition, so requester is set before it is read; until then it is
        // still null.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(requester!!.allGranted.value)

        requester!!.launchPermissions()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(camera, mic), asked.requestedPermissions.toList())

        // The user allows the camera only.
        shadowOf(activity.application).grantPermissions(camera)
        // Delivers the answer by hand, using the request code recorded when launchPermissions()
        // asked the system, with the camera granted and the microphone denied.
        activity.onRequestPermissionsResult(
            asked.requestCode, arrayOf(camera, mic),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED),
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(mapOf(camera to true, mic to false)), answers)
        val statuses = requester!!.permissionList.associate { it.permission to it.status.value }
        assertEquals(PermissionStatus.Granted, statuses[camera])
        // A denial is checked by type because it comes back as a Denied instance, and one denial
        // is enough to keep allGranted false.
        assertTrue(statuses[mic] is PermissionStatus.Denied)
        assertFalse(requester!!.allGranted.value)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPermissionGrantedInTheSettingsCountsOnResume() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        var requester: PermissionRequester? = null
        activity.setContent { requester = rememberPermissionRequester(listOf(camera)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(requester!!.allGranted.value)

        shadowOf(activity.application).grantPermissions(camera)
        // Nothing here asks for the permission, so the pause and resume alone must make the
        // requester read the camera status again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(requester!!.allGranted.value)
        assertEquals(PermissionStatus.Granted, requester!!.permissionList.single().status.value)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
