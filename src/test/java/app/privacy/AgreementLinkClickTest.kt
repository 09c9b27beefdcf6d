package app.privacy

import android.app.Activity
import androidx.compose.ui.text.buildAnnotatedString
import com.brirarix.picture.web.KmWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The privacy card's agreement links open the in-app web page with the agreement's title and url. */
@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build, so the plain Application hosts the test.
@Config(application = android.app.Application::class)
class AgreementLinkClickTest {

    @Test
    fun tappingTheLinksOpensTheirAgreementPages() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = buildAnnotatedString {
            append("请阅读")
            pushStringAnnotation("user", "user"); append("《用户协议》"); pop()
            append("和")
            pushStringAnnotation("privacy", "privacy"); append("《隐私政策》"); pop()
        }
        val click = AgreementLinkClick(text, activity, 0)

        click.invoke(4)
        val user = shadowOf(activity).nextStartedActivity
        assertEquals(KmWebActivity::class.java.name, user.component!!.className)
        assertEquals("用户服务协议", user.getStringExtra("title"))
        assertEquals("http://web.app.example/pic/user_agreement", user.getStringExtra("url"))

        click.invoke(text.indexOf("隐私") )
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals("隐私政策", privacy.getStringExtra("title"))
        assertEquals("http://web.app.example/pic/privacy", privacy.getStringExtra("url"))

        // A tap outside the links opens nothing.
        click.invoke(0)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
