package com.syrino.android.features.detail.comments.components

import com.syrino.android.data.json.CommentData

// A comment row's comment.
class CommentModel(val comment: CommentData)
