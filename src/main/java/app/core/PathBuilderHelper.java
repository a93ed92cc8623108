/*
 * Collects static helpers, most of which append a fixed run of PathBuilder commands. In most names
 * the commands appear in call order, and Rel after a command marks its relative form. The
 * startPath helpers create a builder, and the closedPathNodes helpers return its node list. The
 * rest handle string building, a hash step, vector removal and Compose group setup.
 */
package app.core;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

/**
 * These helpers append fixed command sequences to a PathBuilder, and relative commands measure
 * from the current point.
 */
public abstract class PathBuilderHelper {
    /**
     * Example: from (2, 2) with dx1=3 and dy1=1 the line ends at (5, 3), then runs vertically to
     * y2 and horizontally to x2 before closing back to the subpath's start.
     */
    public static void lineRelVertHorizClose(PathBuilder p, float dx1, float dy1, float y2, float x2) {
        p.lineToRelative(dx1, dy1);
        p.verticalLineTo(y2);
        p.horizontalLineTo(x2);
        p.close();
    }

    /**
     * All three steps use absolute coordinates; only lineTo changes height, and the horizontal
     * lines keep the current y.
     */
    public static void horizLineLineHoriz(PathBuilder p, float h1, float x1, float y1, float x2) {
        p.horizontalLineTo(h1);
        p.lineTo(x1, y1);
        p.horizontalLineTo(x2);
    }

    /**
     * The line goes to an absolute point; the next two steps move by offsets from wherever the
     * previous step ended.
     */
    public static void lineVertRelHorizRelClose(PathBuilder p, float x1, float y1, float dy1, float dx1) {
        p.lineTo(x1, y1);
        p.verticalLineToRelative(dy1);
        p.horizontalLineToRelative(dx1);
        p.close();
    }

    public static void lineRelVertRelHoriz(PathBuilder p, float dx1, float dy1, float dy2, float x2) {
        p.lineToRelative(dx1, dy1);
        p.verticalLineToRelative(dy2);
        p.horizontalLineTo(x2);
    }

    /**
     * Maps 1 through 14 to the value minus one, so 5 gives 4; any other value reaches throw null,
     * which raises NullPointerException.
     */
    public static byte toZeroBasedByte(int value) {
        switch (value) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return 10;
            case 12:
                return 11;
            case 13:
                return 12;
            case 14:
                return 13;
            default:
                throw null;
        }
    }

    /**
     * Adds sum to the float's hash and multiplies by mul with int wraparound; Float.hashCode(0f)
     * is 0, so (7, 31, 0f) gives 217.
     */
    public static int combineHash(int sum, int mul, float value) {
        return ((Float.hashCode(value) + sum) * mul);
    }

    /**
     * Each startPath helper makes a new builder, moves to (x0, y0), appends its steps and returns
     * the builder still open for further commands.
     */
    public static PathBuilder startPathHV(float x0, float y0, float h1, float v1) {
        PathBuilder p = new PathBuilder();
        p.moveTo(x0, y0);
        p.horizontalLineTo(h1);
        p.verticalLineTo(v1);
        return p;
    }

    public static PathBuilder startPathRelHVH(float x0, float y0, float dh1, float dv1, float h2) {
        PathBuilder p = new PathBuilder();
        p.moveTo(x0, y0);
        p.horizontalLineToRelative(dh1);
        p.verticalLineToRelative(dv1);
        p.horizontalLineTo(h2);
        return p;
    }

    /**
     * Removes and returns the element at size minus offsetFromEnd, so an offset of 1 removes the
     * last element; with size 5 and offset 2, index 3 is removed. The offset must be between 1 and
     * size for the index to exist.
     */
    public static Object removeFromEnd(MutableVector v, int offsetFromEnd) {
        return v.removeAt(v.getSize() - offsetFromEnd);
    }

    /**
     * Example: (7, "id=") gives "id=7"; the int comes first in the parameters but last in the
     * text.
     */
    public static String prefixWithInt(int x, String prefix) {
        StringBuilder res = new StringBuilder(prefix);
        res.append(x);
        return res.toString();
    }

    public static String concatIntBetween(int x, String prefix, String suffix) {
        StringBuilder res = new StringBuilder(prefix);
        res.append(x);
        res.append(suffix);
        return res.toString();
    }

    /**
     * The group begins and ends on composer, while the lookup runs on lookupComposer. The group is
     * closed before returning.
     */
    public static String stringResourceInGroup(Composer composer, int groupKey, int resId, Composer lookupComposer, int changes) {
        composer.startReplaceableGroup(groupKey);
                String resStr = StringResources_androidKt.stringResource(resId, lookupComposer, changes);
        composer.endReplaceableGroup();
                return resStr;
    }

    /**
     * Example: ("size ", 3, 4, "x") gives "size 3x4".
     */
    public static String concatIntPair(String prefix, int x, int y, String separator) {
        StringBuilder res = new StringBuilder(prefix);
        res.append(x);
        res.append(separator);
        res.append(y);
        return res.toString();
    }

    /**
     * Both closedPathNodes helpers end with close() and return the builder's node list, which also
     * holds any commands added before the call.
     */
    public static List closedPathNodesA(PathBuilder b, float x1, float dy1, float dx2, float y2) {
        b.horizontalLineTo(x1);
        b.verticalLineToRelative(dy1);
        b.horizontalLineToRelative(dx2);
        b.verticalLineTo(y2);
        b.close();
        return b.getNodes();
    }

    /**
     * The relative drop is measured from the current point; the final vertical line then goes to
     * absolute y1 before close.
     */
    public static void vertRelHorizVertClose(PathBuilder p, float dy1, float x1, float y1) {
        p.verticalLineToRelative(dy1);
        p.horizontalLineTo(x1);
        p.verticalLineTo(y1);
        p.close();
    }

    public static void vertHorizRelLineRel(PathBuilder p, float v1, float dx1, float dx2, float dy1) {
        p.verticalLineTo(v1);
        p.horizontalLineToRelative(dx1);
        p.lineToRelative(dx2, dy1);
    }

    /**
     * Same shape as startGroupAndCheckTrace: it null-checks the source, opens a group the caller
     * must end, and returns whether tracing is on.
     */
    public static boolean checkInteractionSource(InteractionSource interactionSource, Composer composer, int groupKey) {
        interactionSource.getClass();
                composer.startReplaceableGroup(groupKey);
        return ComposerKt.isTraceInProgress();
    }

    public static PathBuilder startPathLineRelHoriz(float x0, float y0, float dx1, float dy1, float h2) {
        PathBuilder p = new PathBuilder();
        p.moveTo(x0, y0);
        p.lineToRelative(dx1, dy1);
        p.horizontalLineTo(h2);
        return p;
    }

    public static List closedPathNodesB(PathBuilder b, float x1, float y1, float dx, float y2) {
        b.horizontalLineTo(x1);
        b.verticalLineTo(y1);
        b.horizontalLineToRelative(dx);
        b.verticalLineTo(y2);
        b.close();
        return b.getNodes();
    }

    public static void horizLineLineClose(PathBuilder p, float h1, float x1, float y1) {
        p.horizontalLineTo(h1);
        p.lineTo(x1, y1);
        p.close();
    }

    public static void lineRelVertHoriz(PathBuilder p, float dx1, float dy1, float y2, float x2) {
        p.lineToRelative(dx1, dy1);
        p.verticalLineTo(y2);
        p.horizontalLineTo(x2);
    }

    public static void vertHorizRelVertHoriz(PathBuilder p, float v1, float dx1, float v2, float h2) {
        p.verticalLineTo(v1);
        p.horizontalLineToRelative(dx1);
        p.verticalLineTo(v2);
        p.horizontalLineTo(h2);
    }

    public static PathBuilder startPathHVHV(float x0, float y0, float h1, float v1, float h2) {
        PathBuilder p = new PathBuilder();
        p.moveTo(x0, y0);
        p.horizontalLineTo(h1);
        p.verticalLineTo(v1);
        p.horizontalLineTo(h2);
        return p;
    }

    public static void vertHorizVert(PathBuilder p, float v1, float h1, float v2) {
        p.verticalLineTo(v1);
        p.horizontalLineTo(h1);
        p.verticalLineTo(v2);
    }

    /**
     * Closes the current subpath, then starts a new one at (x1, y1).
     */
    public static void vertCloseMoveVert(PathBuilder p, float v1, float x1, float y1, float v2) {
        p.verticalLineTo(v1);
        p.close();
        p.moveTo(x1, y1);
        // This step is absolute, so the new subpath's first segment runs straight from (x1, y1) to
        // (x1, v2).
        p.verticalLineTo(v2);
    }

    public static void lineHorizClose(PathBuilder p, float x1, float y1, float h1) {
        p.lineTo(x1, y1);
        p.horizontalLineTo(h1);
        p.close();
    }

    /**
     * Only the last step is absolute; the first two offsets stack, so from (0, 0) with dy1=2,
     * dx1=3 and dy2=1 the point reaches (3, 3).
     */
    public static void vertRelLineRelVertClose(PathBuilder p, float dy1, float dx1, float dy2, float v1) {
        p.verticalLineToRelative(dy1);
        p.lineToRelative(dx1, dy2);
        p.verticalLineTo(v1);
        p.close();
    }

    public static void vertRelHorizVert(PathBuilder p, float dy1, float h1, float v1) {
        p.verticalLineToRelative(dy1);
        p.horizontalLineTo(h1);
        p.verticalLineTo(v1);
    }

    public static void vertHorizVertHorizRel(PathBuilder p, float v1, float h1, float v2, float dx1) {
        p.verticalLineTo(v1);
        p.horizontalLineTo(h1);
        p.verticalLineTo(v2);
        p.horizontalLineToRelative(dx1);
    }

    public static void vertRelHorizVertHorizRel(PathBuilder p, float dy1, float h1, float v1, float dx1) {
        p.verticalLineToRelative(dy1);
        p.horizontalLineTo(h1);
        p.verticalLineTo(v1);
        p.horizontalLineToRelative(dx1);
    }
}
