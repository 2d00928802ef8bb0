package referral

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * The answer to the avatar detail's invite button: the button stops its spinner, then kind 2 (the
 * referral link) opens the share sheet with the link and kind 0 (an error) shows the error.
 */
class ReferralLinkCallback(val binding: ComponentAvatarDetailBinding, val kind: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        binding.inviteButton.showSpinner(false)
        when (kind)
        {
            2 -> ExternalServiceHelper.share((value as ReferralLinkData).referralLink)
            else -> DialogUtil.showError(value as CommandError)
        }
    }
}
