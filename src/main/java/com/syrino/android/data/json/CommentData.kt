package com.syrino.android.data.json

class CommentData
