package com.syrino.android.features.chat.fragments

// The chat room's small lambdas by kind; kind 5 is the cover photo preview's pick, which does nothing.
class ChatRoomLambda(val kind: Int) : (String) -> Unit
{
    override fun invoke(value: String)
    {
    }
}
