/*
 * Builds Compose vector path geometry in small steps. Each create function and closedBoxNodes
 * starts a new PathBuilder with moveTo, while the PathBuilder extensions continue from the current
 * point of a builder the caller already holds. Parameters whose names begin with d are relative
 * offsets from the current point, and the others are absolute coordinates. Functions returning
 * List<PathNode> hand back the builder's node list. Two helpers end canvas and composer scopes
 * opened by their callers, and one maps an int to a buffer overflow mode name.
 */
package app.core

import android.graphics.Canvas
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.jvm.internal.InlineMarker

/**
 * From (startX, startY) it drops by dy1, runs dx1 across, then goes to absolute y1, leaving the
 * path open. For example, (2, 3) with dy1 4, dx1 5 and y1 1 visits (2, 7), (7, 7) and (7, 1).
 */
fun createVerticalPath(startX: Float, startY: Float, dy1: Float, dx1: Float, y1: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startX, startY)
    builder.verticalLineToRelative(dy1)
    builder.horizontalLineToRelative(dx1)
    builder.verticalLineTo(y1)
    return builder
}

/**
 * Three relative sides and a close make a box: (0, 0) with dx1 10, dy1 5 and dx2 -10 visits (10,
 * 0), (10, 5) and (0, 5), then closes to (0, 0). The builder is returned so more commands can
 * follow.
 */
fun createClosedPathBox(startX: Float, startY: Float, dx1: Float, dy1: Float, dx2: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startX, startY)
    builder.horizontalLineToRelative(dx1)
    builder.verticalLineToRelative(dy1)
    builder.horizontalLineToRelative(dx2)
    builder.close()
    return builder
}

/**
 * dy1 is a vertical offset, because lineToRelative takes (dx, dy).
 */
fun createHorizontalPath(startX: Float, startY: Float, dx1: Float, dy1: Float, dx2: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startX, startY)
    // From (1, 1) with dx1 2, dy1 3 and dx2 4, this reaches (3, 4) and then (7, 4).
    builder.lineToRelative(dx1, dy1)
    builder.horizontalLineToRelative(dx2)
    return builder
}

/**
 * dy1 is a vertical offset, y1 is an absolute y and x1 is an absolute x. close joins back to the
 * start of the subpath.
 */
fun PathBuilder.appendClosedVerticalBox(dy1: Float, dx1: Float, y1: Float, x1: Float) {
    verticalLineToRelative(dy1)
    horizontalLineToRelative(dx1)
    verticalLineTo(y1)
    horizontalLineTo(x1)
    close()
}

/**
 * y1 is used as an absolute y, and (dx1, dy1) as a relative (dx, dy).
 */
fun createVerticalLinePath(startX: Float, startY: Float, y1: Float, dx1: Float, dy1: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startX, startY)
    builder.verticalLineTo(y1)
    // From (0, 0) with y1 5, dx1 2 and dy1 -1, the path goes to (0, 5), then (2, 4).
    builder.lineToRelative(dx1, dy1)
    return builder
}

fun PathBuilder.appendClosedVerticalLine(x1: Float, y1: Float, dy1: Float): List<PathNode> {
    // The returned list is the builder's whole node list, including any commands added before this
    // call.
    lineTo(x1, y1)
    verticalLineToRelative(dy1)
    close()
    return nodes
}

fun PathBuilder.appendHorizontalLines(dx1: Float, x1: Float, y1: Float, x2: Float) {
    horizontalLineToRelative(dx1)
    lineTo(x1, y1)
    horizontalLineTo(x2)
}

fun PathBuilder.appendLineSegment(dx1: Float, x1: Float, y1: Float, y2: Float) {
    horizontalLineToRelative(dx1)
    lineTo(x1, y1)
    verticalLineTo(y2)
}

/**
 * Leaves the path open after a horizontal, a vertical and a free relative segment; closing is up
 * to the caller.
 */
fun PathBuilder.appendRelativeRectangle(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
    horizontalLineToRelative(dx1)
    verticalLineToRelative(dy1)
    lineToRelative(dx2, dy2)
}

fun PathBuilder.appendRelativeSteps(dx1: Float, dy1: Float, x1: Float, dy2: Float) {
    lineToRelative(dx1, dy1)
    horizontalLineTo(x1)
    verticalLineToRelative(dy2)
}

fun PathBuilder.appendClosedLineBox(dx1: Float, y1: Float, x1: Float, y2: Float) {
    horizontalLineToRelative(dx1)
    verticalLineTo(y1)
    lineTo(x1, y2)
    close()
}

fun PathBuilder.appendVerticalStairs(dy1: Float, x1: Float, y1: Float, x2: Float) {
    verticalLineToRelative(dy1)
    horizontalLineTo(x1)
    verticalLineTo(y1)
    horizontalLineTo(x2)
}

fun PathBuilder.appendVerticalBars(dy1: Float, x1: Float, dy2: Float) {
    verticalLineToRelative(dy1)
    horizontalLineTo(x1)
    verticalLineToRelative(dy2)
}

fun PathBuilder.appendVerticalLines(dy1: Float, dx1: Float, dy2: Float, dy3: Float) {
    verticalLineToRelative(dy1)
    lineToRelative(dx1, dy2)
    verticalLineToRelative(dy3)
}

fun PathBuilder.appendHorizontalZigzag(x1: Float, dy1: Float, x2: Float, y1: Float) {
    horizontalLineTo(x1)
    verticalLineToRelative(dy1)
    horizontalLineTo(x2)
    verticalLineTo(y1)
}

fun PathBuilder.appendClosedHorizontalStep(dx1: Float, dx2: Float, dy1: Float, x1: Float) {
    horizontalLineToRelative(dx1)
    lineToRelative(dx2, dy1)
    horizontalLineTo(x1)
    close()
}

/** Tên chế độ tràn bộ đệm ứng với giá trị 1..3. */
fun bufferOverflowName(value: Int): String {
    // Values outside 1..3, such as 0 or 4, return the four-letter string null rather than a null
    // reference; 2 returns DROP_OLDEST.
    if (value != 1) {
        if (value != 2) {
            if (value != 3) {
                return "null"
            }
            return "DROP_LATEST"
        }
        return "DROP_OLDEST"
    }
    return "SUSPEND"
}

/**
 * Unlike createClosedPathBox, the third side ends at absolute x1, and the nodes are returned
 * instead of the builder. For example, (0, 0) with dx1 4, dy1 3 and x1 0 visits (4, 0), (4, 3) and
 * (0, 3), then closes.
 */
fun closedBoxNodes(startX: Float, startY: Float, dx1: Float, dy1: Float, x1: Float): List<PathNode> {
    val builder = PathBuilder()
    builder.moveTo(startX, startY)
    builder.horizontalLineToRelative(dx1)
    builder.verticalLineToRelative(dy1)
    builder.horizontalLineTo(x1)
    builder.close()
    return builder.nodes
}

fun PathBuilder.closeVerticalLinesNodes(y1: Float, dx1: Float, y2: Float): List<PathNode> {
    verticalLineTo(y1)
    horizontalLineToRelative(dx1)
    verticalLineTo(y2)
    close()
    return nodes
}

fun PathBuilder.closeVerticalSlantNodes(dy1: Float, dx1: Float, dy2: Float, y1: Float): List<PathNode> {
    verticalLineToRelative(dy1)
    lineToRelative(dx1, dy2)
    verticalLineTo(y1)
    close()
    return nodes
}

/**
 * The InlineMarker calls mark the restore as a finally region; restoreToCount pops every canvas
 * save made after saveCount was taken.
 */
fun restoreCanvasInFinally(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    canvas.restoreToCount(saveCount)
    InlineMarker.finallyEnd(endMarker)
}

/**
 * Runs the content, then closes a replaceable group, a node and two more groups. These ends must
 * mirror, in reverse, starts made by the caller, so that the composer's group structure stays
 * balanced.
 */
fun invokeAndEndNode(composer: Composer, changed: Int, content: (Composer, Int) -> Unit) {
    content(composer, changed)
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

fun PathBuilder.appendClosedHorizontalSlant(dx1: Float, dx2: Float, dy1: Float) {
    horizontalLineToRelative(dx1)
    lineToRelative(dx2, dy1)
    close()
}

fun PathBuilder.appendHorizontalSlant(dx1: Float, dx2: Float, dy1: Float, dy2: Float) {
    horizontalLineToRelative(dx1)
    lineToRelative(dx2, dy1)
    verticalLineToRelative(dy2)
}

fun PathBuilder.closeLineCornerNodes(x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
    lineTo(x1, y1)
    horizontalLineTo(x2)
    verticalLineTo(y2)
    close()
    return nodes
}

fun PathBuilder.appendClosedLineVertical(x1: Float, y1: Float, y2: Float) {
    lineTo(x1, y1)
    verticalLineTo(y2)
    close()
}

fun PathBuilder.appendClosedRelativeCorner(dx1: Float, dy1: Float, x1: Float, y1: Float) {
    horizontalLineToRelative(dx1)
    verticalLineToRelative(dy1)
    lineTo(x1, y1)
    close()
}

/**
 * Starts a new subpath at (startX, startY) on an existing builder, while the other extensions
 * continue from the current point.
 */
fun PathBuilder.moveToVerticalHorizontal(startX: Float, startY: Float, y1: Float, dx1: Float) {
    moveTo(startX, startY)
    verticalLineTo(y1)
    horizontalLineToRelative(dx1)
}

fun PathBuilder.appendVerticalSlantHorizontal(dy1: Float, dx1: Float, dy2: Float, dx2: Float) {
    verticalLineToRelative(dy1)
    lineToRelative(dx1, dy2)
    horizontalLineToRelative(dx2)
}

fun PathBuilder.appendClosedHorizontalVertical(dx1: Float, y1: Float, x1: Float) {
    horizontalLineToRelative(dx1)
    verticalLineTo(y1)
    horizontalLineTo(x1)
    close()
}
