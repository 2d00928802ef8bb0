package app.deeplink.handlers

import androidx.appcompat.app.AlertDialog
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The member's referral link, fetched for a share link: a prompt shows the link with a Share button
 * (or, with shareDirectly, the system share sheet opens at once), and the link counts as handled.
 * kind says which route asked (1: the share route).
 */
class ReferralLinkCallback(
        val subscriptionHandler: SubscriptionHandler,
        val context: DeepLinkContext,
        val shareDirectly: Boolean,
        val kind: Int,
) : MNConsumer<ReferralLinkData>
{
    override fun acceptThrows(data: ReferralLinkData)
    {
        if (shareDirectly)
        {
            ExternalServiceHelper.share(data.referralLink)
        }
        else
        {
            val screen = if (subscriptionHandler.isViewAvailable) subscriptionHandler.viewContext else MBApplication.mainActivity
            AlertDialog.Builder(screen)
                .setTitle(R.string.referral_share_title)
                .setMessage(data.referralLink)
                .setPositiveButton(R.string.invite_share) { _, _ -> ExternalServiceHelper.share(data.referralLink) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        context.signalSuccess()
    }
}
