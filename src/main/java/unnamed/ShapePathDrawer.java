/*
 * Builds the outline of a rectangle from four corner pieces joined by four straight edges, writing
 * it into a caller-supplied Path. getPath first asks each corner treatment for its local geometry
 * and computes the matrices that place that corner on the bounds. It then walks the corners in
 * order, joining each one to the next with an edge. When a ShapeState is given, the shadow
 * operations of every corner and edge are stored in its path cache. Working paths, matrices and
 * arrays are instance fields reused by every call, so one instance must not build two shapes at
 * the same time.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import java.util.ArrayList;

public final class ShapePathDrawer {
    /**
     * Trimmed from each edge length so an edge stops just short of the next corner's start point.
     */
    private static final float INTERSECTION_EPSILON = 0.001f;

    /**
     * Index 0 is top-right, then bottom-right, bottom-left and top-left, going clockwise; the
     * corner and edge arrays all use this order.
     */
    public final ShapePath[] cornerPaths = new ShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF cornerPoint = new PointF();
    public final Path interiorPath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath scratchEdge = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoint = new float[2];
    public final Path cornerPath = new Path();
    public final Path scratchPath = new Path();
    public final boolean clipEnabled = true;

    public ShapePathDrawer() {
        for (int index = 0; index < 4; index++) {
            cornerPaths[index] = new ShapePath();
            cornerTransforms[index] = new Matrix();
            edgeTransforms[index] = new Matrix();
        }
    }

    /**
     * Callers on the main thread share one held instance. Any other thread gets a new one, so
     * threads never share the mutable scratch fields.
     */
    public static ShapePathDrawer getInstance() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return PathBuilderHolder.INSTANCE;
        }
        return new ShapePathDrawer();
    }

    public final void getPath(
            ShapeAppearanceModel model,
            float[] cornerRadii,
            float progress,
            RectF bounds,
            ShapeState state,
            Path path) {
        CornerTreatment cornerTreatment;

        // The output and both working paths are rewound so geometry from an earlier call does not
        // carry over; boundsPath holds the plain rectangle used when clipping edges.
        path.rewind();
        interiorPath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);

        for (int i = 0; i < 4; i++) {
            SizeProvider cornerSize;
            // An explicit radius array, indexed in the same corner order, replaces the model's
            // size providers.
            switch (i) {
                case 1:
                    cornerSize =
                            cornerRadii == null
                                    ? model.bottomRightCornerSize
                                    : new FixedCornerSize(cornerRadii[i]);
                    break;
                case 2:
                    cornerSize =
                            cornerRadii == null
                                    ? model.bottomLeftCornerSize
                                    : new FixedCornerSize(cornerRadii[i]);
                    break;
                case 3:
                    cornerSize =
                            cornerRadii == null
                                    ? model.topLeftCornerSize
                                    : new FixedCornerSize(cornerRadii[i]);
                    break;
                default:
                    cornerSize =
                            cornerRadii == null
                                    ? model.topRightCornerSize
                                    : new FixedCornerSize(cornerRadii[i]);
                    break;
            }

            switch (i) {
                case 1:
                    cornerTreatment = model.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = model.bottomLeftCorner;
                    break;
                case 3:
                    cornerTreatment = model.topLeftCorner;
                    break;
                default:
                    cornerTreatment = model.topRightCorner;
                    break;
            }

            // The treatment fills cornerPaths[i] in the corner's own frame, using the given
            // progress and the size resolved against the bounds.
            cornerTreatment.getCornerPath(
                    cornerPaths[i],
                    progress,
                    cornerSize.getCornerSize(bounds));

            // Gives 90, 180, 270 and 0 degrees for indices 0 to 3; for example, index 2
            // (bottom-left) gives (3 % 4) * 90 = 270.
            float centerAngle = (i + 1) % 4 * 90;

            cornerTransforms[i].reset();
            switch (i) {
                case 1:
                    cornerPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    cornerPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    cornerPoint.set(bounds.left, bounds.top);
                    break;
                default:
                    cornerPoint.set(bounds.right, bounds.top);
                    break;
            }

            // Translation is set first and rotation is pre-concatenated, so local points are
            // rotated about the origin and then moved onto the bounds corner.
            cornerTransforms[i].setTranslate(cornerPoint.x, cornerPoint.y);
            cornerTransforms[i].preRotate(centerAngle);
            tempPoints[0] = cornerPaths[i].endX;
            tempPoints[1] = cornerPaths[i].endY;

            // The edge after this corner starts where the corner ends, so the edge frame is
            // anchored at the mapped end point with the same rotation.
            cornerTransforms[i].mapPoints(tempPoints);
            edgeTransforms[i].reset();
            edgeTransforms[i].setTranslate(tempPoints[0], tempPoints[1]);
            edgeTransforms[i].preRotate(centerAngle);
        }

        // The second pass needs the next corner's transform for every edge, which is why it runs
        // only after the first loop has built all four.
        for (int index = 0; index < 4; index++) {
            tempPoints[0] = 0.0f;
            tempPoints[1] = cornerPaths[index].startY;
            cornerTransforms[index].mapPoints(tempPoints);

            // The first corner's start opens the contour, and each later start is joined by a line
            // from the previous edge.
            if (index == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }

            cornerPaths[index].applyToPath(cornerTransforms[index], path);

            // The list and the matrix are copied into the cache because cornerPaths and
            // cornerTransforms are overwritten on the next call.
            if (state != null) {
                ShapePath cornerPath = cornerPaths[index];
                Matrix transform = cornerTransforms[index];
                PathCache cache = state.pathCache;
                // Corners use flag slots 0 to 3 and edges use slots 4 to 7.
                cache.compatShadowFlags.set(index, false);
                DrawOperation[] pathGroups = cache.cornerOperations;
                cornerPath.addConnectingShadow(cornerPath.endShadowAngle);
                pathGroups[index] = new ShadowDrawable(new ArrayList(cornerPath.shadowOperations), new Matrix(transform));
            }

            int nextIndex = (index + 1) % 4;
            tempPoints[0] = cornerPaths[index].endX;
            tempPoints[1] = cornerPaths[index].endY;
            cornerTransforms[index].mapPoints(tempPoints);

            tempPoint[0] = 0.0f;
            tempPoint[1] = cornerPaths[nextIndex].startY;
            cornerTransforms[nextIndex].mapPoints(tempPoint);

            // Distance from this corner's end to the next corner's start, less the epsilon and
            // never negative. For example, mapped points (100, 10) and (100, 90) give 80 - 0.001 =
            // 79.999.
            float edgeLength = Math.max(
                    (float) Math.hypot(tempPoints[0] - tempPoint[0], tempPoints[1] - tempPoint[1]) - INTERSECTION_EPSILON,
                    0.0f);

            tempPoints[0] = cornerPaths[index].endX;
            tempPoints[1] = cornerPaths[index].endY;
            cornerTransforms[index].mapPoints(tempPoints);

            // result is not used
            if (index == 1 || index == 3) {
                Math.abs(bounds.centerX() - tempPoints[0]);
            } else {
                Math.abs(bounds.centerY() - tempPoints[1]);
            }

            // The edge is a horizontal line in its own frame, and edgeTransforms rotates it into
            // place.
            scratchEdge.reset(0.0f, 270.0f, 0.0f);
            scratchEdge.lineTo(edgeLength, 0.0f);

            cornerPath.reset();
            scratchEdge.applyToPath(edgeTransforms[index], cornerPath);

            // An edge that overlaps either neighbouring corner goes into interiorPath as its own
            // contour instead of extending the main outline.
            if (clipEnabled && (hasIntersection(cornerPath, index) || hasIntersection(cornerPath, nextIndex))) {
                cornerPath.op(cornerPath, boundsPath, Path.Op.DIFFERENCE);
                tempPoints[0] = 0.0f;
                tempPoints[1] = scratchEdge.startY;

                edgeTransforms[index].mapPoints(tempPoints);
                interiorPath.moveTo(tempPoints[0], tempPoints[1]);

                scratchEdge.applyToPath(edgeTransforms[index], interiorPath);
            } else {
                scratchEdge.applyToPath(edgeTransforms[index], path);
            }

            if (state != null) {
                Matrix transform = edgeTransforms[index];
                PathCache cache = state.pathCache;
                cache.compatShadowFlags.set(index + 4, false);
                DrawOperation[] pathGroups = cache.edgeOperations;
                scratchEdge.addConnectingShadow(scratchEdge.endShadowAngle);
                pathGroups[index] = new ShadowDrawable(new ArrayList(scratchEdge.shadowOperations), new Matrix(transform));
            }
        }

        // Both contours are closed before the separate edge contours are merged into the output, a
        // step skipped when no edge needed clipping.
        path.close();
        interiorPath.close();

        if (!interiorPath.isEmpty()) {
            path.op(interiorPath, Path.Op.UNION);
        }
    }

    /**
     * Draws the corner at index into scratchPath, then intersects the given path with it in place,
     * so the caller's path is left holding only the overlap. Returns true when the bounds of that
     * overlap are non-empty.
     */
    public final boolean hasIntersection(Path path, int index) {
        scratchPath.reset();
        cornerPaths[index].applyToPath(cornerTransforms[index], scratchPath);
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        scratchPath.computeBounds(pathBounds, true);
        path.op(scratchPath, Path.Op.INTERSECT);
        path.computeBounds(pathBounds, true);
        return !pathBounds.isEmpty() || (pathBounds.width() > 1.0f && pathBounds.height() > 1.0f);
    }
}
