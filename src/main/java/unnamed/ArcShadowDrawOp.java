/*
 * Paints a shadow for an arc onto a Canvas with a radial gradient: the gradient is built in the
 * arc's bounding circle, then the canvas is scaled so the gradient fills the bounds' ellipse. The
 * color and stop arrays are static on PaintState and are rewritten on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowDrawOp extends DrawOperation {
    public final ArcBounds arcBounds;

    public ArcShadowDrawOp(ArcBounds arcBounds) {
        this.arcBounds = arcBounds;
    }

    @Override
    public final void drawArcShadow(Matrix matrix, PaintState paintState, int shadowSize, Canvas canvas) {
        ArcBounds arcBounds = this.arcBounds;
        float startAngle = arcBounds.startAngle;
        float sweepAngle = arcBounds.sweepAngle;
        RectF rectF = new RectF(arcBounds.left, arcBounds.top, arcBounds.right, arcBounds.bottom);
        Paint paint = paintState.arcPaint;
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = paintState.scratchPath;
        int[] colors = PaintState.gradientColors;
        // A negative sweep keeps the rectangle unenlarged, reverses the color order and skips the
        // wedge path.
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = paintState.endColor;
            colors[2] = paintState.middleColor;
            colors[3] = paintState.startColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            // A negative inset grows the rectangle by shadowSize on each side.
            float inset = -shadowSize;
            rectF.inset(inset, inset);
            colors[0] = 0;
            colors[1] = paintState.startColor;
            colors[2] = paintState.middleColor;
            colors[3] = paintState.endColor;
        }
        float radius = rectF.width() / 2.0f;
        // Returns before save(), so no restore is owed; a non-positive radius would make
        // RadialGradient throw and would make innerStop divide by zero.
        if (radius <= 0.0f) {
            return;
        }
        // Radius 50 and shadowSize 10 give innerStop 0.8 and a middle stop of 0.9.
        float innerStop = 1.0f - (shadowSize / radius);
        float[] positions = PaintState.gradientPositions;
        positions[1] = innerStop;
        positions[2] = (1.0f - innerStop) / 2.0f + innerStop;
        paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, paintState.pathPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
