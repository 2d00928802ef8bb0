/*
 * Routes a view click to a handler, and kind, fixed at construction, decides both how target is
 * cast and what runs. Most kinds run an action or send a signal to a model, and a few check or
 * toggle state first. Each kind must be paired with a target of the matching type, because a
 * mismatch throws ClassCastException on the click, not when the listener is built.
 */
package app.ui.clicks

import android.view.View
import app.actions2.ActionRunner
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.contexts.ThemeSlotOne
import com.syrino.android.features.content.shared.LegacyPresenceBarComponent
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.feed.components.CourseProgressCardComponent
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.GifPickerItemModel
import com.syrino.android.ui.components.HtmlBlocksComponent
import com.syrino.android.ui.components.MenuItemComponent
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.SwitchComponent
import com.syrino.android.ui.components.UnimplementedComponent
import com.syrino.android.ui.components.UnimplementedModel
import links.LinkClickAction
import seemore.SeeMoreHolder
import timber.log.Timber
import video.VideoClickAction

/** Shared click listener; [kind] selects what a click on [target] does. */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0 to 3 and 5 to 8 share this same body and differ only in which ActionRunner
            // the caller passed.
            0 -> (target as ActionRunner).run()
            1 -> (target as ActionRunner).run()
            2 -> (target as ActionRunner).run()
            3 -> (target as ActionRunner).run()
            4 -> (target as SmallIndividualPromptCard).incompleteTitleClickListener.run()
            5 -> (target as ActionRunner).run()
            6 -> (target as ActionRunner).run()
            7 -> (target as ActionRunner).run()
            8 -> (target as ActionRunner).run()
            // Kinds 9 to 14 likewise all run a LinkClickAction.
            9 -> (target as LinkClickAction).run()
            10 -> (target as LinkClickAction).run()
            11 -> (target as LinkClickAction).run()
            12 -> (target as LinkClickAction).run()
            13 -> (target as LinkClickAction).run()
            14 -> (target as LinkClickAction).run()
            15 -> (target as VideoClickAction).run()
            16 -> (target as SeeMoreHolder).component.model.signalSeeMoreClick()
            17 -> (target as CheckBoxComponent).checkBoxModel.signalTooltipClick()
            18 -> with(target as GifPickerItemComponent) {
                // A click before the GIF has loaded is ignored, so an unloaded item sends no click
                // signal.
                if ((model as GifPickerItemModel).isGifLoaded()) (model as GifPickerItemModel).signalClick()
            }
            19 -> { Timber.d("See More Clicked")
                val component = target as HtmlBlocksComponent
                MNCallback.safeInvoke(component.seeMoreCallback, component) }
            20 -> (target as MenuItemComponent).menuItemModel.signalRightItemClickListener()
            // A new MNDebouncer is created on every click, and the wrapped component action is run
            // through its lockableAction.
            21 -> MNDebouncer().lockableAction(ThemeSlotOne(target as ProgressButtonComponent, 29)).run()
            22 -> (target as SwitchComponent).model.signalTitleClick()
            23 -> { Timber.d("Dismissing Component")
                // The model is hidden and marked dirty before the dismiss signal, so that state is
                // already set when the signal fires.
                val model: UnimplementedModel = (target as UnimplementedComponent).model
                model.gone()
                model.markDirty()
                model.signalDismissClick() }
            // The outer component is reached through the adapter's this$0, and with no consumer
            // set the click does nothing.
            24 -> { val component = (target as LegacyPresenceBarComponent.PresenceBarAdapter).`this$0`
                component.clickConsumer?.accept(component) }
            25 -> { val component = target as MemberListComponent
                // This branch only expands: a click on a list that is already expanded does
                // nothing.
                if (!component.model.isExpanded) component.expand() }
            else -> { val component = target as CourseProgressCardComponent
                // Toggles the accordion, closing it if open and opening it if closed, with false
                // passed in both cases.
                if (component.isAccordionOpen) {
                    component.closeAccordion(false)
                } else {
                    component.openAccordion(false)
                } }
        }
    }
}
