package com.syrino.android.ui.compose.components.attachments

import androidx.compose.runtime.Composable

// How a file attachment is drawn, and its preview (not reached in this build).
class FileAttachmentStyle

@Composable
fun Preview(style: FileAttachmentStyle)
{
}
