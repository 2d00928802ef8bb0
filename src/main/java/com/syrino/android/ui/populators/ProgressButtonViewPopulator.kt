package com.syrino.android.ui.populators

import android.view.View
import com.syrino.android.databinding.ViewProgressButtonBinding

/**
 * Fills a progress button's views (view_progress_button).
 */
class ProgressButtonViewPopulator(view: View)
{
    val binding = ViewProgressButtonBinding.bind(view)
}
