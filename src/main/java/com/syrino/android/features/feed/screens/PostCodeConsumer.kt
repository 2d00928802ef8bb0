package com.syrino.android.features.feed.screens

import com.syrino.android.app.callbacks.MNConsumer

// Receives a post's code (not reached in this build).
class PostCodeConsumer(private val onCode: MNConsumer<String>) : MNConsumer<String>
{
    override fun acceptThrows(code: String) = onCode.accept(code)
}
