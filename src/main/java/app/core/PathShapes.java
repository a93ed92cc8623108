/*
 * Static helpers that append short fixed runs of Compose PathBuilder commands, so vector path code
 * can emit common sequences in one call. Methods whose names start with new create a PathBuilder,
 * move it to a start point and return it. The other methods extend a builder the caller passes in.
 * Helpers that return a List end with close and return builder.getNodes(), which holds every node
 * added so far, including nodes from before the call. Relative legs start from the current point,
 * so each helper's result depends on where the previous command left the pen.
 */
package app.core;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Each helper appends a fixed run of PathBuilder commands in the order shown. Parameters feed the
 * commands by position: x and y name absolute coordinates, dx and dy offsets.
 */
public abstract class PathShapes {
    public static void relativeLineVerticalHorizontal(PathBuilder builder, float dx1, float dy1, float dy2, float dx2) {
        // Starting at (0,0), the arguments (2,1,3,-2) reach (2,1), then (2,4), then (0,4).
        builder.lineToRelative(dx1, dy1);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineToRelative(dx2);
    }

    /**
     * y1 is an absolute y. After the close, (x2, y2) starts a new subpath and x3 is an absolute x.
     */
    public static void verticalLineCloseMoveHorizontal(PathBuilder builder, float y1, float x2, float y2, float x3) {
        // The vertical leg keeps the current x, and close ends that subpath before the move starts
        // the next one.
        builder.verticalLineTo(y1);
        builder.close();
        builder.moveTo(x2, y2);
        builder.horizontalLineTo(x3);
    }

    public static void closeMoveHorizontalVertical(PathBuilder builder, float x1, float y1, float x2, float y2) {
        // Closing first ends the caller's subpath, so the later legs form a separate one. From the
        // move to (1,1) with x2 4 and y2 3, the path ends at (4,3).
        builder.close();
        builder.moveTo(x1, y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    public static void lineCloseMove(PathBuilder builder, float x1, float y1, float x2, float y2) {
        // The line's end point is the last point of the closed subpath, and (x2, y2) then becomes
        // the start of the next subpath.
        builder.lineTo(x1, y1);
        builder.close();
        builder.moveTo(x2, y2);
    }

    /**
     * This starts a fresh builder. dx and dy are offsets, so (1,1,4,2) ends at (5,3).
     */
    public static PathBuilder newHorizontalVerticalPath(float x1, float y1, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x1, y1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    /**
     * y2 is an absolute y, and (x3, y3) is the absolute end point of the final line.
     */
    public static PathBuilder newVerticalLinePath(float x1, float y1, float y2, float x3, float y3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x1, y1);
        builder.verticalLineTo(y2);
        builder.lineTo(x3, y3);
        return builder;
    }

    public static List verticalRelativeClosedNodes(PathBuilder builder, float dy) {
        // The relative leg starts from the current point, and close joins it back to the subpath's
        // start.
        builder.verticalLineToRelative(dy);
        builder.close();
        return builder.getNodes();
    }

    public static List horizontalVerticalClosedNodes(PathBuilder builder, float x1, float y1) {
        // From (0,0) with x1 5 and y1 2, this visits (5,0) and (5,2) before closing.
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
        builder.close();
        return builder.getNodes();
    }

    public static List verticalRelativeClosedLoop(PathBuilder builder, float dy1, float dx, float dy2) {
        // From (0,0), the arguments (2,3,-2) reach (0,2), (3,2) and (3,0), and then the path
        // closes.
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        builder.close();
        return builder.getNodes();
    }

    public static List relativeLineClosedNodes(PathBuilder builder, float dy, float dx, float x2, float y2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        // Only this last line is absolute, so its end point does not move with the two relative
        // legs before it.
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static void horizontalRelativeCloseMove(PathBuilder builder, float dx, float x, float y) {
        // The relative leg is measured from wherever the caller left the pen. The move after close
        // is absolute, so the next subpath always starts at (x, y).
        builder.horizontalLineToRelative(dx);
        builder.close();
        builder.moveTo(x, y);
    }

    public static void horizontalCloseMoveVertical(PathBuilder builder, float x1, float x2, float y2, float y3) {
        // x1 is absolute. After close, the new subpath runs from (x2, y2) straight down or up to
        // (x2, y3).
        builder.horizontalLineTo(x1);
        builder.close();
        builder.moveTo(x2, y2);
        builder.verticalLineTo(y3);
    }

    public static PathBuilder newMixedLinePath(float x1, float y1, float y2, float x2, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x1, y1);
        // From (1,1) with y2 4, x2 3 and dy -2, the pen reaches (1,4), (3,4) and then (3,2), and
        // the path is left open.
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    public static List horizontalRelativeClosedNodes(PathBuilder builder, float dx, float y) {
        // dx is relative and y is absolute. From (2,2) with dx 3 and y 6, the pen goes to (5,2)
        // and then (5,6) before closing.
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    public static List verticalRelativeClosedHorizontalNodes(PathBuilder builder, float dy, float dx, float y) {
        // From (0,0), the arguments (1,2,0) reach (0,1), (2,1) and (2,0), and then the path
        // closes.
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    public static List relativeZigzagClosedNodes(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        // From (0,0), the arguments (2,1,-2,1) pass (2,0), (2,1), (0,1) and (0,2) before the
        // close.
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
        return builder.getNodes();
    }

    public static void relativeZigzagClose(PathBuilder builder, float dx1, float dy, float dx2) {
        // Same three relative legs and close as the returning variants, but no node list is
        // returned.
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.close();
    }

    public static void absoluteZigzag(PathBuilder builder, float x1, float y1, float x2, float y2) {
        // Only this first leg depends on the pen's starting y. After it, every coordinate is set
        // outright, ending at (x2, y2).
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    public static void relativeLineCloseNoNodes(PathBuilder builder, float dy, float dx, float x2, float y2) {
        // Same steps as relativeLineClosedNodes, but the nodes are not returned.
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x2, y2);
        builder.close();
    }

    /**
     * The first two legs are offsets. The last two set absolute coordinates, so they do not depend
     * on dx or dy.
     */
    public static void relativeZigzagAbsoluteEnd(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }

    public static void closeMoveVerticalHorizontal(PathBuilder builder, float x1, float y1, float dy, float x2) {
        // Closes the caller's subpath first. From the move to (1,1), dy 2 and x2 4 end the path at
        // (4,3).
        builder.close();
        builder.moveTo(x1, y1);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x2);
    }

    public static void verticalRelativeZigzag(PathBuilder builder, float dy1, float x, float dy2, float dx) {
        // Relative and absolute legs alternate. From (0,0), the arguments (2,5,1,-1) pass (0,2),
        // (5,2) and (5,3), and end at (4,3).
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineToRelative(dx);
    }

    public static void verticalRelativeLineZigzag(PathBuilder builder, float dy, float dx1, float y, float dx2) {
        // Only y is absolute. From (0,0), the arguments (1,2,4,3) visit (0,1), (2,1) and (2,4),
        // then (5,4).
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx2);
    }

    public static void verticalZigzagRelative(PathBuilder builder, float y, float dx1, float dy, float dx2) {
        // The first leg sets y outright and the rest are offsets from it, so (3,1,2,1) from (0,0)
        // ends at (2,5).
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
    }

    public static List verticalHorizontalClosedNodes(PathBuilder builder, float y, float x) {
        // Both legs are absolute, so the path turns at a right angle to reach (x, y) before close
        // joins it back to the start.
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static List verticalZigzagClosedNodes(PathBuilder builder, float dy1, float dx, float dy2, float x) {
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        // Only this last horizontal leg is absolute, so the closing edge starts at x, at the y
        // reached by the two vertical offsets.
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static void horizontalZigzagRelative(PathBuilder builder, float dx, float dy1, float x, float dy2) {
        // From (0,0), the arguments (2,1,5,1) pass (2,0), (2,1) and (5,1), and end at (5,2) with
        // the path left open.
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }

    /**
     * lineTo takes (x, y) as its absolute end point. The legs before and after it are relative.
     */
    public static void horizontalLineRelativeSpan(PathBuilder builder, float dx1, float x, float y, float dx2) {
        builder.horizontalLineToRelative(dx1);
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx2);
    }

    public static void horizontalRelativeLineEnd(PathBuilder builder, float dx, float dy, float x2, float y2) {
        // The two offsets move from the current point, and the final line ends at the absolute
        // (x2, y2).
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.lineTo(x2, y2);
    }

    public static void verticalRelativeLineEnd(PathBuilder builder, float dy, float dx, float x2, float y2) {
        // Same steps as horizontalRelativeLineEnd but with the vertical offset first, which
        // changes the corner reached before the final line.
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x2, y2);
    }
}
