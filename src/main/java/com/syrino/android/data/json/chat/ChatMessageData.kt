package com.syrino.android.data.json.chat

class ChatMessageData
