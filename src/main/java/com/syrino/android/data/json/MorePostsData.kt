package com.syrino.android.data.json

// The post after the current one of a coursework.
class MorePostsData
{
    var next: PostData? = null
}
