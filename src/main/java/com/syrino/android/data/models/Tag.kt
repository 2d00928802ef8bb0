package com.syrino.android.data.models

import java.io.Serializable

/**
 * A hashtag of the network's posts.
 */
class Tag(val name: String) : Serializable
