package com.syrino.android.data.json

class UserData
{
    var id: Long = -1
    var email: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var introduction: String = ""
    var bio: String = ""
    var background: String = ""
    var avatarUrl: String = ""
    var unreadChatCount: Int = 0
    var unreadNotificationCount: Int = 0
    var gifAutoplayEnabled: Boolean = true
    var hasCancelingNetworkSubscription: Boolean = false
    var membership: MembershipData = MembershipData()
    // The space the member lands on at the start, when the network offers custom landing locations.
    var customLandingSpaceId: Long? = null
    // Set when the member has reached a new ambassador level that the app hasn't shown yet.
    var ambassadorNewLevelReached: Boolean = false
    // Only on the host of a network just created: that member's token.
    var newUserToken: String = ""
    // The member has opened the support messenger before.
    var usedIntercom: Boolean = false
    // The member takes new private chats, where the network lets each member choose.
    var privateChatEnabled: Boolean = true
    // The bundles the member asked to join that a host hasn't approved yet.
    var pendingBundleIds: List<Long> = emptyList()
    // The bundles the member holds.
    var bundleIds: List<Long> = emptyList()
    // The spaces of the network the member belongs to.
    var spaceIds: List<Long> = emptyList()
    var location: String = ""
    var personalLinks: List<String> = emptyList()
    // The members this member follows.
    var followedMemberIds: List<Long> = emptyList()
}
