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
}
