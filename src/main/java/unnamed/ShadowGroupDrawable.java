/*
 * Draws a list of child DrawOperations in list order, so later children paint over earlier ones.
 * Each child gets the group's stored matrix instead of the one passed in, while the buffers,
 * elevation and canvas are forwarded unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class ShadowGroupDrawable extends DrawOperation {
    public final ArrayList children;
    public final Matrix matrix;

    public ShadowGroupDrawable(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, GradientBuffers gradientBuffers, int elevation, Canvas canvas) {
        ArrayList children = this.children;
        int size = children.size();
        int index = 0;
        while (index < size) {
            Object child = children.get(index);
            index++;
            ((DrawOperation) child).draw(this.matrix, gradientBuffers, elevation, canvas);
        }
    }
}
