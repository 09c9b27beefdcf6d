package creativetab

import com.brirarix.picture.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.navigation.ScaffoldTab

/**
 * Content forwards the scaffold padding, of which CreativeContent applies only the bottom inset.
 */
object CreativeTab : ScaffoldTab() {

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        CreativeContent(scaffoldPadding)
    }

    override fun getIconRes(): Int {
        return R.drawable.icon_ai
    }

    override fun getSelectedIconRes(): Int {
        return R.drawable.icon_ai_sel
    }

    override fun getTag(): String {
        return "ai"
    }

    override fun getTitleRes(): Int {
        return R.string.aichuangzhuo_4434
    }

}
