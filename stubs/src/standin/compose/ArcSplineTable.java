// Stand-in for Compose's animation core: the shared percent look-up table of ArcSpline's arcs (91
// slots, one per degree 0..90), which Compose keeps private. Its users create it on first need.
package standin.compose;

public final class ArcSplineTable {
    public static float[] ourPercent;

    private ArcSplineTable() {
    }
}
