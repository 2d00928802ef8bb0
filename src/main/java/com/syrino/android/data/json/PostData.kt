package com.syrino.android.data.json

open class PostData
{
    var id: Long = -1
    var title: String = ""
    // When the post was made, an ISO-8601 instant.
    var createdAt: String = ""
    // When it was last edited, an ISO-8601 instant; blank when never.
    var editedAt: String = ""
    // Where the post was written from; blank for nowhere.
    var location: String = ""
    // How long the server expects to take over the post's video, in seconds.
    var predictedCompletionTime: Long = 0
    var body: String = ""
    // "post", "question", "article" or "event".
    var type: String = ""
    var promptType: String = ""
    // The network's own ID for a post in no space.
    var spaceId: Long = -1
    var spaceName: String = ""
    var authorId: Long = -1
    var authorName: String = ""
    var comments: List<CommentData> = emptyList()
    // The course material under the post, in order.
    var children: List<PostData> = emptyList()
    // A live room's picture at full size; blank when there is none.
    var largeScaleImageUrl: String = ""
    var cheerCount: Int = 0
    // Whether the current member cheered the post.
    var cheered: Boolean = false
    // A poll's choices with their answer counts, and the member's own choice (-1 for none).
    var choices: List<ChoiceData> = emptyList()
    var answeredChoiceId: Long = -1
    // The files and videos attached.
    var attachments: List<AttachmentData> = emptyList()
    // The post's own image, and the link it embeds (with that page's image); blank for none.
    var mainImageUrl: String = ""
    // The video at the top of the post (a lesson's, say).
    var headerVideo: HeaderVideoData = HeaderVideoData()
    var embeddedLink: LinkData = LinkData()
    var spaceTag: SpaceTagData = SpaceTagData()

    // The body as plain text.
    val simpleText: String
        get() = body
}
