package com.syrino.android.features.profile.screens

import android.view.View
import android.view.ViewGroup
import com.syrino.android.features.peopleexplorer.components.PeopleGraphComponent

/**
 * The people graph's view inside Compose: variant 0 gives the component's view (the factory),
 * any other draws it again from its model (the update).
 */
class PeopleGraphViewLambda(val component: PeopleGraphComponent, val variant: Int) : (Any?) -> Any?
{
    override fun invoke(arg: Any?): Any? = when (variant)
    {
        0 -> component.rootView.also { (it.parent as? ViewGroup)?.removeView(it) }
        else -> component.renderAndPopulate()
    }
}
