/*
 * Renders one lazy-list item holding a delivery address form: six text fields, a short note, a
 * county picker row and, when needed, a county error line. Each field reads its text from a
 * MutableValue passed into the constructor and writes back through a setter kept in the composer,
 * so these states are shared with whoever built this object. One flag, errorsShownState, gates
 * every error display and is combined with an emptiness check per field. The county row is a node
 * holding a title, the chosen county name and an arrow box, and its click lambda is rebuilt only
 * when the view model instance changes. Every start call on the composer is matched by an end in
 * nesting order, which keeps the group structure aligned across recompositions.
 */
package norsavex.delivery

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.components.IconComposable
import app.components.Text
import app.lambda.LazyItemScope
import app.parking.callbacks.SwitchedFunction0
import app.theme.TextStyles
import com.belrimex.brireza.models.CountyData
import di.ColorResources
import di.ImageResources
import di.PainterResources
import di.StringResources
import ext.AddressField
import ext.ResourceImage
import font.FontWeight
import graphics.SolidColor
import layoutcore.Arrangements
import layoutcore.BoxPolicies
import layoutcore.RowPolicies
import layoutcore.RowWeights
import runtime.Composer
import runtime.Composers
import runtime.MutableValue
import runtime.Updaters
import shape.RoundedCorners
import support.KeyHashUpdater
import textstyle.TextAlign
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import uilayout.ContentScales
import uinode.NodeSetters

/**
 * Implements Function3 so an instance can be invoked as item content with a LazyItemScope, the
 * composer and a changed bitmask; the scope parameter is never read. The view model is used only
 * by the county click, and countyState holds null until a county is chosen.
 */
class AddressFormContent(
    val viewModel: ActiveStateDone,
    val lineOneState: MutableValue<String>,
    val errorsShownState: MutableValue<Boolean>,
    val lineTwoState: MutableValue<String>,
    val cityState: MutableValue<String>,
    val stateState: MutableValue<String>,
    val zipState: MutableValue<String>,
    val phoneState: MutableValue<String>,
    val countyState: MutableValue<CountyData?>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The casts are needed because rememberedValue returns an untyped slot value, which is then
     * handed to parameters that expect function types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
            // Skipping jumps past everything this invoke would emit, so none of the code below
            // runs and the previous output stays as it was.
            composer.skipToGroupEnd()
            return
        }
        // modifierRoot is the base of every modifier chain here, and spacing (16) is shared by the
        // field padding, the note, the title and the error row.
        val modifierRoot = EmptyModifier.INSTANCE
        val spacing = 16f
        // Compared by identity with rememberedValue to tell an unfilled slot from a stored value,
        // which is how each setter gets created only on first composition.
        val empty = Composers.empty

        val lineOneModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, 0.0f, spacing, 7)
        val lineOneValue = lineOneState.value
        val lineOneLabel = StringResources.stringResource(2131952581, composer)
        // An error shows only once errorsShownState is true and the field is empty: "" gives true,
        // while "  " has length 2 and gives false, so whitespace alone clears the error.
        val lineOneError = errorsShownState.value && lineOneState.value.length == 0
        // The replace group wraps the remember so the slot read next is always this field's slot;
        // its end(false) must come before AddressField is called.
        composer.startReplaceGroup(-1772281807)
        var lineOneSetter = composer.rememberedValue()
        if (lineOneSetter === empty) {
            // Built once and stored, so later recompositions reuse this setter together with the
            // lineOneState instance it was given here.
            lineOneSetter = DeliveryDetailsFieldSetter(lineOneState, 0)
            composer.updateRememberedValue(lineOneSetter)
        }
        composer.end(false)
        AddressField(
            modifier = lineOneModifier,
            value = lineOneValue,
            labelText = lineOneLabel,
            showError = lineOneError,
            onValueChange = lineOneSetter as (String) -> Unit,
            composer = composer,
            changed = 24582,
            defaults = 0
        )

        // The second address line repeats the first line's pattern with its own group key and
        // setter argument 1, and it is also flagged when empty.
        val lineTwoModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, 0.0f, spacing, 7)
        val lineTwoValue = lineTwoState.value
        val lineTwoLabel = StringResources.stringResource(2131952589, composer)
        val lineTwoError = errorsShownState.value && lineTwoState.value.length == 0
        composer.startReplaceGroup(-1772269712)
        var lineTwoSetter = composer.rememberedValue()
        if (lineTwoSetter === empty) {
            lineTwoSetter = DeliveryDetailsFieldSetter(lineTwoState, 1)
            composer.updateRememberedValue(lineTwoSetter)
        }
        composer.end(false)
        AddressField(
            modifier = lineTwoModifier,
            value = lineTwoValue,
            labelText = lineTwoLabel,
            showError = lineTwoError,
            onValueChange = lineTwoSetter as (String) -> Unit,
            composer = composer,
            changed = 24582,
            defaults = 0
        )

        // A read-only note placed between the address lines and the city field, styled from
        // labelMedium with Medium weight; it has no error state.
        val directionsModifier = PaddingKt.padding(modifierRoot, 0.0f, spacing, 1)
        val directionsNote = StringResources.stringResource(2131952559, composer)
        val typography = TextStyles.typography
        val labelStyle = typography.labelMedium
        val medium = FontWeight.Medium
        Text(
            directionsNote,
            directionsModifier,
            ColorResources.colorResource(2131035334, composer),
            0L,
            null,
            medium,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            labelStyle,
            composer,
            196656,
            0,
            65496
        )

        val cityModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, 0.0f, spacing, 7)
        val cityValue = cityState.value
        val cityLabel = StringResources.stringResource(2131952214, composer)
        // City uses the same emptiness-only check, so any non-empty text clears its error.
        val cityError = errorsShownState.value && cityState.value.length == 0
        composer.startReplaceGroup(-1772244588)
        var citySetter = composer.rememberedValue()
        if (citySetter === empty) {
            citySetter = DeliveryDetailsFieldSetter(cityState, 2)
            composer.updateRememberedValue(citySetter)
        }
        composer.end(false)
        AddressField(
            modifier = cityModifier,
            value = cityValue,
            labelText = cityLabel,
            showError = cityError,
            onValueChange = citySetter as (String) -> Unit,
            composer = composer,
            changed = 24582,
            defaults = 0
        )

        // The state field never shows an error: showError is fixed to false and it passes defaults
        // 8 instead of 0, unlike every other field, so an empty state value does not mark the
        // form.
        val stateModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, 0.0f, spacing, 7)
        val stateValue = stateState.value
        val stateLabel = StringResources.stringResource(2131952215, composer)
        composer.startReplaceGroup(-1772233804)
        var stateSetter = composer.rememberedValue()
        if (stateSetter === empty) {
            stateSetter = DeliveryDetailsFieldSetter(stateState, 3)
            composer.updateRememberedValue(stateSetter)
        }
        composer.end(false)
        AddressField(
            modifier = stateModifier,
            value = stateValue,
            labelText = stateLabel,
            showError = false,
            onValueChange = stateSetter as (String) -> Unit,
            composer = composer,
            changed = 24582,
            defaults = 8
        )

        val zipModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, 0.0f, spacing, 7)
        val zipValue = zipState.value
        val zipLabel = StringResources.stringResource(2131952217, composer)
        // ZIP and phone also check only for emptiness, so any non-empty text clears their error,
        // whatever its format.
        val zipError = errorsShownState.value && zipState.value.length == 0
        composer.startReplaceGroup(-1772221172)
        var zipSetter = composer.rememberedValue()
        if (zipSetter === empty) {
            zipSetter = DeliveryDetailsFieldSetter(zipState, 4)
            composer.updateRememberedValue(zipSetter)
        }
        composer.end(false)
        AddressField(
            modifier = zipModifier,
            value = zipValue,
            labelText = zipLabel,
            showError = zipError,
            onValueChange = zipSetter as (String) -> Unit,
            composer = composer,
            changed = 24582,
            defaults = 0
        )

        val phoneModifier = PaddingKt.padding(modifierRoot, 0.0f, 0.0f, 0.0f, spacing, 7)
        val phoneValue = phoneState.value
        val phoneLabel = StringResources.stringResource(2131952652, composer)
        val phoneError = errorsShownState.value && phoneState.value.length == 0
        composer.startReplaceGroup(-1772209008)
        var phoneSetter = composer.rememberedValue()
        if (phoneSetter === empty) {
            phoneSetter = DeliveryDetailsFieldSetter(phoneState, 5)
            composer.updateRememberedValue(phoneSetter)
        }
        composer.end(false)
        AddressField(
            modifier = phoneModifier,
            value = phoneValue,
            labelText = phoneLabel,
            showError = phoneError,
            onValueChange = phoneSetter as (String) -> Unit,
            composer = composer,
            changed = 24582,
            defaults = 0
        )

        // County selector: bordered, clickable row
        val showCountyError = errorsShownState.value && countyState.value == null
        // Each branch opens a distinct replace group so the composer can tell which color lookup
        // ran, and the single end(false) after the branch closes whichever group was opened.
        val borderColor: Long
        if (showCountyError) {
            composer.startReplaceGroup(-1772203623)
            borderColor = ColorResources.colorResource(2131035298, composer)
        } else {
            composer.startReplaceGroup(-1772202581)
            borderColor = ColorResources.colorResource(2131034253, composer)
        }
        composer.end(false)
        val backgroundColor = ColorResources.colorResource(2131035337, composer)
        val cornerRadius = 5f
        // The background and the border use equal rounded shapes with radius 5, so the 1-unit
        // border follows the filled corners; the border is applied after the background in the
        // chain.
        val backgroundModifier = BackgroundKt.background(modifierRoot, backgroundColor, RoundedCorners.shape(cornerRadius))
        val shape = RoundedCorners.shape(cornerRadius)
        val borderBrush = SolidColor(borderColor)
        val borderedModifier = backgroundModifier.then(BorderModifierNodeElement(1.0f, borderBrush, shape))
        // Kept in its own value because the error row further down starts its modifier from it as
        // well.
        val fillElement = SizeKt.FillWholeMaxWidth
        val filledModifier = borderedModifier.then(fillElement)
        composer.startReplaceGroup(-1772189900)
        val viewModel = this.viewModel
        // Unlike the field setters, this lambda is rebuilt whenever composer.changed reports a
        // different viewModel, so the click never keeps an outdated view model.
        val viewModelChanged = composer.changed(viewModel)
        var onCountyClick = composer.rememberedValue()
        if (viewModelChanged || onCountyClick === empty) {
            onCountyClick = SwitchedFunction0(viewModel, 25)
            composer.updateRememberedValue(onCountyClick)
        }
        composer.end(false)
        val clickableModifier = ClickableKt.clickable(filledModifier, false, null, onCountyClick as () -> Unit, 7)
        val arrangement = Arrangements.start
        val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, Alignments.top, composer, 0)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap()
        val rowModifier = ComposedModifiers.materialize(clickableModifier, composer)
        val nodeFactory = NodeSetters.nodeFactory
        // Opening a node follows a fixed order: startReusableNode, then create on first insertion
        // or reuse the existing node, then set the measure policy, composition locals, key hash
        // and modifier; the second end(true) below closes this row.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        Updaters.set(rowPolicy, setMeasurePolicy, composer)
        val setCompositionLocalMap = NodeSetters.setCompositionLocalMap
        Updaters.set(rowLocals, setCompositionLocalMap, composer)
        val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
        // The key hash is written only on insertion or when the remembered hash differs, so
        // unchanged recompositions skip the update.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        Updaters.set(rowModifier, setModifier, composer)

        // The title is the first child of the row, padded on every side by spacing and sized by
        // its content.
        val titleModifier = PaddingKt.padding(modifierRoot, spacing)
        Text(
            StringResources.stringResource(2131951687, composer),
            titleModifier,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            typography.labelLarge,
            composer,
            48,
            0,
            65532
        )

        // The name text is the only weighted child of the row (weight 2), so it takes the width
        // left over after the title and the arrow box.
        val countyNameModifier = RowWeights.weight(PaddingKt.padding(modifierRoot, 0.0f, spacing, 1), 2.0f)
        val counties = countyState.value
        // A null county leaves countyName null, and the fallback below fills it, while a county
        // whose name is "" is replaced here; both cases show the same placeholder string, so an
        // empty-named county looks the same as no county.
        var countyName: String? = counties?.name
        composer.startReplaceGroup(-800134546)
        if (countyName != null && countyName.length == 0) {
            countyName = StringResources.stringResource(2131952673, composer)
        }
        composer.end(false)
        // The fallback lookup sits in its own replace group, so the stringResource call that may
        // or may not run stays inside a stable group.
        composer.startReplaceGroup(-800134940)
        val string = countyName ?: StringResources.stringResource(2131952673, composer)
        composer.end(false)
        Text(
            string,
            countyNameModifier,
            ColorResources.colorResource(2131034245, composer),
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign(6),
            0L,
            0,
            false,
            0,
            0,
            null,
            typography.labelLarge,
            composer,
            0,
            0,
            65016
        )

        // The arrow box is the third child of the row: it fills the row height, is padded 10 by
        // 20, and holds a 40-size image with a null content description.
        val arrowBoxModifier = PaddingKt.padding(modifierRoot, 10f, 20f).then(SizeKt.FillWholeMaxHeight)
        val boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap()
        val boxModifier = ComposedModifiers.materialize(arrowBoxModifier, composer)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updaters.set(boxPolicy, setMeasurePolicy, composer)
        Updaters.set(boxLocals, setCompositionLocalMap, composer)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            KeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
        }
        Updaters.set(boxModifier, setModifier, composer)
        ResourceImage(
            PainterResources.painterResource(2131165884, composer, 0),
            SizeKt.size(modifierRoot, 40f),
            null,
            ContentScales.fit,
            0.0f,
            null,
            composer,
            25016,
            104
        )
        // The first end closes the arrow box and the second closes the county row; dropping or
        // swapping either would misalign the node tree.
        composer.end(true)
        composer.end(true)

        // The error row follows the county row only while showCountyError holds, so toggling the
        // flag inserts or removes this node; its policy centers the icon and the text vertically.
        if (showCountyError) {
            // Starts from fillElement instead of modifierRoot so the row spans the full width, and
            // reuses cornerRadius (5) as a padding value next to spacing.
            val errorRowModifier = PaddingKt.padding(fillElement, spacing, cornerRadius, 0.0f, 0.0f, 12)
            val errorRowPolicy = RowPolicies.rowMeasurePolicy(arrangement, Alignments.centerVertically, composer, 48)
            val errorKeyHash = composer.compoundKeyHash
            val errorLocals = composer.currentCompositionLocalMap()
            val errorModifier = ComposedModifiers.materialize(errorRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updaters.set(errorRowPolicy, setMeasurePolicy, composer)
            Updaters.set(errorLocals, setCompositionLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != errorKeyHash) {
                KeyHashUpdater.update(errorKeyHash, composer, errorKeyHash, setCompositeKeyHash)
            }
            Updaters.set(errorModifier, setModifier, composer)
            val imageVectorResource = ImageResources.imageVectorResource(2131165917, composer)
            // The icon and the message use the same color resource as the error border, so all
            // three match.
            val errorColor = ColorResources.colorResource(2131035298, composer)
            IconComposable.vector(
                imageVectorResource,
                SizeKt.requiredSize(modifierRoot, 15f),
                errorColor,
                composer,
                432,
                0
            )
            Text(
                StringResources.stringResource(2131952227, composer),
                fillElement,
                ColorResources.colorResource(2131035298, composer),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                typography.labelSmall,
                composer,
                48,
                0,
                65528
            )
            // Closes the error row node; it sits inside the same if as the open, so the two are
            // always skipped together.
            composer.end(true)
        }
    }
}
