/*
 * Holds the anchor a linear layout pass starts from: an adapter position, a pixel coordinate, and
 * whether layout fills from the end. The orientation helper must be assigned before either assign
 * method runs, because both read sizes and padding through it. The reset values act as "no anchor
 * yet" markers, and reset also clears the valid flag.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public OrientationHelper orientationHelper;
    /**
     * Integer.MIN_VALUE after reset means no coordinate has been chosen yet.
     */
    public int coordinate;
    public boolean layoutFromEnd;
    public int position;
    public boolean valid;

    /**
     * Sets the sentinels only; orientationHelper stays null until a caller assigns it.
     */
    public AnchorInfo() {
        reset();
    }

    public final void assignCoordinateFromPadding() {
        this.coordinate = this.layoutFromEnd ? this.orientationHelper.getEndAfterPadding() : this.orientationHelper.getStartAfterPadding();
    }

    // When the available space shrank, the anchor coordinate is adjusted so the child stays visible
    public final void assignFromView(View view, int position) {
        // The change in total space since the helper cached it; a cached Integer.MIN_VALUE means
        // nothing was cached, so the change counts as 0.
        int spaceChange = this.orientationHelper.cachedTotalSpace == Integer.MIN_VALUE ? 0 : this.orientationHelper.getTotalSpace() - this.orientationHelper.cachedTotalSpace;
        if (spaceChange >= 0) {
            if (this.layoutFromEnd) {
                this.coordinate = this.orientationHelper.getDecoratedEnd(view) + spaceChange;
            } else {
                this.coordinate = this.orientationHelper.getDecoratedStart(view);
            }
            this.position = position;
            return;
        }
        this.position = position;
        if (this.layoutFromEnd) {
            // Example with end after padding 1000, spaceChange -100 and child end 950:
            // maxSpaceAfterElements is 1100 - 950 = 150 and the coordinate is 850. A child
            // measuring 900 with start 50 gives an estimated start of -50 against a bound of 0, so
            // the coordinate moves up by min(150, 50) to 900.
            int maxSpaceAfterElements = (this.orientationHelper.getEndAfterPadding() - spaceChange) - this.orientationHelper.getDecoratedEnd(view);
            this.coordinate = this.orientationHelper.getEndAfterPadding() - maxSpaceAfterElements;
            if (maxSpaceAfterElements > 0) {
                int estimatedEnd = this.coordinate - this.orientationHelper.getDecoratedMeasurement(view);
                int startBound = this.orientationHelper.getStartAfterPadding();
                int previousLayoutStart = this.orientationHelper.getDecoratedStart(view);
                int nextLayoutEnd = startBound + Math.min(previousLayoutStart - startBound, 0);
                int startReference = estimatedEnd - nextLayoutEnd;
                if (startReference < 0) {
                    int coordinate = this.coordinate;
                    this.coordinate = coordinate + Math.min(maxSpaceAfterElements, -startReference);
                }
            }
        } else {
            // Example with child start 200, start padding 0, child size 900, end padding 1000,
            // child end 1100 and spaceChange -100: endMargin is 0 and endReference is -100, so the
            // coordinate drops by min(200, 100) to 100.
            int decoratedStart = this.orientationHelper.getDecoratedStart(view);
            int startMargin = decoratedStart - this.orientationHelper.getStartAfterPadding();
            this.coordinate = decoratedStart;
            if (startMargin > 0) {
                int estimatedChildEnd = this.orientationHelper.getDecoratedMeasurement(view) + decoratedStart;
                int endMargin = (this.orientationHelper.getEndAfterPadding() - spaceChange) - this.orientationHelper.getDecoratedEnd(view);
                int endReference = this.orientationHelper.getEndAfterPadding() - Math.min(0, endMargin) - estimatedChildEnd;
                if (endReference < 0) {
                    this.coordinate -= Math.min(startMargin, -endReference);
                }
            }
        }
    }

    /**
     * Does not touch orientationHelper, so the helper survives a reset.
     */
    public final void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
    }
}
