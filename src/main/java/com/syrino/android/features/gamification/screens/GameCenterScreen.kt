package com.syrino.android.features.gamification.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.ThemeType
import com.syrino.android.data.models.Person
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.screens.BodyText

// The game center's items and sections by name (the game center itself is not in the build; its
// lambdas read these).
@JvmField
val itemMap: Map<String, Any> = emptyMap()

@JvmField
val sectionMap: Map<String, Any> = emptyMap()

// A section's items, one a line.
@Composable
fun Section(person: Person, items: List<*>)
{
    Column(verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        for (item in items) BodyText(item.toString().toMNString())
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
            Section(person, items)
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
