package com.syrino.android.features.webui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R

// The web screen's bar: back, forward, open in the browser and reload; a tap gives the button's
// index (WebNavigationAction's mode).
@Composable
fun BottomWebNavBar(onClick: (Int) -> Unit)
{
    Row(Modifier.fillMaxWidth()) {
        listOf(R.string.web_back, R.string.web_forward, R.string.web_open, R.string.web_reload).forEachIndexed { mode, label ->
            TextButton({ onClick(mode) }, Modifier.weight(1f)) { Text(stringResource(label)) }
        }
    }
}

@Composable
fun BottomWebNavBarPreview()
{
    BottomWebNavBar {}
}
