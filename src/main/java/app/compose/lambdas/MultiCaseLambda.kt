/*
 * Runs one of several behaviours on a single argument, chosen by branch, and reads the three
 * captured values as whatever that behaviour needs. The behaviours are: binding a recycler
 * component, clipping an avatar drawing and cutting indicator holes out of it, tagging chip
 * semantics, filling lazy lists with custom fields, spaces or a custom drilldown row, launching a
 * scroll coroutine, routing or replacing image painter states, switching fragment tabs, and
 * handling a call-to-action button. No state is kept beyond the constructor values, and each call
 * reads them again. If the argument or the captured values do not match the branch's casts, a
 * ClassCastException is thrown.
 */
package app.compose.lambdas

import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.extensions.isNotNull
import com.syrino.android.extensions.toHexString
import com.syrino.android.features.content.posts.global.components.SpaceSelectionEmptyState
import com.syrino.android.features.content.posts.global.components.SpaceSelectionItem
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel
import com.syrino.android.features.content.shared.setButtonEnabled
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldScrollTargetState
import com.syrino.android.features.events.screens.EventsListFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.screens.ScrollToTargetCoroutine
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.components.drilldownselection.DrilldownCustomItemContent
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.components.semantics.setSemanticBackgroundColor
import com.syrino.android.ui.components.semantics.setSemanticRightBorderColor
import com.syrino.android.ui.components.semantics.setSemanticTextColor
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarIndicator
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarShape
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarStyle
import com.syrino.android.ui.compose.components.chip.ChipModel
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel
import com.syrino.android.ui.fragments.MBFragment
import app.dispatch.DispatchCallback
import customfields.HighlightedItemContent
import app.deeplink.handlers.ActionDispatcher
import timber.log.Timber
import ya.PromoButtonCallback
import ya.CallToActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Single-argument function whose behaviour is picked by [branch]; the three
 * captured values are interpreted differently by each branch.
 */
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    val first: Any?,
    val second: Any?,
    val branch: Int,
    val third: Any?
) : (Any?) -> Any? {
    /**
     * Every branch value outside 0 to 10, negatives included, falls through to addCustomItem.
     * Branch 6 returns the transformed image state, and the other branches return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> return invoke(arg as View)
            1 -> return invoke(arg as ContentDrawScope)
            2 -> return invoke(arg as SemanticsPropertyReceiver)
            3 -> return addCustomFieldItems(arg as LazyListScope)
            4 -> return invoke(arg as LayoutCoordinates)
            5 -> return dispatchImageState(arg as AsyncImagePainter.State)
            6 -> return transformImageState(arg as AsyncImagePainter.State)
            7 -> return switchToEventTab(arg as MBFragment)
            8 -> return switchToMemberListTab(arg as MBFragment)
            9 -> return addSpaceItems(arg as LazyListScope)
            10 -> return invoke(arg as CallToActionButton)
            else -> return addCustomItem(arg as LazyListScope)
        }
    }

    /**
     * The view argument is never read. The binder writes the captured model (third) into the
     * captured component (second), and then the component renders. A null binder makes this a
     * no-op.
     */
    fun invoke(view: View) {
        val binder = first as ComponentBinder<BaseComponent<*, *>, Any?>?
        if (binder != null) {
            val component = second as BaseComponent<*, *>
            val model = third
            binder.populateComponent(component, model)
            component.renderAndPopulate()
        }
    }

    /**
     * The avatar content is clipped to the style's shape and an optional 2dp ring is drawn. Then a
     * hole is erased where a sub-avatar or status indicator will later be drawn on top.
     */
    fun invoke(drawScope: ContentDrawScope) {
        val style = first as SingleAvatarStyle
        val sizePx = with(drawScope) { style.size.diameter.toPx() }
        // The clip rectangle comes from the style diameter, not from the draw area. For example, a
        // 40dp diameter at density 2 gives an 80 by 80 px rectangle starting at the origin.
        val topLeft = Offset.Zero
        val bottomRight = Offset(sizePx, sizePx)
        val clipPath = Path()
        val rect = Rect(topLeft, bottomRight)
        when (style.shape) {
            SingleAvatarShape.CIRCLE -> clipPath.addOval(rect)
            SingleAvatarShape.SQUARE -> {
                val cornerRadius = CornerRadius(with(drawScope) { style.shape.cornerRadius.toPx() })
                clipPath.addRoundRect(RoundRect(rect, cornerRadius))
            }
        }

        // Content is drawn only inside the clip path, so anything outside the circle or rounded
        // square is dropped.
        drawScope.clipPath(clipPath) {
            drawScope.drawContent()
        }

        val borderColor = second as Color?
        if (borderColor != null) {
            // The ring radius is half the smaller side of the draw area, so the ring is a circle
            // even when the shape is SQUARE.
            drawScope.drawCircle(
                color = borderColor,
                radius = drawScope.size.minDimension / 2,
                style = Stroke(width = with(drawScope) { 2.dp.toPx() })
            )
        }

        // The indicator areas are cleared out of the avatar so the indicator can be drawn on top.
        val model = third as SingleAvatarModel
        // A sub-avatar model takes precedence, and indicatorType is then ignored entirely.
        if (model.subAvatarModel.isNotNull()) {
            val indicatorSize = with(drawScope) { style.size.indicatorDiameter.toPx() }
            val indicatorOutlineThickness = with(drawScope) { style.size.indicatorOutlineThickness.toPx() }

            fun indicatorInset(size: Float, outlineThickness: Float): Float = size + outlineThickness

            // This offset is used as the centre of the cut-out circle. It sits indicatorSize in
            // from the right edge for left-to-right layouts, indicatorSize from the left edge for
            // right-to-left layouts, and indicatorSize up from the bottom in both cases.
            val indicatorCenter = Offset(
                if (drawScope.layoutDirection == LayoutDirection.Ltr)
                    drawScope.size.width - indicatorSize
                else indicatorSize,
                drawScope.size.height - indicatorSize
            )
            // The radius is the full indicator diameter plus the outline thickness. For example,
            // 12px plus 2px gives a 14px radius, so the erased circle is 28px across.
            val cutoutRadius = indicatorInset(indicatorSize, indicatorOutlineThickness)
            // Rect with a centre and a radius builds the square that bounds the circle, which
            // addOval then fills.
            val indicatorRect = Rect(indicatorCenter, cutoutRadius)

            val clipPath = Path().apply {
                addOval(indicatorRect)
            }

            // BlendMode.Clear erases the pixels under the path that have already been drawn, so
            // the colour passed here has no visible effect.
            drawScope.drawPath(clipPath, Color.Black, blendMode = BlendMode.Clear)
        } else {
            // Online, Blocked and ChatOff share one bottom-corner cut-out. Activity cuts at the
            // leading edge, and None leaves the avatar intact.
            when (val indicatorType = model.indicatorType) {
                is SingleAvatarIndicator.Online,
                is SingleAvatarIndicator.Blocked,
                is SingleAvatarIndicator.ChatOff -> {
                    // Unlike the sub-avatar case, the diameter is halved into a radius here.
                    // Example: width 80, diameter 12 and offset 2 give radius 6, and the centre x
                    // is 80 - 8 = 72 for left-to-right layouts or 8 for right-to-left layouts. The
                    // centre y is height - 8, and the erased radius is 6 plus the outline
                    // thickness.
                    val indicatorOffsetPx = with(drawScope) { style.size.indicatorOffset.toPx() }
                    val indicatorSizePx = with(drawScope) { style.size.indicatorDiameter.toPx() } / 2f
                    val outlineSizePx =
                        indicatorSizePx + with(drawScope) {
                            style.size.indicatorOutlineThickness.toPx()
                        }

                    fun indicatorOffsetX(componentWidth: Float): Float =
                        if (drawScope.layoutDirection == LayoutDirection.Ltr)
                            componentWidth - (indicatorSizePx + indicatorOffsetPx)
                        else indicatorSizePx + indicatorOffsetPx

                    fun indicatorOffsetY(componentHeight: Float): Float =
                        componentHeight - (indicatorSizePx + indicatorOffsetPx)

                    val indicatorOffset = Offset(
                        indicatorOffsetX(drawScope.size.width),
                        indicatorOffsetY(drawScope.size.height)
                    )
                    val outlineRect = Rect(indicatorOffset, outlineSizePx)

                    val outlinePath = Path().apply {
                        addOval(outlineRect)
                    }

                    drawScope.drawPath(
                        outlinePath,
                        Color.Black,
                        blendMode = BlendMode.Clear
                    )
                }

                is SingleAvatarIndicator.Activity -> {
                    // The activity cut-out is centred vertically on the leading edge: x is 0 for
                    // left-to-right layouts or the full width for right-to-left layouts. Half of
                    // the circle therefore falls outside the draw area.
                    val indicatorSizePx = with(drawScope) { style.size.indicatorDiameter.toPx() } / 2f
                    val outlineSizePx =
                        indicatorSizePx + with(drawScope) { style.size.indicatorOutlineThickness.toPx() }

                    fun indicatorOffsetX(componentWidth: Float): Float =
                        if (drawScope.layoutDirection == LayoutDirection.Ltr) 0f
                        else componentWidth

                    fun indicatorOffsetY(componentHeight: Float): Float =
                        componentHeight / 2f

                    val indicatorOffset = Offset(
                        indicatorOffsetX(drawScope.size.width),
                        indicatorOffsetY(drawScope.size.height)
                    )
                    val indicatorRect = Rect(indicatorOffset, outlineSizePx)

                    val clipPath = Path().apply {
                        addOval(indicatorRect)
                    }

                    drawScope.drawPath(clipPath, Color.Black, blendMode = BlendMode.Clear)
                }

                is SingleAvatarIndicator.None -> Unit
            }
        }
    }

    /**
     * The test tag is a fixed string and the colours arrive already as strings. A right border
     * colour is set only when the chip model has a colorBar, which is converted to hex first.
     */
    fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "Chip Component"
        semantics.setSemanticBackgroundColor(first as String)
        semantics.setSemanticTextColor(second as String)
        (third as ChipModel).colorBar?.let {
            semantics.setSemanticRightBorderColor(
                it.toHexString()
            )
        }
    }

    /**
     * Each custom field becomes one lazy item keyed by its id. Keys must be unique within a lazy
     * list, so a duplicate id makes Compose throw.
     */
    fun addCustomFieldItems(scope: LazyListScope) {
        for (item in (first as InfiniteLoadingModel).pageableModel as IndexablePageableModel<CustomField>) {
            val scrollTarget = second as CustomFieldScrollTargetState
            // Only the item whose id matches a HIGHLIGHTED target is highlighted. Any other target
            // state leaves every item unhighlighted.
            val highlighted = scrollTarget is CustomFieldScrollTargetState.HIGHLIGHTED &&
                item.id == scrollTarget.customFieldId
            val restoreCustomField = third as (CustomField) -> Unit

            scope.item(
                key = item.id,
                content = {
                    HighlightedItemContent(
                        highlighted,
                        item,
                        restoreCustomField
                    )
                }
            )
        }
    }

    /**
     * Each call launches a new coroutine in the captured scope that runs ScrollToTargetCoroutine.
     * Coroutines from earlier calls are not cancelled here.
     */
    fun invoke(coordinates: LayoutCoordinates) {
        val scrollState = second as ScrollState
        val scrollTarget = third as ScrollTargetState
        (first as CoroutineScope).launch {
            ScrollToTargetCoroutine(
                coordinates,
                scrollState,
                scrollTarget
            )
        }
    }

    /**
     * Loading, Success and Error each go to their own optional callback, held in first, second and
     * third. A null callback, or the Empty state, does nothing.
     */
    fun dispatchImageState(state: AsyncImagePainter.State) {
        when (state) {
            is AsyncImagePainter.State.Loading -> (first as ((AsyncImagePainter.State.Loading) -> Unit)?)?.invoke(state)
            is AsyncImagePainter.State.Success -> (second as ((AsyncImagePainter.State.Success) -> Unit)?)?.invoke(state)
            is AsyncImagePainter.State.Error -> (third as ((AsyncImagePainter.State.Error) -> Unit)?)?.invoke(state)
            is AsyncImagePainter.State.Empty -> {}
        }
    }

    /**
     * Loading takes the painter in first. An Error caused by NullRequestDataException, which means
     * the request had no data, takes second, and any other Error takes third. A null painter
     * leaves the state as it was, and Success and Empty pass through unchanged.
     */
    fun transformImageState(state: AsyncImagePainter.State): AsyncImagePainter.State {
        return when (state) {
            is AsyncImagePainter.State.Loading -> (first as Painter?)?.let { state.copy(painter = it) } ?: state
            is AsyncImagePainter.State.Error -> if (state.result.throwable is NullRequestDataException)
                (second as Painter?)?.let { state.copy(painter = it) } ?: state
            else (third as Painter?)?.let { state.copy(painter = it) } ?: state

            else -> state
        }
    }

    /**
     * Logs the space name with the event id and switches to that event child only when the
     * fragment is an EventsListFragment.
     */
    fun switchToEventTab(fragment: MBFragment) {
        val name = (first as FlexSpace).name
        val eventId = second as String
        // The action in third runs even when the fragment is not an EventsListFragment.
        Timber.d(name + "'' Switching to event tab: " + eventId)
        (fragment as? EventsListFragment)?.switchToChild(eventId)
        (third as MNAction).run()
    }

    /**
     * Switches the member list tab only when the fragment is a SpaceMembersFragment. The captured
     * action runs either way.
     */
    fun switchToMemberListTab(fragment: MBFragment) {
        val name = (first as FlexSpace).name
        val memberListType = second as SpaceMembersFragment.MemberListType
        Timber.d("'" + name + "' Switching to member list tab: " + memberListType)
        (fragment as? SpaceMembersFragment)?.switchToTab(memberListType)
        (third as MNAction).run()
    }

    /**
     * Shows the empty state only when no spaces are counted and no next page is being fetched.
     * While a fetch is running, the list branch runs instead.
     */
    fun addSpaceItems(scope: LazyListScope) {
        val model = first as SpaceSelectionModel

        when {
            model.pageableModel.count == 0 &&
                    !model.pageableModel.nextPageLoadStrategy.isFetching -> {
                scope.item(content = { SpaceSelectionEmptyState() })
            }

            else -> {
                val spaces = model.pageableModel.spaces
                val sharedTransitionScope = second as SharedTransitionScope
                val animatedVisibilityScope = third as AnimatedVisibilityScope

                // Rows are keyed by taggingId, so each space must have a distinct taggingId within
                // this list.
                scope.itemsIndexed(
                    items = spaces,
                    key = { _, space -> space.taggingId }
                ) { _, space ->
                    SpaceSelectionItem(
                        space,
                        model,
                        sharedTransitionScope,
                        animatedVisibilityScope
                    )
                }
            }
        }
    }

    /**
     * The same MutableState from second is handed to every callback built here, so they all share
     * one flag.
     */
    fun invoke(button: CallToActionButton) {
        val scope = first as MNSpaceScope
        // A user who already owns the suggested plan's bundle joins the space straight away.
        // Otherwise the bundle is fetched first.
        if (scope.user.hasAcquiredBundle(scope.space.suggestedPlan.bundleId)) {
            val state = second as MutableState<Boolean>
            scope.space.join(
                FragmentNavigator.getSubscriptionHandler(),
                ActionDispatcher(scope, state, 19),
                PromoButtonCallback(state, button, 2)
            )
        } else {
            val state = second as MutableState<Boolean>
            setButtonEnabled(state, button.style, true)

            // The fetch result goes to DispatchCallback, which receives the coroutine scope
            // captured in third. A failure goes to PromoButtonCallback with the same state and
            // button.
            NetworkPresenter.getBundle(
                FragmentNavigator.getSubscriptionHandler(),
                scope.space.suggestedPlan.bundleId,
                onSuccess = DispatchCallback(22, third as CoroutineScope, scope, state, button),
                onError = PromoButtonCallback(state, button, 5)
            )
        }
    }

    /**
     * Adds a custom-entry row only when custom items are allowed, the search text contains
     * non-whitespace, and no loaded item maps to exactly that text.
     */
    fun addCustomItem(scope: LazyListScope) {
        val model = first as DrilldownSelectionModel<*>

        val searchText = model.searchModel.textFieldState.text.toString()
        // Second maps each loaded item to the text it is compared with, and is called once per
        // item until one matches. The comparison is case-sensitive, so the search "Red" still
        // offers a custom row when an item maps to "red".
        if (model.allowCustomItems.value && searchText.isNotBlank() && model.pageableModel.none { (second as (Any?) -> Any?)(it) == searchText }) {
            val onCustomItem = third as (Any?, Any?, Any?) -> Unit
            scope.item(
                content = {
                    DrilldownCustomItemContent(model, searchText, onCustomItem)
                }
            )
        }
    }
}
