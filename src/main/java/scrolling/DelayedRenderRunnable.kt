package scrolling

import com.syrino.android.ui.components.recycler.RecyclerComponent

// Draws the bundle carousel again once it has settled.
class DelayedRenderRunnable(val recycler: RecyclerComponent, val kind: Int) : Runnable
{
    override fun run()
    {
        recycler.recyclerView.requestLayout()
    }
}
