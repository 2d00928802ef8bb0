/*
 * Holds the person a title shows and an avatar tracking mode, NONE by default; each setter returns
 * the model so calls chain, and neither marks it dirty.
 */
package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.models.shared.Avatar

/**
 * A member (avatar and status) as a title bar's title.
 */
class PersonGutterModel : BaseGutterModel<PersonGutterModel>()
{
    /**
     * Null until setPerson is called; setPerson takes no null, so it can't be cleared again.
     */
    private var person: PersonThinData? = null
    private var trackingMode: Avatar.UpdateTrackingMode = Avatar.UpdateTrackingMode.NONE

    fun getPerson(): PersonThinData? = person

    fun setPerson(person: PersonThinData): PersonGutterModel
    {
        this.person = person
        return this
    }

    fun setTrackingMode(mode: Avatar.UpdateTrackingMode): PersonGutterModel
    {
        trackingMode = mode
        return this
    }
}
