package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * This edge segment draws a straight line to (endX, endY), given in the edge's local coordinates.
 */
public final class LineEdgeTreatment extends PathSegment {
    public float endX;
    public float endY;

    @Override
    public final void transformEdge(Matrix matrix, Path path) {
        // Draw the line in local coordinates, then map the path back
        Matrix inverse = this.scratchMatrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(endX, endY);
        path.transform(matrix);
    }
}
