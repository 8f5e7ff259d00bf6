/*
 * Computes the smallest and largest offsets reachable from a layout node by walking its dependents
 * and the runs they belong to. Each step into a dependent adds that dependent's margin to the
 * incoming offset. Crossing a run from its start node to its end node subtracts the run's length,
 * and maxOffset mirrors this from end to start. A node whose run is a ChainRun ends the walk and
 * returns the offset unchanged. Both methods are static and do not read the root and children
 * fields.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainOffsetCalculator {
    public static long minOffset(ChainNode outerPath, long accumulator) {
        LayoutRun chain = outerPath.run;
        ArrayList forwardEdges = outerPath.dependents;
        if (chain instanceof ChainRun) {
            return accumulator;
        }

        int size = forwardEdges.size();
        long longAccumulator = accumulator;
        for (int i = 0; i < size; i++) {
            DependencyLink forwardEdge = (DependencyLink) forwardEdges.get(i);
            if (forwardEdge instanceof ChainNode) {
                ChainNode edge = (ChainNode) forwardEdge;
                if (edge.run != chain) {
                    // Dependents in the same run are skipped, so a run is crossed only by the
                    // start/end step below. The child's offset is its margin plus the incoming
                    // accumulator, not the running minimum.
                    longAccumulator = Math.min(longAccumulator, minOffset(edge, edge.margin + accumulator));
                }
            }
        }

        ChainNode end = chain.endNode;
        ChainNode start = chain.startNode;
        // The walk crosses to the end node only from the start node. For example, accumulator 100,
        // run length 30 and end margin 5 give shifted 70 and a candidate of 65, which is compared
        // with the minimum from the end node's own walk.
        if (outerPath == start) {
            long shifted = accumulator - chain.length();
            long minEnd = minOffset(end, shifted);
            return Math.min(Math.min(longAccumulator, minEnd), shifted - end.margin);
        } else {
            return longAccumulator;
        }
    }

    public static long maxOffset(ChainNode outerPath, long accumulator) {
        LayoutRun chain = outerPath.run;
        ArrayList forwardEdges = outerPath.dependents;
        if (chain instanceof ChainRun) {
            return accumulator;
        }
        
        int size = forwardEdges.size();
        long longAccumulator = accumulator;
        for (int i = 0; i < size; i++) {
            DependencyLink forwardEdge = (DependencyLink) forwardEdges.get(i);
            if (forwardEdge instanceof ChainNode) {
                ChainNode edge = (ChainNode) forwardEdge;
                if (edge.run != chain) {
                    longAccumulator = Math.max(longAccumulator, maxOffset(edge, edge.margin + accumulator));
                }
            }
        }

        ChainNode end = chain.endNode;
        ChainNode start = chain.startNode;
        // This mirrors minOffset from the end node: accumulator 100 and length 30 give shifted 130
        // and a candidate of 130 minus start.margin.
        if (outerPath == end) {
            long shifted = chain.length() + accumulator;
            long maxStart = maxOffset(start, shifted);
            return Math.max(Math.max(longAccumulator, maxStart), shifted - start.margin);
        } else {
            return longAccumulator;
        }
    }

    public LayoutRun root;
    public ArrayList children;
}
