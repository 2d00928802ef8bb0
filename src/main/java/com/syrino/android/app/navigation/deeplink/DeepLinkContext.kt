package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import java.io.Serializable

/**
 * One link being opened: the fields its route template named, its query parameters, and the
 * callback that learns how it went. Id fields missing from the link read -1.
 */
class DeepLinkContext(
        val originalUri: String,
        private val fields: Map<String, String>,
        val wildcardPath: String,
        private val query: Map<String, String>,
        private val canPathSupportWebRedirect: Boolean,
        @Transient private val onResult: ((DeepLinkResult) -> Unit)?
) : Serializable
{
    // The invite a network link carries for onboarding.
    class InviteData(val token: String, val skipNetworkPayment: Boolean) : Serializable
    {
        fun isEmpty(): Boolean = token.isEmpty()
    }

    private fun id(name: String): Long = fields[name]?.toLongOrNull() ?: -1

    val networkId: Long get() = id(DeepLinkRouter.NETWORK_ID)
    val spaceId: Long get() = id(DeepLinkRouter.SPACE_ID)
    val collectionId: Long get() = id(DeepLinkRouter.COLLECTION_ID)
    val bundleId: Long get() = id(DeepLinkRouter.BUNDLE_ID)
    val userId: Long get() = id(DeepLinkRouter.USER_ID)
    val postId: Long get() = id(DeepLinkRouter.POST_ID)
    val commentId: Long get() = id(DeepLinkRouter.COMMENT_ID)
    val notificationId: Long get() = id(DeepLinkRouter.NOTIFICATION_ID)
    val announcementId: Long get() = id(DeepLinkRouter.ANNOUNCEMENT_ID)
    val ambassadorLevelId: Long get() = id(DeepLinkRouter.AMBASSADOR_LEVEL_ID)
    val giftTransactionId: Long get() = id(DeepLinkRouter.GIFT_TRANSACTION_ID)
    val tabType: String? get() = fields[DeepLinkRouter.TAB_TYPE]
    val pinnedType: String? get() = fields[DeepLinkRouter.PINNED_TYPE]

    val hasSpaceId: Boolean get() = spaceId > -1
    val hasAmbassadorLevelId: Boolean get() = ambassadorLevelId > -1
    val spaceOrNetworkId: Long get() = if (hasSpaceId) spaceId else networkId

    fun spaceIdSameAsNetworkId(): Boolean = spaceId == networkId

    fun pinnedTypeAsWelcome(): Boolean = pinnedType == "welcome"

    val messageIdParam: String? get() = query["message_id"]
    val replyToIdParam: String? get() = query["reply_to_id"]
    val instanceIndexParam: String get() = query["instance_index"].orEmpty()
    val searchParam: String? get() = query["search"]
    val customFieldScrollIdParam: String? get() = query["custom_field_id"]
    val referralTokenParamOrNull: String? get() = query["referral_token"]
    val inviteTokenParamOrNull: String? get() = query["invite_token"]
    val bundleInviteTokenParam: String? get() = query["bundle_invite_token"]
    val verificationToken: String? get() = query["verification_token"]
    val inviteData: InviteData
        get() = InviteData(inviteTokenParamOrNull.orEmpty(), query["skip_network_payment"] == "true")

    // The parameters a web page of the service may be given: everything but the tokens.
    val webSafeQueryParams: Map<String, String> get() = query.filterKeys { !it.contains("token") }

    fun hasMessageIdParam(): Boolean = messageIdParam != null

    fun hasInstanceIndexParam(): Boolean = query.containsKey("instance_index")

    fun getAmbassadorLevelIdParam(): Long = query[DeepLinkRouter.AMBASSADOR_LEVEL_ID]?.toLongOrNull() ?: -1

    // Only web links of routes that allow it may be handed back to the browser.
    fun canLaunchDeepLinkInBrowser(): Boolean = canPathSupportWebRedirect && originalUri.startsWith("https://")

    fun launchInBrowser() = AppUtil.launchBrowserExclusive(originalUri)

    fun signalSuccess() = onResult?.invoke(DeepLinkResult.success())

    fun signalError() = signalError(CommandError.deepLinkFailure())

    fun signalError(error: CommandError) = onResult?.invoke(DeepLinkResult.endpointError(error))

    companion object
    {
        // The bundle invite token of the last link opened, which a purchase started from it carries.
        @JvmStatic
        fun getBundleTokenOrNull(): String? = DeepLinkManager.lastContext?.bundleInviteTokenParam

        @JvmStatic
        fun queryOf(uri: Uri): Map<String, String> =
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
