/*
 * Appends fixed sequences of Compose path commands to a PathBuilder. Functions taking a builder
 * mutate it in place, and those returning List<PathNode> hand back its whole node list after the
 * append. The create functions start a new builder with moveTo and leave the subpath open for the
 * appenders. Absolute horizontal and vertical commands set one coordinate and keep the other,
 * relative ones offset from the current point, and close returns to the subpath start. Parameter
 * names often don't match the axis a value is used on, so read each call.
 */
package vector.shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

object PathShapes {

    /**
     * Ends the current subpath at x = line1X and closes it, then opens a new subpath at (move1X,
     * lineX) and moves relativeLineX along x.
     */
    fun closeAndMoveHorizontal(
        builder: PathBuilder,
        line1X: Float,
        move1X: Float,
        lineX: Float,
        relativeLineX: Float
    ) {
        builder.apply {
            horizontalLineTo(line1X)
            close()
            moveTo(move1X, lineX)
            horizontalLineToRelative(relativeLineX)
        }
    }

    /**
     * Closes first, so the builder must already hold an open subpath. For example, with moveX 1,
     * moveY 1, lineX 5 and line2X 4 it traces (1,1)→(1,5)→(4,5).
     */
    fun closeMoveVerticalHorizontal(
        builder: PathBuilder,
        moveX: Float,
        moveY: Float,
        lineX: Float,
        line2X: Float
    ) {
        builder.apply {
            close()
            moveTo(moveX, moveY)
            verticalLineTo(lineX)
            horizontalLineTo(line2X)
        }
    }

    /**
     * From (x0, y0) it goes to (x0, y0+lineX), then right by relativeLineX, then straight to
     * (line1X, line1Y), then closes.
     */
    fun relativeLinesToClosed(
        builder: PathBuilder,
        lineX: Float,
        relativeLineX: Float,
        line1X: Float,
        line1Y: Float
    ) {
        builder.apply {
            verticalLineToRelative(lineX)
            horizontalLineToRelative(relativeLineX)
            lineTo(line1X, line1Y)
            close()
        }
    }

    /**
     * Alternates axes: absolute x = line1X, down by lineX, absolute x = line2X, down by
     * relativeLineX, and leaves the subpath open.
     */
    fun zigzagHorizontalVertical(
        builder: PathBuilder,
        line1X: Float,
        lineX: Float,
        line2X: Float,
        relativeLineX: Float
    ) {
        builder.apply {
            horizontalLineTo(line1X)
            verticalLineToRelative(lineX)
            horizontalLineTo(line2X)
            verticalLineToRelative(relativeLineX)
        }
    }

    /**
     * For example, (2, 3, 10, 5) gives (2,3)→(10,3)→(10,8): lineX is absolute and lineY is a
     * relative drop.
     */
    fun createHorizontalVerticalPath(
        startX: Float,
        startY: Float,
        lineX: Float,
        lineY: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineTo(lineX)
            verticalLineToRelative(lineY)
        }
    }

    /**
     * lineX and lineY are both offsets from the start, while verticalY is absolute. For example,
     * (0,0,4,2,9) traces (0,0)→(4,2)→(4,9).
     */
    fun createLineVerticalPath(
        startX: Float,
        startY: Float,
        lineX: Float,
        lineY: Float,
        verticalY: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            lineToRelative(lineX, lineY)
            verticalLineTo(verticalY)
        }
    }

    /**
     * lineX and closeX are used as absolute y values. The returned list also holds every node the
     * builder had before this call.
     */
    fun closedVerticalNodes(
        builder: PathBuilder,
        lineX: Float,
        relativeLineX: Float,
        closeX: Float
    ): List<PathNode> {
        return builder.apply {
            verticalLineTo(lineX)
            horizontalLineToRelative(relativeLineX)
            verticalLineTo(closeX)
            close()
        }.nodes
    }

    /**
     * relativeLineX shifts x, lineX and line2X are absolute y values, line1X is an absolute x, and
     * the shape ends closed.
     */
    fun closedZigzagNodes(
        builder: PathBuilder,
        relativeLineX: Float,
        lineX: Float,
        line1X: Float,
        line2X: Float
    ): List<PathNode> {
        return builder.apply {
            horizontalLineToRelative(relativeLineX)
            verticalLineTo(lineX)
            horizontalLineTo(line1X)
            verticalLineTo(line2X)
            close()
        }.nodes
    }

    /**
     * Draws a line to (line1X, line1Y), then to x = closeX, then back to the subpath start.
     */
    fun lineThenHorizontalClosed(
        builder: PathBuilder,
        line1X: Float,
        line1Y: Float,
        closeX: Float
    ) {
        builder.apply {
            lineTo(line1X, line1Y)
            horizontalLineTo(closeX)
            close()
        }
    }

    /**
     * Goes to y = lineX, right by relativeLineHorizontal, down by lineY, to x = closeX, then
     * closes.
     */
    fun verticalHorizontalClosed(
        builder: PathBuilder,
        lineX: Float,
        relativeLineHorizontal: Float,
        lineY: Float,
        closeX: Float
    ) {
        builder.apply {
            verticalLineTo(lineX)
            horizontalLineToRelative(relativeLineHorizontal)
            verticalLineToRelative(lineY)
            horizontalLineTo(closeX)
            close()
        }
    }

    /**
     * For example, (1,1,3,2,2) traces (1,1)→(1,4)→(3,6): lineY and line1X are the diagonal's x and
     * y offsets.
     */
    fun createVerticalRelativePath(
        startX: Float,
        startY: Float,
        lineX: Float,
        lineY: Float,
        line1X: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineToRelative(lineX)
            lineToRelative(lineY, line1X)
        }
    }

    /**
     * relativeLineX is used as an absolute y, and (line1X, closeX) is the absolute end of the
     * diagonal.
     */
    fun closedVerticalLineNodes(
        builder: PathBuilder,
        relativeLineX: Float,
        line1X: Float,
        closeX: Float
    ): List<PathNode> {
        return builder.apply {
            verticalLineTo(relativeLineX)
            lineTo(line1X, closeX)
            close()
        }.nodes
    }

    /**
     * relativeLineX is an absolute x here, and relativeLine1X is the only relative step.
     */
    fun closedHorizontalNodes(
        builder: PathBuilder,
        relativeLineX: Float,
        lineX: Float,
        relativeLine1X: Float,
        line1X: Float
    ): List<PathNode> {
        return builder.apply {
            horizontalLineTo(relativeLineX)
            verticalLineTo(lineX)
            horizontalLineToRelative(relativeLine1X)
            verticalLineTo(line1X)
            close()
        }.nodes
    }

    /**
     * Repeats the first three steps of verticalHorizontalClosed without its last edge and close.
     */
    fun verticalHorizontalRelative(
        builder: PathBuilder,
        lineX: Float,
        relativeLineHorizontal: Float,
        relativeLineY: Float
    ) {
        builder.apply {
            verticalLineTo(lineX)
            horizontalLineToRelative(relativeLineHorizontal)
            verticalLineToRelative(relativeLineY)
        }
    }

    /**
     * From (0,0) with (2,5,3,0) it traces (2,0)→(2,5)→(5,5)→(5,0) and then closes.
     */
    fun relativeZigzagClosed(
        builder: PathBuilder,
        relativeLineX: Float,
        lineX: Float,
        relativeLine1X: Float,
        line1Y: Float
    ) {
        builder.apply {
            horizontalLineToRelative(relativeLineX)
            verticalLineTo(lineX)
            horizontalLineToRelative(relativeLine1X)
            verticalLineTo(line1Y)
            close()
        }
    }

    /**
     * Its second horizontal edge is absolute and its last vertical edge relative, and it does not
     * close.
     */
    fun zigzagHorizontalRelative(
        builder: PathBuilder,
        relativeLineX: Float,
        lineX: Float,
        line1X: Float,
        line1Y: Float
    ) {
        builder.apply {
            horizontalLineToRelative(relativeLineX)
            verticalLineTo(lineX)
            horizontalLineTo(line1X)
            verticalLineToRelative(line1Y)
        }
    }

    /**
     * Only lineX is absolute; the subpath stays open.
     */
    fun relativeZigzagOpen(
        builder: PathBuilder,
        relativeLineX: Float,
        lineX: Float,
        relativeLine1X: Float,
        relativeLine1Y: Float
    ) {
        builder.apply {
            horizontalLineToRelative(relativeLineX)
            verticalLineTo(lineX)
            horizontalLineToRelative(relativeLine1X)
            verticalLineToRelative(relativeLine1Y)
        }
    }

    /**
     * Unlike createLineVerticalPath, the diagonal ends at absolute (lineX, lineY).
     */
    fun createLineVerticalEnd(
        startX: Float,
        startY: Float,
        lineX: Float,
        lineY: Float,
        lineY2: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            lineTo(lineX, lineY)
            verticalLineTo(lineY2)
        }
    }

    /**
     * relativeLineX and relativeLine1Y form the absolute end point of the line; only the first
     * step is relative.
     */
    fun closedRelativeLineNodes(
        builder: PathBuilder,
        relativeLineHorizontal: Float,
        relativeLineX: Float,
        relativeLine1Y: Float
    ): List<PathNode> {
        return builder.apply {
            horizontalLineToRelative(relativeLineHorizontal)
            lineTo(relativeLineX, relativeLine1Y)
            close()
        }.nodes
    }

    /**
     * relativeLine1X is used as an absolute x.
     */
    fun closedHorizontalZigzag(
        builder: PathBuilder,
        relativeLineX: Float,
        lineX: Float,
        relativeLine1X: Float
    ) {
        builder.apply {
            horizontalLineToRelative(relativeLineX)
            verticalLineTo(lineX)
            horizontalLineTo(relativeLine1X)
            close()
        }
    }

    /**
     * Ends open at x = closeX; relativeLineY and relativeLine1X form the line's absolute end
     * point.
     */
    fun relativeLineHorizontal(
        builder: PathBuilder,
        relativeLineHorizontal: Float,
        relativeLineY: Float,
        relativeLine1X: Float,
        closeX: Float
    ) {
        builder.apply {
            horizontalLineToRelative(relativeLineHorizontal)
            lineTo(relativeLineY, relativeLine1X)
            horizontalLineTo(closeX)
        }
    }

    /**
     * For example, (0,0,2,3,7) traces (0,0)→(0,2)→(3,2)→(3,7).
     */
    fun createRelativeZigzagPath(
        startX: Float,
        startY: Float,
        relativeLineX: Float,
        relativeLineY: Float,
        lineX: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineToRelative(relativeLineX)
            horizontalLineToRelative(relativeLineY)
            verticalLineTo(lineX)
        }
    }

    /**
     * Closes the open subpath, then runs a horizontal edge from (moveX, moveY) to x = lineX.
     */
    fun closeMoveHorizontal(
        builder: PathBuilder,
        moveX: Float,
        moveY: Float,
        lineX: Float
    ) {
        builder.apply {
            close()
            moveTo(moveX, moveY)
            horizontalLineTo(lineX)
        }
    }

    /**
     * Adds a vertical edge to y = lineX before closing, then drops relativeLineY from (moveX,
     * moveY).
     */
    fun closeMoveVerticalRelative(
        builder: PathBuilder,
        lineX: Float,
        moveX: Float,
        moveY: Float,
        relativeLineY: Float
    ) {
        builder.apply {
            verticalLineTo(lineX)
            close()
            moveTo(moveX, moveY)
            verticalLineToRelative(relativeLineY)
        }
    }

    /**
     * The new subpath starts at (lineX, moveX) and ends at y = moveY.
     */
    fun closeMoveVertical(
        builder: PathBuilder,
        lineX: Float,
        moveX: Float,
        moveY: Float
    ) {
        builder.apply {
            close()
            moveTo(lineX, moveX)
            verticalLineTo(moveY)
        }
    }

    /**
     * Draws a relative diagonal, then goes to absolute x = lineX and then to absolute y = lineY,
     * without closing.
     */
    fun relativeLineThenAxes(
        builder: PathBuilder,
        relativeLineHorizontal: Float,
        relativeLineY: Float,
        lineX: Float,
        lineY: Float
    ) {
        builder.apply {
            lineToRelative(relativeLineHorizontal, relativeLineY)
            horizontalLineTo(lineX)
            verticalLineTo(lineY)
        }
    }

    /**
     * relativeLineHorizontal is an absolute x; (relativeLineY, lineX) is the line's absolute end
     * point.
     */
    fun horizontalLineClosed(
        builder: PathBuilder,
        relativeLineHorizontal: Float,
        relativeLineY: Float,
        lineX: Float
    ) {
        builder.apply {
            horizontalLineTo(relativeLineHorizontal)
            lineTo(relativeLineY, lineX)
            close()
        }
    }

    /**
     * Does the same as closeAndMoveHorizontal, except that the last edge ends at absolute x =
     * lineX.
     */
    fun closeMoveHorizontalTwice(
        builder: PathBuilder,
        line1X: Float,
        moveX: Float,
        moveY: Float,
        lineX: Float
    ) {
        builder.apply {
            horizontalLineTo(line1X)
            close()
            moveTo(moveX, moveY)
            horizontalLineTo(lineX)
        }
    }
}
