package app.ui.lazy

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.chat2.ChatTab
import app.chooseimage.SimpleChooseImageScreen
import app.chooseimage.SimpleDemoScreen
import app.dress.DressScreen
import app.guide.TopBarColumn
import app.bririvel.AddImageButton
import app.bririvel.SpeakGreenBrushButton
import app.matisse.ui.MatisseCallback
import app.media.BottomBarViewState
import app.photo.fix.FixPhotoScreen
import app.belrerix.BelreRixScreen
import app.belrerix.SimpleMotionScreen
import app.refund.ui.itemHeaderItem
import app.resultscreen.ResultScreen
import app.ui.MainBottomBar
import app.ui.component.ChatGuideItem
import app.ui.component.ChatReceiveTextItem
import model.HeaderItem
import app.ui.header.HeaderVideoType
import app.image.ImageSource
import app.ui.widget.ImagePreview
import app.ui.widget.ImageSizeRatioChoose
import app.ui.widget.TakePictureButton
import app.ui.widget.vipAgreementCheck
import app.vip.buy.VipAgreementCheckForDialog
import app.avatar.AvatarCreateScreen
import ai.video.demo.DemoDialog
import bramevik.screen.BrameVikScreen
import buy.buyCountdownTimer
import buy.headerVideo
import com.brirarix.picture.core.data.home.HomeItemV4
import com.brirarix.picture.core.home.tab.me.SuanfaActivity
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct
import history.BottomSheetState

// Recompose callback: re-invokes the composable selected by switchId with the captured arguments.
class ComposeLambda(
    val changedFlags: Int,
    val switchId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : (Composer, Int) -> Unit {

    /**
     * Argument order is rearranged here: the third parameter becomes changedFlags, the second
     * (which must be a () -> Unit) becomes firstArg, and the first becomes secondArg.
     */
    constructor(
        changedFlags: Any?,
        changedFlags1: () -> Unit,
        changedFlags2: Int,
        switchId: Int,
    ) : this(switchId = switchId, changedFlags = changedFlags2, firstArg = changedFlags1, secondArg = changedFlags)

    /**
     * The incoming changed value is not used. Every branch passes the captured changedFlags with
     * the low bit set, run through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // switchId picks the target, and the types of firstArg and secondArg must match that
        // branch. A mismatch throws ClassCastException when recomposed, not at construction. Any
        // value outside 0..26, including negatives, falls to the else branch.
        when(switchId){
            // Casts to function and generic types are unchecked because of type erasure. Here, and
            // in the List<String> branches, a wrong lambda arity or element type fails only when
            // it is called or read.
            0 -> WordTagScreens.tagListPage(firstArg as () -> Unit,secondArg as () -> Unit,composer,updateChangedFlags(changedFlags or 1))
            1 -> MainBottomBar.BottomBar(firstArg as BottomBarViewState,secondArg as MatisseCallback,composer,updateChangedFlags(changedFlags or 1))
            2 -> VipAgreementCheckForDialog(firstArg as UserVipInfo,secondArg as VipProduct,composer,updateChangedFlags(changedFlags or 1))
            3 -> (firstArg as ChatTab).BottomTag(secondArg as HomeItemV4,composer,updateChangedFlags(changedFlags or 1))
            4 -> (firstArg as ChatTab).HelperPage(secondArg as ComposableLambda,composer,updateChangedFlags(changedFlags or 1))
            5 -> ChatReceiveTextItem(firstArg as String,secondArg as String,composer,updateChangedFlags(changedFlags or 1))
            6-> ChatGuideItem(firstArg as List<String>,secondArg as (String) -> Unit,composer,updateChangedFlags(changedFlags or 1))
            7-> (firstArg as SuanfaActivity).TextList(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))

            8-> vipAgreementCheck(firstArg as Modifier,secondArg as VipProduct,composer,updateChangedFlags(changedFlags or 1))
            9-> TakePictureButton(firstArg as RowScopeInstance,secondArg as (RowScopeInstance) -> Unit,composer,updateChangedFlags(changedFlags or 1))
            // Null is only acceptable where the target type is nullable, as secondArg is here. In
            // the other branches a null argument makes the cast throw.
            10-> ImagePreview(firstArg as Modifier,secondArg as Int?,composer,updateChangedFlags(changedFlags or 1))
            11-> ImageSizeRatioChoose(sourceImage = firstArg as ImageSource, onDismiss = secondArg as (Boolean) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            // Here the arguments are swapped: secondArg supplies url and firstArg supplies
            // closeDialog.
            12-> DemoDialog(url = secondArg as List<String>, closeDialog = firstArg as () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            13-> (firstArg as AvatarCreateScreen).ScaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            14-> (firstArg as BrameVikScreen).ScaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            15-> buyCountdownTimer(firstArg as BoxScopeInstance,secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            16-> headerVideo(url1 = firstArg as String,type = secondArg as HeaderVideoType,composer,updateChangedFlags(changedFlags or 1))
            17-> (firstArg as DressScreen).scaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            18-> (firstArg as FixPhotoScreen).ScaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            19-> TopBarColumn(title = firstArg as String,bottom = secondArg as ComposableLambda,composer,updateChangedFlags(changedFlags or 1))
            20-> (firstArg as BelreRixScreen).ScaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            21-> (firstArg as SimpleMotionScreen).ScaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            22-> itemHeaderItem(firstArg as RowScopeInstance,secondArg as HeaderItem,composer,updateChangedFlags(changedFlags or 1))
            23-> (firstArg as ResultScreen).BottomBar(secondArg as BottomSheetState,composer,updateChangedFlags(changedFlags or 1))
            // This branch is also swapped, passing secondArg first and the callback from firstArg
            // second.
            24-> SpeakGreenBrushButton(secondArg as Int?,firstArg as () -> Unit,composer,updateChangedFlags(changedFlags or 1))
            25-> AddImageButton(firstArg as BoxWithConstraintsScope,secondArg as (String) -> Unit,composer,updateChangedFlags(changedFlags or 1))
            26-> (firstArg as SimpleChooseImageScreen).ScaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
            else-> (firstArg as SimpleDemoScreen).scaffoldContent(secondArg as Modifier,composer,updateChangedFlags(changedFlags or 1))
        }
    }
}
