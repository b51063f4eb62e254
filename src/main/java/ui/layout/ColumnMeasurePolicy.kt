/*
 * Measures and lays out children stacked vertically, with height as the main axis and width as the
 * cross axis. measure unpacks the packed Long constraints and passes them, main axis first, to
 * RowColumnMeasure together with this policy, the spacing in pixels and the children. The
 * overrides of RowColumnMeasurePolicy (arrange, createConstraints, getWidth, getHeight,
 * layoutChildren) give the column-specific answers to that contract. The vertical arrangement
 * supplies both the gap between children and their positions along the column. The four intrinsic
 * methods estimate sizes without measuring: children with weight 0 are sized first, and children
 * with positive weight share what remains in proportion to their weight.
 */
package ui.layout

import alignment.HorizontalAlignment
import app.zalrelor.ui2.ConstraintBuilder
import measure.IntrinsicMeasureScope
import measure.Measurable
import measure.MeasurePolicy
import measure.MeasureResult
import measure.MeasureScope
import measure.Placeable
import unit.ConstraintsHelper
import util.MeasureSlot
import kotlin.math.max
import kotlin.math.min

/**
 * Both constructor values decide equality, so two policies built from equal arrangement and
 * alignment compare equal.
 */
class ColumnMeasurePolicy(
    val verticalArrangement: VerticalArrangement,
    val horizontalAlignment: HorizontalAlignment
) : MeasurePolicy, RowColumnMeasurePolicy {
    /**
     * The layout is reported as crossAxisSize wide and mainAxisSize tall because the column's main
     * axis is vertical; the actual placing is done by ColumnPlacementBlock, which is given the
     * placeables, this policy, the scope and the positions array.
     */
    override fun layoutChildren(
        measurables: Array<Placeable?>,
        scope: MeasureScope,
        positions: IntArray,
        mainAxisSize: Int,
        crossAxisSize: Int
    ): MeasureResult = scope.layout(
        crossAxisSize,
        mainAxisSize,
        MeasureSlot.NONE,
        ColumnPlacementBlock(measurables, this, crossAxisSize, scope, positions)
    )

    /**
     * Works in two passes: the first pass sizes children with weight 0 and adds up the positive
     * weights, and the second pass gives each weighted child its share of the space left over; the
     * result is the largest value any child reports.
     */
    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        availableWidth: Int
    ): Int {
        val spacing = scope.roundToPx(verticalArrangement.spacing())
        // With no children there is no gap either, so the result is 0 whatever availableWidth is.
        if (measurables.isEmpty()) {
            return 0
        }
        // Children without weight take their space first, weighted ones share what is left.
        var fixedSpace = min(
            (measurables.size - 1) * spacing,
            availableWidth
        )
        var crossAxisMax = 0
        var totalWeight = 0f
        for (index in 0 until measurables.size) {
            val measurable = measurables[index]
            val weight = RowColumnHelpers.getWeight(RowColumnHelpers.getParentData(measurable))
            // A negative weight falls into neither branch, so that child is ignored in both
            // passes.
            if (weight == 0f) {
                // Integer.MAX_VALUE is passed through unchanged, so an unbounded input stays
                // unbounded instead of having space subtracted from it.
                val remaining = if (availableWidth == Integer.MAX_VALUE) {
                    Integer.MAX_VALUE
                } else {
                    availableWidth - fixedSpace
                }
                // fixedSpace grows by at most remaining, so with a bounded input it never exceeds
                // availableWidth and remaining never goes below 0.
                val mainAxisSize = min(measurable.maxIntrinsicHeight(Integer.MAX_VALUE), remaining)
                fixedSpace += mainAxisSize
                crossAxisMax = max(crossAxisMax, measurable.minIntrinsicHeight(mainAxisSize))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }
        // Example: spacing 4, three children (weights 0, 1, 2), availableWidth 100, first child
        // maxIntrinsicHeight 30: fixedSpace = 8 + 30 = 38, the unit is round(62 / 3) = 21, and the
        // weighted children are queried with 21 and round(42) = 42.
        val weightUnitSpace = if (totalWeight == 0f) {
            0
        } else if (availableWidth == Integer.MAX_VALUE) {
            Integer.MAX_VALUE
        } else {
            Math.round(max(availableWidth - fixedSpace, 0) / totalWeight)
        }
        for (index in 0 until measurables.size) {
            val measurable = measurables[index]
            val weight = RowColumnHelpers.getWeight(RowColumnHelpers.getParentData(measurable))
            if (weight > 0f) {
                crossAxisMax = max(
                    crossAxisMax,
                    measurable.minIntrinsicHeight(
                        if (weightUnitSpace != Integer.MAX_VALUE) {
                            Math.round(weightUnitSpace * weight)
                        } else {
                            Integer.MAX_VALUE
                        }
                    )
                )
            }
        }
        // The returned value is the maximum over the children's minIntrinsicHeight answers, not
        // their sum.
        return crossAxisMax
    }

    /**
     * Gaps and child offsets both come from the vertical arrangement, so spacing() and this call
     * must describe the same layout.
     */
    override fun arrange(
        totalSize: Int,
        density: MeasureScope,
        children: IntArray,
        positions: IntArray
    ) = verticalArrangement.arrange(totalSize, density, children, positions)

    override fun getWidth(availableWidth: Placeable): Int = availableWidth.width

    /**
     * Chooses one size per unit of weight that is large enough for every weighted child, then adds
     * the unweighted sizes and the gaps. Example: spacing 4, sizes 30 (weight 0), 20 (weight 1)
     * and 50 (weight 2): the unit is max(20, 25) = 25, the content is round(25 * 3) + 30 = 105,
     * and the result is 2 * 4 + 105 = 113.
     */
    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        availableWidth: Int
    ): Int {
        val spacing = scope.roundToPx(verticalArrangement.spacing())
        if (measurables.isEmpty()) {
            return 0
        }
        var maxWeightedSize = 0
        var fixedSpace = 0
        var totalWeight = 0f
        for (index in 0 until measurables.size) {
            val measurable = measurables[index]
            val weight = RowColumnHelpers.getWeight(RowColumnHelpers.getParentData(measurable))
            val size = measurable.maxIntrinsicHeight(availableWidth)
            if (weight == 0f) {
                fixedSpace += size
            } else if (weight > 0f) {
                totalWeight += weight
                // size / weight is a Float division, so a child of size 5 with weight 2 needs
                // round(2.5) = 3 per unit.
                maxWeightedSize = max(maxWeightedSize, Math.round(size / weight))
            }
        }
        val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSpace
        // There are measurables.size - 1 gaps; the empty case returned earlier, so this count is
        // never negative.
        return (measurables.size - 1) * spacing + contentSize
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ColumnMeasurePolicy) {
            return false
        }
        return verticalArrangement == other.verticalArrangement &&
            horizontalAlignment == other.horizontalAlignment
    }

    /**
     * A new array filled with nulls, one slot per child, is created on every measure call.
     */
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult = RowColumnMeasure.measure(
        this,
        ConstraintsHelper.minHeight(constraints),
        ConstraintsHelper.minWidth(constraints),
        ConstraintsHelper.maxHeight(constraints),
        ConstraintsHelper.maxWidth(constraints),
        scope.roundToPx(verticalArrangement.spacing()),
        scope,
        measurables,
        arrayOfNulls(measurables.size),
        measurables.size
    )

    /**
     * When containerDimension is false, width and height are passed through as given. Otherwise
     * they are clamped first, and a limit derived from the container height is applied.
     */
    override fun createConstraints(
        width: Int,
        height: Int,
        fillHeight: Int,
        containerDimension: Boolean
    ): Long = if (!containerDimension) {
        ConstraintBuilder.build(0, fillHeight, width, height)
    } else {
        // Example: a width of 300_000 becomes 262_142, while a height of exactly Integer.MAX_VALUE
        // is kept as the unbounded value.
        val pixelWidth = min(width, 262_142)
        val pixelHeight = if (height != Integer.MAX_VALUE) {
            min(height, 262_142)
        } else {
            Integer.MAX_VALUE
        }
        // When the height is unbounded, the clamped width is used in its place to derive the
        // container limit.
        val containerHeight = if (pixelHeight != Integer.MAX_VALUE) {
            pixelHeight
        } else {
            pixelWidth
        }
        val minContainerWidth = ConstraintBuilder.maxAllowedFor(containerHeight)
        // An unbounded fillHeight leaves the maximum unbounded; otherwise the maximum is the
        // smaller of fillHeight and the derived limit.
        val maxContainerWidth = if (fillHeight != Integer.MAX_VALUE) {
            min(minContainerWidth, fillHeight)
        } else {
            Integer.MAX_VALUE
        }
        ConstraintBuilder.build(
            min(minContainerWidth, 0),
            maxContainerWidth,
            pixelWidth,
            pixelHeight
        )
    }

    /**
     * Same two-pass scheme and space bookkeeping as minIntrinsicHeight, but the children are asked
     * for minIntrinsicWidth; the space each unweighted child takes still comes from its
     * maxIntrinsicHeight.
     */
    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        availableWidth: Int
    ): Int {
        val spacing = scope.roundToPx(verticalArrangement.spacing())
        if (measurables.isEmpty()) {
            return 0
        }
        // Children without weight take their space first, weighted ones share what is left.
        var fixedSpace = min(
            (measurables.size - 1) * spacing,
            availableWidth
        )
        var crossAxisMax = 0
        var totalWeight = 0f
        for (index in 0 until measurables.size) {
            val measurable = measurables[index]
            val weight = RowColumnHelpers.getWeight(RowColumnHelpers.getParentData(measurable))
            if (weight == 0f) {
                val remaining = if (availableWidth == Integer.MAX_VALUE) {
                    Integer.MAX_VALUE
                } else {
                    availableWidth - fixedSpace
                }
                val mainAxisSize = min(measurable.maxIntrinsicHeight(Integer.MAX_VALUE), remaining)
                fixedSpace += mainAxisSize
                crossAxisMax = max(crossAxisMax, measurable.minIntrinsicWidth(mainAxisSize))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }
        val weightUnitSpace = if (totalWeight == 0f) {
            0
        } else if (availableWidth == Integer.MAX_VALUE) {
            Integer.MAX_VALUE
        } else {
            Math.round(max(availableWidth - fixedSpace, 0) / totalWeight)
        }
        for (index in 0 until measurables.size) {
            val measurable = measurables[index]
            val weight = RowColumnHelpers.getWeight(RowColumnHelpers.getParentData(measurable))
            if (weight > 0f) {
                crossAxisMax = max(
                    crossAxisMax,
                    measurable.minIntrinsicWidth(
                        if (weightUnitSpace != Integer.MAX_VALUE) {
                            Math.round(weightUnitSpace * weight)
                        } else {
                            Integer.MAX_VALUE
                        }
                    )
                )
            }
        }
        return crossAxisMax
    }

    /**
     * Mirrors maxIntrinsicHeight step for step, with the children queried for maxIntrinsicWidth.
     */
    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<Measurable>,
        availableWidth: Int
    ): Int {
        val spacing = scope.roundToPx(verticalArrangement.spacing())
        if (measurables.isEmpty()) {
            return 0
        }
        var maxWeightedSize = 0
        var fixedSpace = 0
        var totalWeight = 0f
        for (index in 0 until measurables.size) {
            val measurable = measurables[index]
            val weight = RowColumnHelpers.getWeight(RowColumnHelpers.getParentData(measurable))
            val size = measurable.maxIntrinsicWidth(availableWidth)
            if (weight == 0f) {
                fixedSpace += size
            } else if (weight > 0f) {
                totalWeight += weight
                maxWeightedSize = max(maxWeightedSize, Math.round(size / weight))
            }
        }
        val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSpace
        return (measurables.size - 1) * spacing + contentSize
    }

    override fun getHeight(availableWidth: Placeable): Int = availableWidth.height

    /**
     * Only the alignment's bias goes into the hash, so alignments that compare equal must share a
     * bias for hashing to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = verticalArrangement.hashCode()
        result = 31 * result + horizontalAlignment.bias.hashCode()
        return result
    }

    override fun toString(): String =
        "ColumnMeasurePolicy(verticalArrangement=$verticalArrangement, " +
            "horizontalAlignment=$horizontalAlignment)"
}
