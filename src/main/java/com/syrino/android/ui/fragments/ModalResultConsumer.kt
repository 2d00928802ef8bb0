package com.syrino.android.ui.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.ListData
import com.syrino.android.features.content.shared.data.PostDetail

// What a comment refetch hands on: the comment just posted (second) shows in the post's comments
// (first) with its thread fetched again, then the action (third) runs. (The RSVP choice that also
// hands on here is not in the build.)
class ModalResultConsumer(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?) : MNConsumer<Any?>
{
    override fun acceptThrows(data: Any?)
    {
        (first as PostDetail).showThread(second as CommentData, data as ListData<*>)
        (third as MNAction).run()
    }
}
