/*
 * Shows two images as a before/after comparison with a draggable vertical divider. The
 * ImageCompareView overloads get two ImageBitmaps, either from resource ids or by decoding file
 * paths on the IO dispatcher, and hand them to ImageCompareSwitchView. That view paints both
 * images full-size through drawCenterCropImage and clips the second paint to the area left of the
 * divider. An overlaid slider box holds the divider line, a handle icon and the two labels.
 * Dragging the slider updates one remembered pixel offset, which both the slider placement and the
 * Canvas clip read, so they move together.
 */
package app.ui.component

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ImageCompareSwitchView(
    modifier: Modifier = Modifier,
    leftImageBitmap: ImageBitmap,
    rightImageBitmap: ImageBitmap,
    leftLabel: String,
    rightLabel: String,
) {
    // Left edge of the slider box in pixels, starting 300 px from the left; only x ever changes.
    var position = remember { mutableStateOf(IntOffset(300, 0)) }
    // Measured width of the slider box, so the divider's centre is at position.x + width / 2.
    var imageSize = remember { mutableIntStateOf(0) }

    // The slider box is offset from this Box's top-start, the same origin the Canvas uses, so the
    // clip edge and the divider share one x.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // 底层两张图
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
            drawCenterCropImage(leftImageBitmap, size)
            // 原始屏幕裁剪区域
            val canvasWidth = position.value.x + imageSize.intValue / 2
            val canvasHeight = size.height

            val clipBounds = Rect(0f, 0f, canvasWidth.toFloat(), canvasHeight)

            // clipRect 接收左上右下四个边界值
            clipRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom) {
                // Everything from x = 0 up to the divider centre shows rightImageBitmap over
                // leftImageBitmap; e.g. position.x 300 with a 120 px slider box puts the clip edge
                // at 360.
                drawCenterCropImage(rightImageBitmap, size)
            }
        })

        // 可拖动的切换滑块
        Box(
            modifier = Modifier
                .offset { position.value }
                .fillMaxHeight()
                .pointerInput("key") {
                    // The constant key keeps one gesture loop across recompositions; it reads the
                    // remembered state object, so each step adds to the latest offset.
                    detectHorizontalDragGestures { change, dragAmount ->
                        change.consume()
                        // dragAmount is truncated toward zero, so a 2.6 px step moves 2 px; y
                        // stays 0 and x is not limited to the canvas width here.
                        position.value = IntOffset(position.value.x + dragAmount.toInt(), 0)
                    }
                }
                .onSizeChanged { newSize ->
                    imageSize.intValue = newSize.width
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Handle icon sits bottom-centre of the slider box, 48 dp above its bottom, on the
            // divider line.
            val switchModifier = Modifier
                .padding(bottom = 48.dp)
                .size(25.dp)
                .align(Alignment.BottomCenter)
            Image(
                painter = painterResource(id = R.mipmap.detail_switch),
                contentDescription = "switch",
                modifier = switchModifier,
            )

            // A 1 dp white line centred in the slider box; its centre is the x that the Canvas
            // clip uses.
            val dividerModifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(Color.White)
                .align(Alignment.Center)

            Box(modifier = dividerModifier)

            // Centred at the top of the slider box, so the label pair moves with the divider.
            Row(
                modifier = Modifier.align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val leftAlphaColor = Color(0x66FFFFFF)
                // The first padding acts as an outer top margin and the last as inner text
                // padding. Corner percentages run topStart, topEnd, bottomEnd, bottomStart, so
                // 50,0,0,50 rounds only the left side; with the right label's 0,50,50,0 the two
                // form one pill split where they meet.
                val leftLabelMarginModifier = Modifier
                    .padding(top = 24.dp)
                    .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(50, 0, 0, 50))
                    .border(1.dp, leftAlphaColor, shape = RoundedCornerShape(50, 0, 0, 50))
                    .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                Text(
                    text = leftLabel,
                    modifier = leftLabelMarginModifier,
                    color = Color(0xFF4C4C4C),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )

                val rightAlphaColor = Color(0x33000000)
                // No border on this half, only a translucent dark fill behind white text.
                val rightLabelMarginModifier = Modifier
                    .padding(top = 24.dp)
                    .background(rightAlphaColor, shape = RoundedCornerShape(0, 50, 50, 0))
                    .padding(start = 4.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                Text(
                    text = rightLabel,
                    modifier = rightLabelMarginModifier,
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}

@Composable
fun ImageCompareView(
    modifier: Modifier = Modifier,
    leftRes: Int,
    rightRes: Int,
    leftLabel: String = "修复后",
    rightLabel: String = "修复前",
) {
    // imageResource decodes during composition, so there is no loading state in this overload.
    val leftImage = ImageBitmap.imageResource(leftRes)
    val rightImage = ImageBitmap.imageResource(rightRes)

    ImageCompareSwitchView(modifier, leftImage, rightImage, leftLabel, rightLabel)
}

@Composable
fun ImageCompareView(
    modifier: Modifier = Modifier,
    leftPath: String,
    rightPath: String,
    leftLabel: String = "修复后",
    rightLabel: String = "修复前",
) {
    // Null means either not loaded yet or decode failed; the branches below treat both alike.
    var leftBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    var rightBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    // Width-to-height ratio for the layout; stays 1f until a bitmap loads.
    var ratio = remember { mutableFloatStateOf(1f) }
    // Keyed on both paths, so the files load again whenever either path changes.
    LaunchedEffect(leftPath, rightPath) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and ?. keeps
        // that as a null state.
        withContext(Dispatchers.IO) {
            leftBitmap.value = BitmapFactory.decodeFile(leftPath)?.asImageBitmap()
            rightBitmap.value = BitmapFactory.decodeFile(rightPath)?.asImageBitmap()
        }
        // 以先加载成功的图片宽高比作为显示比例
        val first = leftBitmap.value ?: rightBitmap.value
        if (first != null) {
            // E.g. a 1080x1920 bitmap gives 0.5625; if both decodes fail, the earlier ratio is
            // kept.
            ratio.floatValue = first.width.toFloat() / first.height
        }
    }

    // Bitmaps are not reset when the paths change, so the previous pair stays on screen until the
    // new decode writes over it.
    if (leftBitmap.value != null && rightBitmap.value != null) {
        ImageCompareSwitchView(
            modifier.aspectRatio(ratio.floatValue),
            leftBitmap.value!!, rightBitmap.value!!,
            leftLabel, rightLabel
        )
    } else if (leftBitmap.value == null && rightBitmap.value == null) {
        // do nothing
    } else {
        // Exactly one image decoded: it is shown alone, without slider or labels.
        Image(
            bitmap = leftBitmap.value ?: rightBitmap.value!!, contentDescription = "",
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(ratio.floatValue)
        )
    }
}

/**
 * Fills dstSize with the image, cropping the overflow equally from both ends of the longer axis so
 * the aspect ratio is kept. Ratios come from the DrawScope size but the output size from dstSize;
 * they agree when the caller passes size, as the Canvas above does.
 */
fun DrawScope.drawCenterCropImage(image: ImageBitmap, dstSize: Size) {
    val imageSize = IntSize(image.width, image.height)
    val canvasSize = size

    // 计算图像的宽高比和 Canvas 的宽高比
    val srcRatio = imageSize.width.toFloat() / imageSize.height
    val dstRatio = canvasSize.width / canvasSize.height

    val srcOffset: IntOffset
    val srcSize: IntSize

    // Image wider than the canvas: keep full height, crop width; e.g. 2000x1000 into a 1000x1000
    // canvas gives newWidth 1000 and srcOffset x 500.
    if (srcRatio > dstRatio) {
        val newWidth = imageSize.height * dstRatio
        srcOffset = IntOffset(((imageSize.width - newWidth) / 2).toInt(), 0)
        srcSize = IntSize(newWidth.toInt(), imageSize.height)
    } else {
        // Image as wide or narrower: keep full width, crop height; e.g. 1000x2000 into a square
        // gives newHeight 1000 and srcOffset y 500.
        val newHeight = imageSize.width / dstRatio
        srcOffset = IntOffset(0, ((imageSize.height - newHeight) / 2).toInt())
        srcSize = IntSize(imageSize.width, newHeight.toInt())
    }

    // dstOffset is left at its default zero, so the crop is drawn from the canvas's top-left.
    drawImage(
        image = image,
        srcOffset = srcOffset,
        srcSize = srcSize,
        dstSize = IntSize(dstSize.width.toInt(), dstSize.height.toInt())
    )
}
