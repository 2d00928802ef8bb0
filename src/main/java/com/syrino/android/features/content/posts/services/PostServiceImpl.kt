package com.syrino.android.features.content.posts.services

/**
 * Posts from the server (not reached in this build).
 */
class PostServiceImpl
