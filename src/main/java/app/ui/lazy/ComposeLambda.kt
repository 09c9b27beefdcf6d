/*
 * Stores a target choice and two untyped arguments, and replays the chosen composable when called
 * as a (Composer, Int) -> Unit function. The constructor captures flags, a switchId and the two
 * arguments. invoke uses switchId to pick one target, casts firstArg and secondArg to that
 * target's parameter types and calls it inside runComposable. Any switchId without its own case,
 * for example 27 or -1, reaches the SimpleDemoScreen branch.
 */
package app.ui.lazy

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compat.ComposeBridges.updateChangedFlags
import androidx.compose.ui.Modifier
import app.chat2.ChatTab
import app.chooseimage.SimpleChooseImageScreen
import app.chooseimage.SimpleDemoScreen
import app.dress.DressScreen
import app.guide.TopBarColumn
import app.bririvel.AddImageButton
import app.bririvel.SpeakGreenBrushButton
import app.photo.fix.FixPhotoScreen
import app.belrerix.BelreRixScreen
import app.belrerix.SimpleMotionScreen
import app.refund.ui.itemHeaderItem
import app.resultscreen.ResultScreen
import app.ui.component.ChatGuideItem
import app.ui.component.ChatReceiveTextItem
import model.HeaderItem
import header.HeaderVideoType
import app.image.ImageSource
import app.ui.widget.ImagePreview
import app.ui.widget.ImageSizeRatioChoose
import app.ui.widget.TakePictureButton
import app.ui.widget.VipAgreementCheck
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
     * Reorders its parameters for the primary constructor despite their names. The Int third
     * parameter becomes changedFlags, the () -> Unit callback becomes firstArg and the untyped
     * first parameter becomes secondArg. This order fits the cases whose firstArg is a callback,
     * such as 12 and 24.
     */
    constructor(
        changedFlags: Any?,
        changedFlags1: () -> Unit,
        changedFlags2: Int,
        switchId: Int,
    ) : this(switchId = switchId, changedFlags = changedFlags2, firstArg = changedFlags1, secondArg = changedFlags)

    /**
     * The changed parameter is never read; every branch uses the stored changedFlags instead. Bit
     * 0 is set before updateChangedFlags sees the value, so stored flags of 4 become 5 and flags
     * of 5 stay 5.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Each branch fixes which argument is which. A ComposeLambda built with arguments in the
        // wrong order fails only when this cast runs, not when it is constructed.
        when(switchId){
            // Casts to function and generic types are unchecked because of type erasure. Here, and
            // in the List<String> branches, a wrong lambda arity or element type fails only when
            // it is called or read.
            // Case 1 (Matisse's bottom bar) is a Matisse internal R8 merged in here; it is in
            // ComposeLambdaLibraryCopies.kt.
            0 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { TagListPage(firstArg as () -> Unit,secondArg as () -> Unit) }
            2 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { VipAgreementCheckForDialog(firstArg as UserVipInfo,secondArg as VipProduct) }
            // In receiver-style cases such as this one and 4, 7, 13 and 23, firstArg is the object
            // the member composable is called on, and secondArg is its single argument.
            3 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as ChatTab).BottomTag(secondArg as HomeItemV4) }
            4 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as ChatTab).HelperPage(secondArg as @Composable () -> Unit) }
            // A null firstArg passes its String? cast, but a null secondArg fails the non-null
            // String cast as soon as this branch runs.
            5 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { ChatReceiveTextItem(firstArg as String?,secondArg as String) }
            6 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { ChatGuideItem(firstArg as List<String>,secondArg as (String) -> Unit) }
            7 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as SuanfaActivity).TextList(secondArg as Modifier) }

            8 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { VipAgreementCheck(firstArg as Modifier,secondArg as VipProduct) }
            9 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { TakePictureButton(firstArg as androidx.compose.foundation.layout.RowScope,secondArg as (android.net.Uri?) -> Unit) }
            // The Int? cast lets a null secondArg through, and ImagePreview receives it as null.
            10 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { ImagePreview(firstArg as Modifier,secondArg as Int?) }
            11 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { ImageSizeRatioChoose(firstArg as ImageSource, secondArg as (ImageSource) -> Unit) }
            // The argument order is swapped here: secondArg is passed first as the list and the
            // firstArg callback is passed second, matching the secondary constructor's placement
            // of the callback in firstArg.
            12 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { DemoDialog(secondArg as List<Any>, firstArg as () -> Unit) }
            13 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as AvatarCreateScreen).ScaffoldContent(secondArg as Modifier) }
            14 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as BrameVikScreen).ScaffoldContent(secondArg as Modifier) }
            15 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { buyCountdownTimer(firstArg as androidx.compose.foundation.layout.BoxScope,secondArg as Modifier) }
            // Named arguments bind firstArg to url1 and secondArg to type, so the order of
            // headerVideo's parameters does not matter here.
            16 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { headerVideo(url1 = firstArg as String,type = secondArg as HeaderVideoType) }
            17 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as DressScreen).scaffoldContent(secondArg as Modifier) }
            18 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as FixPhotoScreen).ScaffoldContent(secondArg as Modifier) }
            19 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { TopBarColumn(firstArg as String, secondArg as @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) }
            20 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as BelreRixScreen).ScaffoldContent(secondArg as Modifier) }
            21 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as SimpleMotionScreen).ScaffoldContent(secondArg as Modifier) }
            // itemHeaderItem is an extension on RowScope, so firstArg is brought in as the
            // receiver with with() rather than passed as an argument. Case 25 does the same for
            // BoxWithConstraintsScope.
            22 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { with(firstArg as androidx.compose.foundation.layout.RowScope) { itemHeaderItem(secondArg as HeaderItem) } }
            23 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as ResultScreen).BottomBar(secondArg as BottomSheetState) }
            // As in case 12, the callback stored in firstArg is passed second and the nullable Int
            // in secondArg is passed first.
            24 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { SpeakGreenBrushButton(secondArg as Int?,firstArg as () -> Unit) }
            25 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { with(firstArg as BoxWithConstraintsScope) { AddImageButton(secondArg as (String) -> Unit) } }
            26 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as SimpleChooseImageScreen).ScaffoldContent(secondArg as Modifier) }
            else -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { (firstArg as SimpleDemoScreen).scaffoldContent(secondArg as Modifier) }
        }
    }
}
