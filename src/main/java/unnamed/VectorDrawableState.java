/*
 * Holds the tree of a vector drawable and draws it onto a Canvas. The tree is a root VectorGroup
 * plus viewport and base size, root alpha and a name map. drawGroup walks the tree depth-first,
 * composing each group's matrix with its parent's, and calls drawPath for each path child.
 * drawPath maps viewport units to the requested pixel size and then either clips the canvas or
 * fills and strokes the path. The Path, Matrix, Paint and PathMeasure fields are scratch objects
 * reused by every drawPath call, so draw calls on one state must not overlap.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorDrawableState {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public float baseHeight;
    public float baseWidth;
    public Boolean autoMirrored;
    /**
     * Maps names to objects of this tree; the copy constructor hands it to the group copy and adds
     * this state under its own name.
     */
    public final NamedObjectMap namedChildren;
    /**
     * Alpha on a 0 to 255 scale, 255 by default.
     */
    public int rootAlpha;
    public final VectorGroup rootGroup;
    public float viewportHeight;
    public float viewportWidth;
    public Paint strokePaint;
    public PathMeasure pathMeasure;
    public Paint fillPaint;
    public final Path path;
    public final Path renderPath;
    public String name;
    public final Matrix scratchMatrix;

    public VectorDrawableState(){
        super();
        this.scratchMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.name = null;
        this.autoMirrored = null;
        this.namedChildren = new NamedObjectMap(0);
        this.rootGroup = new VectorGroup();
        this.path = new Path();
        this.renderPath = new Path();
    }

    public VectorDrawableState(final VectorDrawableState source){
        super();
        this.scratchMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.name = null;
        this.autoMirrored = null;
        this.namedChildren = new NamedObjectMap(0);
        // The group tree comes from VectorGroup's copy constructor, which is handed this state's
        // new namedChildren map.
        this.rootGroup = new VectorGroup(source.rootGroup, this.namedChildren);
        // New Path objects are built from the source's, so resetting them here does not touch the
        // source's scratch paths.
        this.path = new Path(source.path);
        this.renderPath = new Path(source.renderPath);
        this.baseWidth = source.baseWidth;
        this.baseHeight = source.baseHeight;
        this.viewportWidth = source.viewportWidth;
        this.viewportHeight = source.viewportHeight;
        this.rootAlpha = source.rootAlpha;
        this.name = source.name;
        final String name = source.name;
        // This runs after the group copy, so if a child registered the same name, this state
        // replaces it in the map.
        if (name != null) {
            this.namedChildren.put((Object)name, (Object)this);
        }
        this.autoMirrored = source.autoMirrored;
    }

    public final void drawGroup(final VectorGroup group, final Matrix matrix, final Canvas canvas, final int width, final int height) {
        // stackedMatrix becomes the parent matrix followed by this group's local matrix, so a
        // child group's transform applies inside its parent's.
        group.stackedMatrix.set(matrix);
        group.stackedMatrix.preConcat(group.localMatrix);
        // save and restore bracket the children, so a clip set by a ClipPath child affects only
        // the later children of this group and their descendants.
        canvas.save();
        for (int i = 0; i < group.children.size(); ++i) {
            final VectorObject child = (VectorObject) group.children.get(i);
            // Children that are neither groups nor paths are skipped.
            if (child instanceof VectorGroup) {
                this.drawGroup((VectorGroup)child, group.stackedMatrix, canvas, width, height);
            }
            else if (child instanceof VectorPath) {
                this.drawPath(group, (VectorPath)child, canvas, width, height);
            }
        }
        canvas.restore();
    }

    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(final float alpha) {
        // The result is truncated and not clamped: setAlpha(0.5f) stores 127, after which getAlpha
        // returns about 0.498, and setAlpha(2f) stores 510.
        this.setRootAlpha((int)(alpha * 255.0f));
    }

    public void setRootAlpha(final int rootAlpha) {
        this.rootAlpha = rootAlpha;
    }

    private void drawPath(final VectorGroup group, final VectorPath vectorPath, final Canvas canvas, final int width, final int height) {
        // Scale from viewport units to pixels: a 24 by 24 viewport drawn at 48 by 72 gives scaleX
        // 2 and scaleY 3.
        final float scaleX = width / this.viewportWidth;
        final float scaleY = height / this.viewportHeight;
        final float min = Math.min(scaleX, scaleY);
        final Matrix scratchMatrix = this.scratchMatrix;
        scratchMatrix.set(group.stackedMatrix);
        // The group transform applies first and the viewport scale after it, so scratchMatrix maps
        // path coordinates straight to pixels.
        scratchMatrix.postScale(scaleX, scaleY);
        final float matrixScale = this.getMatrixScale(group.stackedMatrix);
        // The scale comes from the group matrix alone; when it is 0 the path draws nothing, not
        // even a clip.
        if (matrixScale != 0.0f) {
            final Path path = this.path;
            path.reset();
            final PathNode[] nodes = vectorPath.nodes;
            // A path without nodes leaves the reset path empty.
            if (nodes != null) {
                PathNode.toPath(nodes, path);
            }
            final Path renderPath = this.renderPath;
            renderPath.reset();
            // A ClipPath is only clipped, never filled or stroked. fillType 0 means WINDING and
            // any other value EVEN_ODD.
            if (vectorPath instanceof ClipPath) {
                renderPath.setFillType(vectorPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                renderPath.addPath(path, scratchMatrix);
                canvas.clipPath(renderPath);
            }
            else {
                final FullPath fullPath = (FullPath)vectorPath;
                final float trimStart = fullPath.trimPathStart;
                // Trimming runs only when the range differs from the full 0 to 1.
                if (trimStart != 0.0f || fullPath.trimPathEnd != 1.0f) {
                    final float trimOffset = fullPath.trimPathOffset;
                    // The offset shifts both ends, and % wraps values of 1 or more back below 1.
                    // For example, trimPathStart 0.5, trimPathEnd 1.0 and offset 0.25 give start
                    // 0.75 and end 0.25.
                    final float start = (trimStart + trimOffset) % 1.0f;
                    final float end = (fullPath.trimPathEnd + trimOffset) % 1.0f;
                    if (this.pathMeasure == null) {
                        this.pathMeasure = new PathMeasure();
                    }
                    this.pathMeasure.setPath(path, false);
                    final float length = this.pathMeasure.getLength();
                    final float startDistance = start * length;
                    final float endDistance = end * length;
                    path.reset();
                    // When the wrapped start lies after the end, the kept part crosses the path's
                    // start point and is built from two segments. In the example these are 0.75L
                    // to L and 0 to 0.25L. An end of 1.0 with offset 0 wraps to 0 and also lands
                    // here, giving start to L plus an empty piece.
                    if (startDistance > endDistance) {
                        this.pathMeasure.getSegment(startDistance, length, path, true);
                        this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                    }
                    else {
                        this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                    }
                    path.rLineTo(0.0f, 0.0f);
                }
                renderPath.addPath(path, scratchMatrix);
                final DataHolder fillColor = fullPath.fillColor;
                // Fill is drawn only when there is a shader or a non-zero color int, so a color of
                // 0x00000000 skips it.
                if ((Shader) fillColor.ref != null || fillColor.intValue != 0) {
                    // Paints are created on first use with flag 1 (anti-aliasing) and then reused
                    // for every path.
                    if (this.fillPaint == null) {
                        (this.fillPaint = new Paint(1)).setStyle(Paint.Style.FILL);
                    }
                    final Paint fillPaint = this.fillPaint;
                    final Shader shader = (Shader) fillColor.ref;
                    if (shader != null) {
                        // A shader gets scratchMatrix as its local matrix so its coordinates
                        // follow the path, and fillAlpha becomes the paint alpha; 0.5 gives
                        // round(127.5) = 128.
                        shader.setLocalMatrix(scratchMatrix);
                        fillPaint.setShader(shader);
                        fillPaint.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                    }
                    else {
                        fillPaint.setShader(null);
                        fillPaint.setAlpha(255);
                        final int color = fillColor.intValue;
                        final float alpha = fullPath.fillAlpha;
                        final PorterDuff.Mode defaultTintMode = VectorDrawableImpl.DEFAULT_TINT_MODE;
                        // Without a shader, fillAlpha is folded into the color's own alpha:
                        // 0x80FF0000 with fillAlpha 0.5 gives (int)(128 * 0.5) = 64, so the result
                        // is 0x40FF0000.
                        fillPaint.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                    }
                    fillPaint.setColorFilter(null);
                    renderPath.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                    canvas.drawPath(renderPath, fillPaint);
                }
                final DataHolder strokeColor = fullPath.strokeColor;
                if ((Shader) strokeColor.ref != null || strokeColor.intValue != 0) {
                    if (this.strokePaint == null) {
                        (this.strokePaint = new Paint(1)).setStyle(Paint.Style.STROKE);
                    }
                    final Paint strokePaint = this.strokePaint;
                    // Join and cap are set only when the path defines them; otherwise the shared
                    // paint keeps whatever the previous stroked path set.
                    final Paint.Join join = fullPath.strokeLineJoin;
                    if (join != null) {
                        strokePaint.setStrokeJoin(join);
                    }
                    final Paint.Cap cap = fullPath.strokeLineCap;
                    if (cap != null) {
                        strokePaint.setStrokeCap(cap);
                    }
                    strokePaint.setStrokeMiter(fullPath.strokeMiterLimit);
                    final Shader shader = (Shader) strokeColor.ref;
                    if (shader != null) {
                        shader.setLocalMatrix(scratchMatrix);
                        strokePaint.setShader(shader);
                        strokePaint.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                    }
                    else {
                        strokePaint.setShader(null);
                        strokePaint.setAlpha(255);
                        final int color = strokeColor.intValue;
                        final float alpha = fullPath.strokeAlpha;
                        final PorterDuff.Mode defaultTintMode = VectorDrawableImpl.DEFAULT_TINT_MODE;
                        strokePaint.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                    }
                    strokePaint.setColorFilter(null);
                    // Stroke width scales by the smaller viewport scale and the group scale: width
                    // 1 with scales 2 and 3 and matrix scale 1 draws 2 pixels wide.
                    strokePaint.setStrokeWidth(fullPath.strokeWidth * (min * matrixScale));
                    canvas.drawPath(renderPath, strokePaint);
                }
            }
        }
    }

    private float getMatrixScale(final Matrix matrix) {
        // The unit vectors (0,1) and (1,0) are mapped through the matrix; mapVectors ignores
        // translation.
        final float[] unitVectors = { 0.0f, 1.0f, 1.0f, 0.0f };
        matrix.mapVectors(unitVectors);
        final float scaleX = (float)Math.hypot((double)unitVectors[0], (double)unitVectors[1]);
        final float scaleY = (float)Math.hypot((double)unitVectors[2], (double)unitVectors[3]);
        // The cross product is the transform's area scale, and dividing it by the longer mapped
        // vector gives the smaller axis scale for a plain scale. For example, a scale of 2 by 3
        // maps the vectors to (0,3) and (2,0), giving area 6 and result 6 / 3 = 2.
        final float crossProduct = unitVectors[0] * unitVectors[3] - unitVectors[1] * unitVectors[2];
        final float max = Math.max(scaleX, scaleY);
        float scale;
        // When both mapped vectors have zero length, 0 is returned instead of dividing by zero.
        if (max > 0.0f) {
            scale = Math.abs(crossProduct) / max;
        }
        else {
            scale = 0.0f;
        }
        return scale;
    }
}
