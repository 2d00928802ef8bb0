package com.syrino.android.features.feed.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.fragments.MBFragment

/**
 * The comments of a post (not reached in this build).
 */
abstract class CommentAdapter(val fragment: Host) : ComponentAdapter()
{
    abstract class Host : MBFragment()
    {
        abstract val touchHandler: MNConsumer<Any?>
    }
}
