/*
 * Draws the onboarding footer in Compose from an ExternalOnboardingFooterModel: a full-width row
 * of fixed height with an optional Back button and a Next button, each a FooterButton. The model
 * decides each button's text, whether it takes taps and whether Back shows at all; a loading
 * button swaps its text for the busy string and stops taking taps. Taps go through
 * FooterButtonAction with the model.
 */
package com.syrino.android.features.onboarding.external.component.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.footer.FooterButtonAction
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme

// The footer's height, in dp.
const val footerDimension: Float = 72f

/**
 * The onboarding footer: Back on the left when shown, Next on the right, each running the model's
 * handler (a disabled or busy button does nothing).
 */
@Composable
fun ExternalOnboardingFooter(model: ExternalOnboardingFooterModel)
{
    Row(
        modifier = Modifier.fillMaxWidth().height(footerDimension.dp).background(MNTheme.colors.surface)
            .padding(horizontal = MNTheme.spaces.spacing200),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (model.isBackButtonVisible)
        {
            FooterButton(stringResource(if (model.isBackButtonLoading) R.string.onboarding_footer_busy else R.string.onboarding_footer_back),
                         !model.isBackButtonLoading) { FooterButtonAction(model, 0).invoke() }
        }
        else
        {
            // Holds the first slot when Back is hidden: with a single child SpaceBetween would put
            // Next at the start, so the empty spacer keeps it on the right.
            Spacer(Modifier)
        }
        // Takes taps only when enabled and not loading; for example enabled true with loading true
        // shows the busy text and ignores taps. nextButtonText is a string resource id.
        FooterButton(stringResource(if (model.isNextButtonLoading) R.string.onboarding_footer_busy else model.nextButtonText),
                     model.isNextButtonEnabled && !model.isNextButtonLoading) { FooterButtonAction(model, 1).invoke() }
    }
}

// A foundation button (Material's needs a ripple library not served here).
@Composable
private fun FooterButton(text: String, enabled: Boolean, onClick: () -> Unit)
{
    // Alpha comes first so a disabled button's pill fades too, to 0.4; the 50 percent corners make
    // a pill, and the padding after background sits inside it.
    Text(
        text,
        Modifier.alpha(if (enabled) 1f else 0.4f)
            .background(MNTheme.colors.icon, RoundedCornerShape(50))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100),
        color = MNTheme.colors.surface,
    )
}
