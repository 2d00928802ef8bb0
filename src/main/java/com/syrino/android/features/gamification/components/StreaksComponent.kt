package com.syrino.android.features.gamification.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.gamification.models.StreaksComponentModel
import com.syrino.android.features.profile.components.StreakDay

// The streak component's items (ScreenActionThunk 3 reads this).
@JvmField
val itemList: List<Any> = emptyList()

// A streak: its title when showTitle, then its days; a tap runs onClick (nothing in this build
// shows streaks; app.screens.ScreenContentLambda 1 is its restart).
@Composable
fun StreaksComponent(model: StreaksComponentModel, showTitle: Boolean, onClick: (() -> Unit)? = null)
{
    Column(Modifier.clickable(enabled = onClick != null) { onClick?.invoke() }) {
        if (showTitle) Text(stringResource(R.string.streaks_title), color = MNTheme.colors.textPrimary)
        Row { for (day in model.days) StreakDay(day) }
    }
}
