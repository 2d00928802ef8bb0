package com.syrino.android.data.json.space

/**
 * What a feature of a space shows: a page's title, body and comments, or a list (hashtags, the
 * spaces to discover).
 */
class SpaceFeatureData
{
    var key: String = ""
    var title: String = ""
    var body: String = ""
    var items: List<String> = emptyList()
    var comments: List<FeatureCommentData> = emptyList()

    class FeatureCommentData
    {
        var id: Long = -1
        var authorName: String = ""
        var body: String = ""
    }
}
