/*
 * Computes a barrier's position in a graph of layout nodes. apply() makes the barrier node depend
 * on one edge of each referenced widget: the start edge for left and top barriers, the end edge
 * for right and bottom. It skips widgets with visibility 8 unless gone widgets are allowed, and
 * makes the barrier widget's own start and end nodes depend on the barrier node. update() then
 * resolves the node from the smallest or largest dependency value plus the margin, and
 * applyToWidget() copies that value to x or y. apply() must run before update(), which reads the
 * dependency list that apply() fills.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends LayoutRun {

    public BarrierRun(LayoutWidget layoutWidget) {
        super(layoutWidget);
    }

    /**
     * Adds a two-way edge: the given node is added to this run's dependents, and this run's node
     * is added to the given node's dependencies.
     */
    public final void addTarget(LayoutNode layoutNode) {
        LayoutNode layoutNode2 = this.node;
        layoutNode2.dependents.add(layoutNode);
        layoutNode.dependencies.add(layoutNode2);
    }

    @Override
    public final void apply() {
        LayoutWidget layoutWidget = this.widget;
        if (layoutWidget instanceof BarrierWidget) {
            LayoutNode layoutNode = this.node;
            layoutNode.resolved = true;
            ArrayList arrayList = layoutNode.dependencies;
            BarrierWidget barrier = (BarrierWidget) layoutWidget;
            int i = barrier.barrierType;
            boolean z = barrier.allowsGoneWidgets;
            int i2 = 0;
            // Types 0 to 3 select left, right, top and bottom; any other type leaves the barrier
            // node with no dependencies and no targets.
            if (i == 0) {
                layoutNode.type = AnchorType.LEFT;
                while (i2 < barrier.widgetCount) {
                    LayoutWidget widget2 = barrier.widgets[i2];
                    // Each kept widget is linked both ways by hand here, in the opposite direction
                    // to addTarget: the barrier node depends on the widget's edge.
                    if (z || widget2.visibility != 8) {
                        LayoutNode layoutNode2 = widget2.horizontalRun.node;
                        layoutNode2.dependents.add(layoutNode);
                        arrayList.add(layoutNode2);
                    }
                    i2++;
                }
                // The barrier widget's own horizontal start and end nodes become dependents of the
                // barrier node.
                addTarget(this.widget.horizontalRun.node);
                addTarget(this.widget.horizontalRun.endNode);
            } else if (i == 1) {
                layoutNode.type = AnchorType.RIGHT;
                while (i2 < barrier.widgetCount) {
                    LayoutWidget widget3 = barrier.widgets[i2];
                    if (z || widget3.visibility != 8) {
                        // Right barriers collect end nodes, where left barriers collect start
                        // nodes.
                        LayoutNode layoutNode3 = widget3.horizontalRun.endNode;
                        layoutNode3.dependents.add(layoutNode);
                        arrayList.add(layoutNode3);
                    }
                    i2++;
                }
                addTarget(this.widget.horizontalRun.node);
                addTarget(this.widget.horizontalRun.endNode);
            } else if (i == 2) {
                layoutNode.type = AnchorType.TOP;
                while (i2 < barrier.widgetCount) {
                    LayoutWidget widget4 = barrier.widgets[i2];
                    if (z || widget4.visibility != 8) {
                        LayoutNode layoutNode4 = widget4.verticalRun.node;
                        layoutNode4.dependents.add(layoutNode);
                        arrayList.add(layoutNode4);
                    }
                    i2++;
                }
                addTarget(this.widget.verticalRun.node);
                addTarget(this.widget.verticalRun.endNode);
            } else if (i == 3) {
                layoutNode.type = AnchorType.BOTTOM;
                while (i2 < barrier.widgetCount) {
                    LayoutWidget widget5 = barrier.widgets[i2];
                    if (z || widget5.visibility != 8) {
                        LayoutNode layoutNode5 = widget5.verticalRun.endNode;
                        layoutNode5.dependents.add(layoutNode);
                        arrayList.add(layoutNode5);
                    }
                    i2++;
                }
                addTarget(this.widget.verticalRun.node);
                addTarget(this.widget.verticalRun.endNode);
            }
        }
    }

    @Override
    public final void applyToWidget() {
        LayoutWidget layoutWidget = this.widget;
        if (layoutWidget instanceof BarrierWidget) {
            int i = ((BarrierWidget) layoutWidget).barrierType;
            LayoutNode layoutNode = this.node;
            // Types 0 and 1 are horizontal, so the value becomes x; every other type writes y.
            if (i == 0 || i == 1) {
                layoutWidget.x = layoutNode.value;
            } else {
                layoutWidget.y = layoutNode.value;
            }
        }
    }

    @Override
    public final void clear() {
        this.resolved = null;
        this.node.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    @Override
    public final void update(NodeListener dependency) {
        int i;
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int i3 = barrier.barrierType;
        LayoutNode layoutNode = this.node;
        ArrayList arrayList = layoutNode.dependencies;
        int size = arrayList.size();
        int i4 = -1;
        int i5 = 0;
        int i6 = 0;
        // Finds, in one pass, the minimum (i4, with -1 meaning no value yet) and the maximum (i6,
        // starting at 0) of the dependency values; for values 30, 10 and 50 this gives min 10 and
        // max 50.
        while (i5 < size) {
            LayoutNode layoutNode2 = (LayoutNode) arrayList.get(i5);
            int i7 = layoutNode2.value;
            if (i4 == -1 || i7 < i4) {
                i4 = i7;
            }
            if (i6 < i7) {
                i6 = i7;
            }
            i5++;
        }
        // Left and top barriers use the minimum, right and bottom use the maximum, each plus
        // margin. With margin 8 the example resolves to 18 for a left barrier or 58 for a right
        // one. With no dependencies a left barrier resolves to -1 + margin and a right one to
        // margin.
        if (i3 == 0 || i3 == 2) {
            i = i4 + barrier.margin;
        } else {
            i = i6 + barrier.margin;
        }
        layoutNode.resolve(i);
    }
}
