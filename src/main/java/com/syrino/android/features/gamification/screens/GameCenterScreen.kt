package com.syrino.android.features.gamification.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.lambdas.ScreenContentLambda
import app.screens.ScreenActionThunk
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.ThemeType
import com.syrino.android.data.models.Person
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.screens.BodyText

// The game center's items by name, each with what a tap runs: the own profile (ScreenActionThunk
// 19) and the received gifts (23).
@JvmField
val itemMap: Map<String, Any> = mapOf("Your profile" to ScreenActionThunk(19), "Received gifts" to ScreenActionThunk(23))

// The game center's sections: each title with its items.
@JvmField
val sectionMap: Map<String, List<String>> = mapOf("Profile" to listOf("Your profile"), "Gifts" to listOf("Received gifts"))

// A section's items, one a line; a tap runs the item's action.
@Composable
fun Section(person: Person, items: List<*>)
{
    Column(verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        for (item in items) BodyText(item.toString().toMNString(), modifier = Modifier.clickable { (itemMap[item] as? Function0<*>)?.invoke() })
    }
}

// A member's game center: their name and points, then each section's title and items.
@Composable
fun GameCenterScreen(person: Person, sections: Map<String, List<*>>)
{
    Column(Modifier.padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150)) {
        Text(person.name, color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleLarge)
        BodyText(stringResource(R.string.profile_points, person.points).toMNString(), true)
        for ((title, items) in sections)
        {
            Text(title, color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleMedium)
            @Suppress("UNCHECKED_CAST")
            (ScreenContentLambda(person, items, 0, 13) as @Composable () -> Unit)()
        }
    }
}

// The preview's sections.
@JvmField
val map: Map<String, List<String>> = mapOf("Gifts" to listOf("Received gifts", "Send a gift"), "Streaks" to listOf("Your streak"))

@Composable
fun GameCenterScreenPreview()
{
    val person = Person().apply { id = 100; firstName = "Ada"; lastName = "Lovelace"; points = 120 }
    MNTheme(ThemeType.ThemeSlotOne) { GameCenterScreen(person, map) }
}
