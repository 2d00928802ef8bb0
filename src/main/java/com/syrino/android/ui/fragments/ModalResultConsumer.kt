package com.syrino.android.ui.fragments

import com.syrino.android.app.callbacks.MNConsumer

// What a comment refetch or an RSVP choice hands on (their screens are not in the build).
class ModalResultConsumer(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?) : MNConsumer<Any?>
{
    override fun acceptThrows(data: Any?)
    {
    }
}
