package app.core;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Each helper appends a fixed run of PathBuilder commands in the order shown. Parameters feed the
 * commands by position, so a name such as y2 may carry a horizontal value.
 */
public abstract class PathShapes {
    /**
     * For example, from (0,0) with (2,3,4,5) the point moves to (2,3), then (2,7), then (7,7).
     */
    public static void relativeLineVerticalHorizontal(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineToRelative(x1, y1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(y2);
    }

    /**
     * x1 is an absolute y. After the close, (y1, x2) starts a new subpath and y2 is an absolute x.
     */
    public static void verticalLineCloseMoveHorizontal(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineTo(x1);
        builder.close();
        builder.moveTo(y1, x2);
        builder.horizontalLineTo(y2);
    }

    /**
     * Closing before the move ends the current subpath, so the move starts a separate one and no
     * edge joins the two.
     */
    public static void closeMoveHorizontalVertical(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.close();
        builder.moveTo(x1, y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    /**
     * The close draws back to the subpath start from (x1, y1). The move then places the next
     * subpath at (x2, y2) without drawing.
     */
    public static void lineCloseMove(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.close();
        builder.moveTo(x2, y2);
    }

    /**
     * This starts a fresh builder. x2 and y2 are offsets, so (1,1,4,2) ends at (5,3).
     */
    public static PathBuilder newHorizontalVerticalPath(float x1, float y1, float x2, float y2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x1, y1);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(y2);
        return builder;
    }

    /**
     * x2 is an absolute y, and (y2, x3) is the absolute end point of the final line.
     */
    public static PathBuilder newVerticalLinePath(float x1, float y1, float x2, float y2, float x3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x1, y1);
        builder.verticalLineTo(x2);
        builder.lineTo(y2, x3);
        return builder;
    }

    /**
     * The returned list holds every node appended to this builder so far, including this close,
     * not only the nodes added here.
     */
    public static List verticalRelativeClosedNodes(PathBuilder builder, float x1) {
        builder.verticalLineToRelative(x1);
        builder.close();
        return builder.getNodes();
    }

    public static List horizontalVerticalClosedNodes(PathBuilder builder, float x1, float y1) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
        builder.close();
        return builder.getNodes();
    }

    /**
     * For example, (4,3,-4) from (0,0) goes to (0,4), then (3,4), then (3,0), and the close
     * returns to (0,0).
     */
    public static List verticalRelativeClosedLoop(PathBuilder builder, float x1, float y1, float x2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.verticalLineToRelative(x2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * After two relative legs, (x2, y2) is an absolute point. The close then joins it back to the
     * subpath start.
     */
    public static List relativeLineClosedNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static void horizontalRelativeCloseMove(PathBuilder builder, float x1, float y1, float x2) {
        builder.horizontalLineToRelative(x1);
        builder.close();
        builder.moveTo(y1, x2);
    }

    public static void horizontalCloseMoveVertical(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineTo(x1);
        builder.close();
        builder.moveTo(y1, x2);
        builder.verticalLineTo(y2);
    }

    public static PathBuilder newMixedLinePath(float x1, float y1, float x2, float y2, float x3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x1, y1);
        builder.verticalLineTo(x2);
        builder.horizontalLineTo(y2);
        builder.verticalLineToRelative(x3);
        return builder;
    }

    public static List horizontalRelativeClosedNodes(PathBuilder builder, float x1, float y1) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineTo(y1);
        builder.close();
        return builder.getNodes();
    }

    public static List verticalRelativeClosedHorizontalNodes(PathBuilder builder, float x1, float y1, float x2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.verticalLineTo(x2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * For example, (2,3,-2,-3) from the origin visits (2,0), (2,3) and (0,3) and returns to the
     * origin, which traces a closed rectangle.
     */
    public static List relativeZigzagClosedNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y1);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(y2);
        builder.close();
        return builder.getNodes();
    }

    public static void relativeZigzagClose(PathBuilder builder, float x1, float y1, float x2) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y1);
        builder.horizontalLineToRelative(x2);
        builder.close();
    }

    public static void absoluteZigzag(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    /**
     * This appends the same commands as relativeLineClosedNodes but returns nothing.
     */
    public static void relativeLineCloseNoNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.lineTo(x2, y2);
        builder.close();
    }

    /**
     * The first two legs are offsets. The last two set absolute coordinates, so they do not depend
     * on x1 or y1.
     */
    public static void relativeZigzagAbsoluteEnd(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    public static void closeMoveVerticalHorizontal(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.close();
        builder.moveTo(x1, y1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineTo(y2);
    }

    public static void verticalRelativeZigzag(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineTo(y1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(y2);
    }

    public static void verticalRelativeLineZigzag(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.verticalLineTo(x2);
        builder.horizontalLineToRelative(y2);
    }

    public static void verticalZigzagRelative(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineTo(x1);
        builder.horizontalLineToRelative(y1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(y2);
    }

    public static List verticalHorizontalClosedNodes(PathBuilder builder, float x1, float y1) {
        builder.verticalLineTo(x1);
        builder.horizontalLineTo(y1);
        builder.close();
        return builder.getNodes();
    }

    public static List verticalZigzagClosedNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    public static void horizontalZigzagRelative(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(y2);
    }

    /**
     * lineTo takes (y1, x2) as its absolute end point. The legs before and after it are relative.
     */
    public static void horizontalLineRelativeSpan(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineToRelative(x1);
        builder.lineTo(y1, x2);
        builder.horizontalLineToRelative(y2);
    }

    public static void horizontalRelativeLineEnd(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(y1);
        builder.lineTo(x2, y2);
    }

    public static void verticalRelativeLineEnd(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(y1);
        builder.lineTo(x2, y2);
    }
}
