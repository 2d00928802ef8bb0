package com.syrino.android.features.content.shared.data

import java.io.Serializable

/**
 * A comment on a post.
 */
class Comment(val id: Long, val body: String) : Serializable
