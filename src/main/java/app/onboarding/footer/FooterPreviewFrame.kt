package app.onboarding.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme

/**
 * A footer preview's frame: a screen of the theme's surface colour with the footer at its bottom.
 */
@Composable
fun FooterPreviewFrame(bottomBar: @Composable () -> Unit)
{
    Column(Modifier.fillMaxSize().background(MNTheme.colors.surface)) {
        Spacer(Modifier.weight(1f))
        bottomBar()
    }
}
