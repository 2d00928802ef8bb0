/*
 * Picks the call-to-action text for a space from its privacy level and, for paid spaces, from its
 * suggested plan and the current user's pending bundles. Each branch returns either a string
 * resource wrapped in MNString or MNString.EMPTY, which callers get whenever no prompt applies.
 */
package com.syrino.android.features.payments

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.models.User
import timber.log.Timber

object CallToActionUtils
{
    fun getSpaceCallToActionText(flexSpace: FlexSpace): MNString =
        when (flexSpace.privacy)
        {
            SpacePrivacy.PUBLIC -> MNString.fromStringRes(R.string.purchase_space_message_public)
            SpacePrivacy.SECRET -> MNString.EMPTY
            SpacePrivacy.PRIVATE -> when
            {
                flexSpace.hasPendingInvite() -> MNString.fromStringRes(R.string.purchase_space_message_private_pending_invite)
                else -> MNString.fromStringRes(R.string.purchase_space_message_private)
            }
            SpacePrivacy.PAID ->
            {
                if (flexSpace.hasSuggestedPlan())
                {
                    val plan = flexSpace.suggestedPlan

                    when
                    {
                        // This is checked before the plan's own flags, so a pending bundle hides
                        // the prompt even for a free plan.
                        User.current().hasPendingBundle(flexSpace.suggestedPlan.bundleId) ->
                            MNString.EMPTY

                        plan.isFree ->
                            MNString.fromStringRes(R.string.purchase_space_message_free)

                        plan.isTokenGated ->
                            MNString.EMPTY

                        else -> MNString.fromStringRes(
                            R.string.purchase_space_message_paid,
                            MNString.fromStringRes(if (plan.isOneTimePurchase) R.string.uppercase_one_time_purchase else R.string.uppercase_subscription)
                        )
                    }
                } else
                {
                    // A paid space with no suggested plan has nothing to offer, so it gets empty
                    // text.
                    MNString.EMPTY
                }
            }
            else ->
            {
                // An unknown privacy value is only logged, not thrown, so callers still get empty
                // text and keep working.
                Timber.d("Found unknown privacy for Space '" + flexSpace.name + "': '" + flexSpace.privacy + "'")
                MNString.EMPTY
            }
        }
}
