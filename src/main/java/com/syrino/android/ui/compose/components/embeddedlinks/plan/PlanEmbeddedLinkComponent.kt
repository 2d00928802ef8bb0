package com.syrino.android.ui.compose.components.embeddedlinks.plan

import androidx.compose.runtime.Composable

// A link to a plan inside a post (not reached in this build).
class PlanEmbeddedLinkModel

@Composable
fun PlanEmbeddedLink(model: PlanEmbeddedLinkModel)
{
}
