package com.syrino.android.data.json

class CommentData
{
    var id: Long = -1
    var body: String = ""
    var authorName: String = ""
    // The comment's image and embedded link; blank for none.
    var imageUrl: String = ""
    var embeddedLink: LinkData = LinkData()
    // The author.
    var user: PersonThinData = PersonThinData()
    // The comment it answers; -1 for a comment on the post.
    var replyToId: Long = -1
    var isParent: Boolean = false
    var replyCount: Int = 0

    fun hasParent(): Boolean = replyToId != -1L
}
