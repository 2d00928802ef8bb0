/*
 * Lays out table of contents rows behind up to two fixed header rows: a custom header when the
 * composite has one, then a progress card when the model shows progress. Item count, view type and
 * bind position all apply the same offsets. Binding of item rows is handed to the composite's
 * itemBinder with a zero-based item index.
 */
package app.callbacks.switching

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syrino.android.extensions.getInflater
import com.syrino.android.features.course.components.HeightManipulationLayoutListener
import com.syrino.android.features.course.components.TableOfContentItemComponent
import com.syrino.android.features.course.components.TableOfContentItemModel
import com.syrino.android.features.course.components.TableOfContentsComposite
import com.syrino.android.ui.adapters.holders.ComponentViewHolder

/**
 * Adapter with an optional custom header, an optional progress card header and the table of contents items.
 */
class TableOfContentsAdapter(@JvmField val composite: TableOfContentsComposite) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ensures the height layout listener is attached only once, to the first item row bound, for
     * the whole life of the adapter.
     */
    @JvmField
    var listenerAttached = false

    //region Override Methods
    override fun getItemCount(): Int {
        // Adds one row for each visible header; for example, 5 items with both headers give 7
        // rows.
        var itemCount = composite.model.getItemCount()
        if (composite.hasRecyclerHeader()) {
            itemCount++
        }
        if (composite.model.showCurrentProgress) {
            itemCount++
        }

        return itemCount
    }

    /**
     * Position 0 is the first visible header. Position 1 is the progress card only when both
     * headers show. Every other position is an item.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> {
            if (composite.hasRecyclerHeader()) {
                CUSTOM_HEADER
            } else if (composite.model.showCurrentProgress) {
                PROGRESS_CARD_HEADER
            } else {
                ITEM
            }
        }
        1 -> {
            if (composite.hasRecyclerHeader() && composite.model.showCurrentProgress) {
                PROGRESS_CARD_HEADER
            } else {
                ITEM
            }
        }
        else -> {
            ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            CUSTOM_HEADER -> {
                // CUSTOM_HEADER is produced only when hasRecyclerHeader() is true, and the !!
                // throws if customHeaderComponent is null at that point.
                val component = composite.customHeaderComponent!!
                component.createView(parent.getInflater(), parent)
                ComponentViewHolder(component)
            }
            // Header holders reuse the composite's single component instances, while each item
            // holder gets its own new component.
            PROGRESS_CARD_HEADER -> {
                val component = composite.progressCardComponent
                component.createView(parent.getInflater(), parent)
                ComponentViewHolder(component)
            }
            else -> {
                val component = TableOfContentItemComponent(TableOfContentItemModel())
                component.createView(parent.getInflater(), parent)
                ComponentViewHolder(component)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val componentHolder = holder as ComponentViewHolder<*>

        // Header rows are not bound here; their content comes from renderAndPopulate when they are
        // attached.
        if (getItemViewType(position) != ITEM) return

        val item = componentHolder.component as TableOfContentItemComponent

        if (!listenerAttached) {
            listenerAttached = true
            item.rootView.viewTreeObserver.addOnGlobalLayoutListener(
                HeightManipulationLayoutListener(
                    item
                )
            )
        }

        // With both headers, position 2 becomes item 0. With only the progress card, position 1
        // becomes item 0.
        var adjustedPosition = position
        if (composite.hasRecyclerHeader()) {
            adjustedPosition--
        }

        if (composite.model.showCurrentProgress) {
            adjustedPosition--
        }

        composite.itemBinder?.accept(item, adjustedPosition)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Every holder, header or item, is rendered and populated each time it is attached to the
        // window.
        super.onViewAttachedToWindow((holder as ComponentViewHolder<*>).also { componentHolder->
            componentHolder.component.renderAndPopulate()
        })
    }
    //endregion

    companion object {
        const val CUSTOM_HEADER = 0
        const val PROGRESS_CARD_HEADER = 1
        const val ITEM = 2
    }
}
