/*
 * Wraps a Retrofit description of the server's REST endpoints in callback methods: most methods
 * build an Authorization header from a token (usually AppSession.userToken), call one endpoint and
 * pass the result to deliver. deliver runs the call on the io scheduler, posts results to the main
 * thread through MNCallback.safeInvoke, turns any failure into a CommandError and, given a
 * SubscriptionHandler, disposes the call when that handler's lifecycle is destroyed. The Retrofit
 * client is built lazily by api() and built again whenever Config.getServerUrl() changes, with
 * Gson mapping camelCase fields to snake_case. getConfiguration alone hands back an unsubscribed
 * Single.
 */
package com.syrino.android.app.network

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.AmbassadorLevelData
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.data.json.ChecklistItemData
import com.syrino.android.data.json.CommunityCreationData
import com.syrino.android.data.json.EventExportData
import com.syrino.android.data.json.InviteLinkData
import com.syrino.android.data.json.LinkData
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.finance.RequestAccessQuestionData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.SimilaritiesData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.query.BundleQueryOptions
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.data.json.MemberEventData
import com.syrino.android.data.json.NotificationData
import com.syrino.android.data.json.MuatData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.data.json.body.UserAccessTokenBody
import com.syrino.android.data.json.body.UserBody
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.json.space.CollectionData
import com.syrino.android.data.json.space.NavigationData
import com.syrino.android.data.json.space.SpaceFeatureData
import com.syrino.android.data.json.space.SpaceMemberData
import com.syrino.android.data.json.SearchResultsData
import com.syrino.android.data.json.space.TableOfContentsData
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.CourseProgressData
import com.syrino.android.features.indicators.data.IndicatorData
import com.syrino.android.features.quiz.data.QuizAnswerData
import com.syrino.android.features.quiz.data.QuizAttemptData
import com.syrino.android.features.quiz.data.QuizData
import com.syrino.android.data.models.User
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeQuestionsData
import com.syrino.android.features.content.gifs.json.GifData
import com.syrino.android.features.content.gifs.json.GifListData
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.data.LiveSpaceData
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.syrino.android.features.cheers.models.CheerData
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import timber.log.Timber
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.body.PurchaseBody
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.features.badges.components.models.BadgeListItemModel

/**
 * The app's calls to the server at Config.getServerUrl(). Results arrive on the main thread; a
 * request made for a SubscriptionHandler ends when that handler is destroyed.
 */
object NetworkPresenter
{
    // Retrofit generates the implementation at runtime. Each path is relative and resolves against
    // the base URL set in api(), so "api/config" becomes that base followed by api/config. A
    // Single endpoint decodes the JSON body into its type; a Completable one ignores any body and
    // only succeeds or fails.
    private interface Api
    {
        // Same path as getConfiguration but with no query parameters, and like it sends no
        // Authorization header, so it can run with no session.
        @GET("api/config")
        fun getConfig(): Single<AppConfigData>

        // @QueryMap appends every map entry as a query pair; {platform=android} from
        // configurationParams gives ?platform=android.
        @GET("api/config")
        fun getConfiguration(@retrofit2.http.QueryMap params: Map<String, String>): Single<AppConfigData>

        // Both the Authorization header and the email may be null. Retrofit leaves a null header
        // or query parameter out of the request, so one declaration serves signed-in, anonymous
        // and email lookups.
        @GET("api/networks/{id}")
        fun getNetwork(@Path("id") networkId: Long,
                       @Header("Authorization") authorization: String?,
                       @Query("email") email: String?): Single<NetworkData>

        // before and per_page are optional page controls; each one passed as null drops out of the
        // URL.
        @GET("api/networks/{id}/feed")
        fun getFeed(@Path("id") networkId: Long, @Header("Authorization") authorization: String,
                    @Query("before") before: Long?, @Query("per_page") perPage: Int?): Single<ListData<PostData>>

        // api/users/{id} is declared three times (here, getMember and getPerson); only the type
        // Gson decodes the body into differs.
        @GET("api/users/{id}")
        fun getUser(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<UserData>

        // Sign-in call with no Authorization header: the body carries the credentials and the
        // answer carries the token for later calls.
        @POST("api/networks/{id}/user_access_token")
        fun userAccessToken(@Path("id") networkId: Long, @Body body: UserAccessTokenBody): Single<UserTokenData>

        // Sign-up with no Authorization header; Gson writes UserBody's fields in snake_case under
        // the shared naming policy.
        @POST("api/networks/{id}/users")
        fun registerNewUser(@Path("id") networkId: Long, @Body body: UserBody): Single<UserTokenData>

        // The body is a plain map, so its keys go out exactly as written; the answer is decoded
        // into a string-to-string map.
        @POST("api/networks/{id}/password_resets")
        fun sendPasswordReset(@Path("id") networkId: Long, @Body body: Map<String, String>): Single<Map<String, String>>

        // Exchanges a muat string for user token data, again without an Authorization header.
        @POST("api/networks/{id}/muat")
        fun resolveMuat(@Path("id") networkId: Long, @Body body: Map<String, String>): Single<UserTokenData>

        // Creates a network without any token; the body is the same UserBody type that
        // registerNewUser sends.
        @POST("api/networks")
        fun createNetwork(@Body body: UserBody): Single<CommunityCreationData>

        // Both tokens are optional query parameters and are left out of the URL when null.
        @GET("api/spaces/{id}")
        fun getSpace(@Path("id") spaceId: Long,
                     @Header("Authorization") authorization: String,
                     @Query("referral_token") referralToken: String?,
                     @Query("invite_token") inviteToken: String?): Single<SpaceData>

        // Sent without a token; the url goes as an encoded query parameter, not as part of the
        // path.
        @GET("api/links")
        fun getLink(@Query("url") url: String): Single<LinkData>

        // Takes no parameters besides the token; the member is known from it.
        @GET("api/me/deferred_link")
        fun getDeferredLink(@Header("Authorization") authorization: String): Single<LinkData>

        // page is a non-null Int here, so it is always sent, unlike the nullable page of
        // getSpaceMembers.
        @GET("api/conversations")
        fun getConversations(@Header("Authorization") authorization: String, @Query("page") page: Int): Single<ListData<ConversationData>>

        // The member is found by the token alone; no ID goes into the path.
        @GET("api/me")
        fun getCurrentUser(@Header("Authorization") authorization: String): Single<UserData>

        // POST with no body; the token names the member being synchronized.
        @POST("api/me/sync")
        fun synchronizeSSOUser(@Header("Authorization") authorization: String): Single<UserData>

        // Completable: any successful status counts as success and its body is ignored.
        @DELETE("api/session")
        fun signOut(@Header("Authorization") authorization: String): Completable

        // DELETE on the membership; restoreNetworkMembership undoes it with a POST to a subpath of
        // the same resource.
        @DELETE("api/networks/{id}/membership")
        fun deleteNetworkMembership(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Completable

        @POST("api/networks/{id}/membership/restore")
        fun restoreNetworkMembership(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Completable

        // PUT with a one-entry map body; map keys are not touched by Gson's naming policy.
        @PUT("api/installations")
        fun updateInstallation(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Completable

        // The navigation of the network named in the path, read with the member's token.
        @GET("api/networks/{id}/navigation")
        fun getNavigation(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<NavigationData>

        // A list of IndicatorData wrapped in ListData, for the network named in the path.
        @GET("api/networks/{id}/indicators")
        fun getIndicators(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<ListData<IndicatorData>>

        // Two path segments: the numeric space ID and a string feature key, filled from
        // OwnableSpaceFeature.key by the caller.
        @GET("api/spaces/{id}/features/{key}")
        fun getSpaceFeature(@Path("id") spaceId: Long, @Path("key") key: String, @Header("Authorization") authorization: String): Single<SpaceFeatureData>

        // content_type is optional; a null value leaves it out of the URL.
        @GET("api/spaces/{id}/posts")
        fun getSpacePosts(@Path("id") spaceId: Long,
                          @Header("Authorization") authorization: String,
                          @Query("content_type") contentType: String?): Single<ListData<PostData>>

        // filter is non-null, so the query parameter is always part of the request.
        @GET("api/spaces/{id}/events")
        fun getSpaceEvents(@Path("id") spaceId: Long,
                           @Header("Authorization") authorization: String,
                           @Query("filter") filter: String): Single<ListData<EventData>>

        // term is required; Retrofit URL-encodes it, so it can contain spaces or ampersands.
        @GET("api/networks/{id}/search")
        fun searchAll(@Path("id") networkId: Long,
                      @Header("Authorization") authorization: String,
                      @Query("term") term: String): Single<SearchResultsData>

        // Members of a custom field segment, addressed by segment ID rather than space ID.
        @GET("api/custom_field_segments/{id}/members")
        fun getSegmentMembers(@Path("id") segmentId: Long, @Header("Authorization") authorization: String): Single<ListData<SpaceMemberData>>

        // Four optional query parameters, each left out when null, which lets getSpaceMembers and
        // getSpaceAllMembers share this one declaration.
        @GET("api/spaces/{id}/members")
        fun getSpaceMembers(@Path("id") spaceId: Long,
                            @Header("Authorization") authorization: String,
                            @Query("type") type: String?,
                            @Query("page") page: Int?,
                            @Query("per_page") perPage: Int?,
                            @Query("bundle_id") bundleId: String?): Single<ListData<SpaceMemberData>>

        // Table of contents of the space in the path.
        @GET("api/spaces/{id}/table_of_contents")
        fun getTableOfContents(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Single<TableOfContentsData>

        // Course content comes back as a ListData of CourseContentTinyData.
        @GET("api/spaces/{id}/course_content")
        fun getCourseContent(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Single<ListData<CourseContentTinyData>>

        // page and per_page are non-null Ints, so both are always sent.
        @GET("api/spaces/{id}/hashtags")
        fun getHighlightedHashtags(@Path("id") spaceId: Long, @Header("Authorization") authorization: String,
                                   @Query("page") page: Int, @Query("per_page") perPage: Int): Single<ListData<String>>

        // Course progress of the space in the path, for the member behind the token.
        @GET("api/spaces/{id}/course_progress")
        fun getCourseProgress(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Single<CourseProgressData>

        // A quiz read by its own ID, not by its space.
        @GET("api/quizzes/{id}")
        fun getQuiz(@Path("id") quizId: Long, @Header("Authorization") authorization: String): Single<QuizData>

        // The body type is Map<String, Long>; Long is final, so Kotlin emits no wildcard and no
        // @JvmSuppressWildcards is needed here.
        @POST("api/quizzes/{id}/answers")
        fun saveQuizAnswer(@Path("id") quizId: Long, @Header("Authorization") authorization: String,
                           @Body body: Map<String, Long>): Single<QuizAnswerData>

        // POST with no body; only the quiz ID and the token reach the server.
        @POST("api/quizzes/{id}/attempts")
        fun submitQuizAttempt(@Path("id") quizId: Long, @Header("Authorization") authorization: String): Single<QuizAttemptData>

        // POST with no body; success is the only result.
        @POST("api/spaces/{id}/invite_requests")
        fun requestInviteForSpace(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Completable

        // POST with no body to the space's membership resource.
        @POST("api/spaces/{id}/membership")
        fun joinSpace(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Completable

        // A collection read by its ID.
        @GET("api/collections/{id}")
        fun getCollection(@Path("id") collectionId: Long, @Header("Authorization") authorization: String): Single<CollectionData>
        // Same path as getUser, decoded into MemberData instead.
        @GET("api/users/{id}")
        fun getMember(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<MemberData>

        // Same path once more, decoded straight into the Person model.
        @GET("api/users/{id}")
        fun getPerson(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<Person>

        // A user's badges wrapped in ListData.
        @GET("api/users/{id}/badges")
        fun getBadges(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<ListData<BadgeListItemModel>>

        // A single badge by its own ID.
        @GET("api/badges/{id}")
        fun getBadge(@Path("id") badgeId: Long, @Header("Authorization") authorization: String): Single<BadgeListItemModel>

        // The element type is written fully qualified; the decoded list is delivered as is.
        @GET("api/users/{id}/flex_spaces")
        fun getMemberFlexSpaces(@Path("id") userId: Long, @Header("Authorization") authorization: String):
            Single<ListData<com.syrino.android.data.json.FlexSpaceMicroWithRoleData>>

        // Similarities with the user in the path, for the member behind the token.
        @GET("api/users/{id}/similarities")
        fun getSimilarities(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<SimilaritiesData>

        // Follow and unfollow are PUT and DELETE on one path; setFollowing picks between them.
        @PUT("api/users/{id}/follow")
        fun follow(@Path("id") userId: Long, @Header("Authorization") authorization: String): Completable

        @DELETE("api/users/{id}/follow")
        fun unfollow(@Path("id") userId: Long, @Header("Authorization") authorization: String): Completable

        // The user's events as a ListData of MemberEventData.
        @GET("api/users/{id}/events")
        fun getMemberEvents(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<ListData<MemberEventData>>

        // Two path parameters bound by name; the header is declared last, which Retrofit accepts
        // since parameter order doesn't matter to it.
        @GET("api/networks/{network}/members/{id}/event_instances")
        fun getMemberEventInstances(@Path("network") networkId: Long, @Path("id") userId: Long, @Query("after") after: String?,
                                    @Query("per_page") perPage: Int, @Header("Authorization") authorization: String): Single<ListData<EventData>>

        // The member's notifications, known from the token alone.
        @GET("api/notifications")
        fun getNotifications(@Header("Authorization") authorization: String): Single<ListData<NotificationData>>

        // Members of one notification, by the notification's ID.
        @GET("api/notifications/{id}/members")
        fun getNotificationMembers(@Path("id") notificationId: Long, @Header("Authorization") authorization: String): Single<ListData<MemberData>>

        // The path names user_id before id while the parameters come the other way round; Retrofit
        // binds @Path values by name, so this order is fine.
        @GET("api/users/{user_id}/gift_transactions/{id}")
        fun getGiftTransaction(@Path("id") transactionId: Long,
                               @Path("user_id") userId: Long,
                               @Header("Authorization") authorization: String): Single<GiftTransactionData>

        // All gift transactions of the user in the path.
        @GET("api/users/{id}/gift_transactions")
        fun getReceivedGifts(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<ListData<GiftTransactionData>>

        // space_id, page and per_page are non-null and therefore always sent.
        @GET("api/users/{id}/referred_members")
        fun getReferredMembers(@Path("id") userId: Long,
                               @Header("Authorization") authorization: String,
                               @Query("space_id") spaceId: Long,
                               @Query("page") page: Int,
                               @Query("per_page") perPage: Int): Single<ListData<MemberData>>

        // No path ID: the member comes from the token and the space from the query.
        @GET("api/referral_link")
        fun getReferralLink(@Header("Authorization") authorization: String, @Query("space_id") spaceId: Long): Single<ReferralLinkData>

        // The network is a path segment and the space a query parameter.
        @GET("api/networks/{id}/invite_link")
        fun getInviteLink(@Path("id") networkId: Long,
                          @Header("Authorization") authorization: String,
                          @Query("space_id") spaceId: Long): Single<InviteLinkData>

        // Two numeric path segments: the network and the level.
        @GET("api/networks/{id}/ambassador_levels/{level_id}")
        fun getAmbassadorLevel(@Path("id") networkId: Long,
                               @Path("level_id") levelId: Long,
                               @Header("Authorization") authorization: String): Single<AmbassadorLevelData>

        // Sent without a token; only the search term goes out.
        @GET("api/networks")
        fun searchNetworks(@Query("search") term: String): Single<ListData<NetworkData>>

        // Joining and creating a live space both answer with ChimeMeetingData.
        @POST("api/live_spaces/{id}/join")
        fun joinLiveSpace(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Single<ChimeMeetingData>

        // POST with no body on the space's live_spaces collection.
        @POST("api/spaces/{id}/live_spaces")
        fun createLiveSpace(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Single<ChimeMeetingData>

        // @JvmSuppressWildcards stops Kotlin from declaring the map's value type as a wildcard,
        // List<? extends Long>; Retrofit rejects wildcard parameter types, so calling this method
        // would fail without it.
        @POST("api/live_spaces/{id}/speakers")
        fun inviteLiveSpeakers(@Path("id") spaceId: Long, @Header("Authorization") authorization: String, @Body body: Map<String, @JvmSuppressWildcards List<Long>>): Completable

        // A live space by its ID.
        @GET("api/live_spaces/{id}")
        fun getLiveSpace(@Path("id") spaceId: Long, @Header("Authorization") authorization: String): Single<LiveSpaceData>

        // messageId and replyToId are optional string query parameters, each left out when null.
        @GET("api/conversations/{id}")
        fun getConversation(@Path("id") conversationId: Long,
                            @Header("Authorization") authorization: String,
                            @Query("message_id") messageId: String?,
                            @Query("reply_to_id") replyToId: String?): Single<ConversationData>

        // Map<String, Any> also needs wildcard suppression; Any lets the body mix the message text
        // with a numeric asset_id.
        @POST("api/conversations/{id}/messages")
        fun sendChatMessage(@Path("id") conversationId: Long,
                            @Header("Authorization") authorization: String,
                            @Body body: Map<String, @JvmSuppressWildcards Any>): Single<ChatMessageData>

        // The upload body is a string map of name, content type and base64 data.
        @POST("api/assets")
        fun uploadAsset(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Single<AssetData>

        // Sent without a token; only the term goes out.
        @GET("api/gifs")
        fun searchGifs(@Query("term") term: String): Single<GifListData>

        // Mute is a POST and unmute a DELETE on the same path; muteConversation picks between
        // them.
        @POST("api/conversations/{id}/mute")
        fun muteConversation(@Path("id") conversationId: Long, @Header("Authorization") authorization: String): Completable

        @DELETE("api/conversations/{id}/mute")
        fun unmuteConversation(@Path("id") conversationId: Long, @Header("Authorization") authorization: String): Completable

        // POST with no body marking the conversation read.
        @POST("api/conversations/{id}/read")
        fun markConversationRead(@Path("id") conversationId: Long, @Header("Authorization") authorization: String): Completable

        // POST with no body; success is the only result.
        @POST("api/conversations/{id}/archive")
        fun archiveConversation(@Path("id") conversationId: Long, @Header("Authorization") authorization: String): Completable

        // POST to a fixed path; the other member goes in the body, not in the URL.
        @POST("api/conversations/direct")
        fun getDirectConversation(@Header("Authorization") authorization: String, @Body body: Map<String, Long>): Single<ConversationData>

        // This and getRequestAccessQuestions decode into the same list type; only the path
        // differs.
        @GET("api/networks/{id}/request_access")
        fun getRequestAccessStatus(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<ListData<RequestAccessQuestionData>>

        @GET("api/networks/{id}/screening_questions")
        fun getRequestAccessQuestions(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<ListData<RequestAccessQuestionData>>

        // A nested map: Gson writes the inner map's Long keys as JSON strings, so
        // {answers={12=Yes}} goes out as {"answers":{"12":"Yes"}}.
        @POST("api/networks/{id}/screening_answers")
        fun submitScreeningAnswers(@Path("id") networkId: Long,
                                   @Header("Authorization") authorization: String,
                                   @Body body: Map<String, @JvmSuppressWildcards Map<Long, String>>): Completable

        // Wallet is both the request body and the answer type.
        @POST("api/me/wallets")
        fun addWallet(@Header("Authorization") authorization: String, @Body body: Wallet): Single<Wallet>

        // Blocking is a POST and unblocking a DELETE on the same path.
        @POST("api/me/blocked_members/{id}")
        fun blacklistMember(@Path("id") memberId: Long, @Header("Authorization") authorization: String): Completable

        @DELETE("api/me/blocked_members/{id}")
        fun unBlacklistMember(@Path("id") memberId: Long, @Header("Authorization") authorization: String): Completable

        // index is an Int written into the path as a decimal number after the event ID.
        @GET("api/space_events/{id}/instances/{index}")
        fun getSpaceEventInstance(@Path("id") eventId: Long, @Path("index") index: Int, @Header("Authorization") authorization: String): Single<EventData>

        // Export data of the event in the path.
        @GET("api/events/{id}/export")
        fun getEventExportData(@Path("id") eventId: Long, @Header("Authorization") authorization: String): Single<EventExportData>

        // Map<String, Any> so one body can carry a list of strings and a string.
        @POST("api/events/{id}/messages")
        fun messageEventGuests(@Path("id") eventId: Long, @Header("Authorization") authorization: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Completable

        // DELETE of the event in the path; success carries no data.
        @DELETE("api/events/{id}")
        fun deleteEvent(@Path("id") eventId: Long, @Header("Authorization") authorization: String): Completable

        // PUT with a one-entry string map body.
        @PUT("api/me/location")
        fun updateLocation(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Completable

        // Same shape as updateLocation, under a different path and key.
        @PUT("api/me/bio")
        fun updateBio(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Completable

        // A post by its ID.
        @GET("api/posts/{id}")
        fun getPost(@Path("id") postId: Long, @Header("Authorization") authorization: String): Single<PostData>

        // The post's fields travel in a Map<String, Any> body built by createPost.
        @POST("api/posts")
        fun createPost(@Header("Authorization") authorization: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Single<PostData>

        // Saved posts of the member behind the token.
        @GET("api/me/saved_posts")
        fun getSavedPosts(@Header("Authorization") authorization: String): Single<ListData<PostData>>

        // pinnedType fills the {type} path segment rather than a query parameter.
        @GET("api/spaces/{id}/sections/{type}")
        fun getPinnedPosts(@Path("id") spaceId: Long,
                           @Path("type") pinnedType: String,
                           @Header("Authorization") authorization: String): Single<ListData<PostData>>

        // term is nullable and is left out of the URL when null.
        @GET("api/spaces/{id}/search")
        fun searchPosts(@Path("id") spaceId: Long,
                        @Header("Authorization") authorization: String,
                        @Query("term") term: String?): Single<ListData<PostData>>

        // An announcement by its ID.
        @GET("api/announcements/{id}")
        fun getAnnouncement(@Path("id") announcementId: Long, @Header("Authorization") authorization: String): Single<AnnouncementData>

        // The checklist of the network in the path.
        @GET("api/networks/{id}/welcome_checklist")
        fun getWelcomeChecklist(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<ListData<ChecklistItemData>>

        // DELETE of a post by its ID.
        @DELETE("api/posts/{id}")
        fun deletePost(@Path("id") postId: Long, @Header("Authorization") authorization: String): Completable

        // reply_to is a non-null Long and is always sent, -1 included; before and after are left
        // out when null.
        @GET("api/posts/{id}/comments")
        fun getComments(@Path("id") postId: Long,
                        @Query("reply_to") replyTo: Long,
                        @Query("before") before: Long?,
                        @Query("after") after: Long?,
                        @Header("Authorization") authorization: String): Single<ListData<CommentData>>

        // The comment fields go in a Map<String, Any> body built by createComment.
        @POST("api/posts/{id}/comments")
        fun createComment(@Path("id") postId: Long, @Header("Authorization") authorization: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Single<CommentData>

        // DELETE of a comment by its own ID.
        @DELETE("api/comments/{id}")
        fun deleteComment(@Path("id") commentId: Long, @Header("Authorization") authorization: String): Completable

        // completed goes out as "true" or "false"; all six arguments are non-null and always sent.
        @GET("api/networks/{id}/tags")
        fun getTags(@Path("id") networkId: Long, @Header("Authorization") authorization: String, @Query("completed") completed: Boolean,
                    @Query("term") term: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<ListData<SpaceData>>

        // Prompts of the network in the path.
        @GET("api/networks/{id}/advertisement_prompts")
        fun getAdvertisementPrompts(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<ListData<PromptData>>

        // Unlike most list endpoints this decodes a bare JSON array into List<CheerData> rather
        // than a ListData wrapper.
        @GET("api/posts/{id}/cheers")
        fun getCheers(@Path("id") postId: Long, @Header("Authorization") authorization: String,
                      @Query("page") page: Int, @Query("per_page") perPage: Int): Single<List<CheerData>>

        // Cheer and uncheer are POST and DELETE on one path, both answering with the updated post.
        @POST("api/posts/{id}/cheer")
        fun cheerPost(@Path("id") postId: Long, @Header("Authorization") authorization: String): Single<PostData>

        @DELETE("api/posts/{id}/cheer")
        fun uncheerPost(@Path("id") postId: Long, @Header("Authorization") authorization: String): Single<PostData>

        // POST with no body; the post comes back decoded.
        @POST("api/posts/{id}/hide")
        fun hidePost(@Path("id") postId: Long, @Header("Authorization") authorization: String): Single<PostData>

        // Map<String, Long> has a final value type, so no wildcard suppression is needed.
        @POST("api/posts/{id}/poll_answer")
        fun answerPoll(@Path("id") postId: Long, @Header("Authorization") authorization: String, @Body body: Map<String, Long>): Single<PostData>

        // POST with no body; success is the only result.
        @POST("api/posts/{id}/mute")
        fun mutePost(@Path("id") postId: Long, @Header("Authorization") authorization: String): Completable

        // PATCH sends only the keys present in the map; the member comes back decoded.
        @PATCH("api/me")
        fun updateCurrentUser(@Header("Authorization") authorization: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Single<UserData>

        // Questions for the member behind the token.
        @GET("api/me/about_me_questions")
        fun getAboutMeQuestions(@Header("Authorization") authorization: String): Single<AboutMeQuestionsData>

        // Map<String, Any> so the nested answers map fits as a value.
        @POST("api/me/about_me")
        fun generateAboutMe(@Header("Authorization") authorization: String,
                            @Body body: Map<String, @JvmSuppressWildcards Any>): Single<AboutMeData>

        // Query names ending in [] with List values: Retrofit repeats the key per element, so [3,
        // 4] gives space_ids[]=3&space_ids[]=4, and an empty list adds nothing.
        @GET("api/networks/{id}/bundles")
        fun getBundles(@Path("id") networkId: Long,
                       @Header("Authorization") authorization: String,
                       @Query("space_ids[]") spaceIds: List<Long>,
                       @Query("gate_types[]") gateTypes: List<String>): Single<ListData<BundleData>>

        // Authorization is nullable here so a bundle can be fetched without a session.
        @GET("api/networks/{id}/bundles/{bundle_id}")
        fun getBundle(@Path("id") networkId: Long,
                      @Path("bundle_id") bundleId: Long,
                      @Header("Authorization") authorization: String?,
                      @Query("invite_token") inviteToken: String?): Single<BundleData>

        // Network and bundle are path segments; the purchase details are a PurchaseBody.
        @POST("api/networks/{id}/bundles/{bundle_id}/purchases")
        fun buyBundle(@Path("id") networkId: Long,
                      @Path("bundle_id") bundleId: Long,
                      @Header("Authorization") authorization: String,
                      @Body body: PurchaseBody): Single<PurchasedBundleData>

        // Purchases of the member behind the token.
        @GET("api/me/purchases")
        fun getPurchases(@Header("Authorization") authorization: String): Single<ListData<PurchasedBundleData>>

        // One purchased bundle, addressed under api/me by the bundle's ID.
        @GET("api/me/purchases/{bundle_id}")
        fun getPurchasedBundle(@Path("bundle_id") bundleId: Long, @Header("Authorization") authorization: String): Single<PurchasedBundleData>

        // Customer data of the member behind the token.
        @GET("api/me/customer")
        fun getCustomerData(@Header("Authorization") authorization: String): Single<CustomerData>

        // POST with a string map body; the answer is the resulting purchases.
        @POST("api/me/imported_subscriptions")
        fun finalizeImportedSubscriptions(@Header("Authorization") authorization: String,
                                          @Body body: Map<String, String>): Single<ListData<PurchasedBundleData>>

        // Notification settings of the member behind the token.
        @GET("api/me/notification_settings")
        fun getNotificationSettings(@Header("Authorization") authorization: String): Single<NotificationSettingsData>

        // settingId is a String path segment, unlike the Long IDs used elsewhere.
        @PUT("api/me/notification_settings/{id}")
        fun updateNotificationSetting(@Path("id") settingId: String, @Header("Authorization") authorization: String,
                                      @Body body: Map<String, Boolean>): Completable

        // The space's ID is in the path and the on/off switch in a Boolean map body.
        @PUT("api/me/spaces/{space}/notification_settings")
        fun updateSpaceNotificationSetting(@Path("space") spaceId: Long, @Header("Authorization") authorization: String,
                                           @Body body: Map<String, Boolean>): Completable

        // Custom fields of the member behind the token.
        @GET("api/me/custom_fields")
        fun getCustomFields(@Header("Authorization") authorization: String): Single<ListData<CustomField>>

        // The term and page come first and the header last; Retrofit ignores parameter order.
        @GET("api/locations")
        fun searchLocations(@Query("search") term: String, @Query("page") page: Int,
                            @Header("Authorization") authorization: String): Single<ListData<String>>

        // Eight query parameters; visibility alone is nullable and dropped when null, and the
        // Booleans go out as true or false.
        @GET("api/users/{id}/custom_fields")
        fun getUserCustomFields(@Path("id") userId: Long, @Header("Authorization") authorization: String,
                                @Query("include_badges") includeBadges: Boolean, @Query("visibility") visibility: String?,
                                @Query("only_with_responses") onlyWithResponses: Boolean, @Query("page") page: Int,
                                @Query("per_page") perPage: Int, @Query("segments_per_group") segmentsPerGroup: Int,
                                @Query("all_segments") allSegments: Boolean): Single<ListData<CustomField>>

        // Two path IDs, the user and the field, plus page controls.
        @GET("api/users/{id}/custom_fields/{field}/segments")
        fun getCustomFieldSegments(@Path("id") userId: Long, @Path("field") customFieldId: Long, @Header("Authorization") authorization: String,
                                   @Query("page") page: Int, @Query("per_page") perPage: Int): Single<ListData<Segment>>

        // Search is by field alone, with no user in the path.
        @GET("api/custom_fields/{field}/segments")
        fun searchCustomFieldSegments(@Path("field") customFieldId: Long, @Header("Authorization") authorization: String,
                                      @Query("term") term: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<ListData<Segment>>

        // DELETE removes what answerCustomField's PUT on the same path sets.
        @DELETE("api/me/custom_fields/{field}")
        fun clearCustomField(@Path("field") customFieldId: Long, @Header("Authorization") authorization: String): Completable

        // A custom field's answer: a dropdown's segment ids or a text's value.
        @PUT("api/me/custom_fields/{field}")
        fun answerCustomField(@Path("field") customFieldId: Long, @Header("Authorization") authorization: String,
                              @Body body: Map<String, @JvmSuppressWildcards Any>): Completable

        // POST with no body; the answer's muat field is what createMuat hands on.
        @POST("api/networks/{id}/muats")
        fun createMuat(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<MuatData>
    }

    // One Gson instance for every request and response: its naming policy maps a field such as
    // userToken to user_token both ways. It applies to fields of data classes like UserBody or
    // PurchaseBody; keys of Map bodies are written exactly as given.
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    // Null until the first api() call, which builds and keeps it.
    private var api: Api? = null
    // The server URL the cached api was built for; starting empty forces the first build.
    private var apiUrl = ""

    // Built again when the server address changes.
    private fun api(): Api
    {
        // Read on every request, so a changed server address takes effect at the next call.
        val url = Config.getServerUrl()
        // Rebuilds when nothing is cached or the URL differs from the one the cache was built for;
        // moving from server A to server B drops A's client at the next call.
        if (api == null || url != apiUrl)
        {
            apiUrl = url
            // Retrofit requires the base URL to end in "/" and throws otherwise. The RxJava2
            // adapter lets the interface return Single and Completable, and its create() form runs
            // each call synchronously on whichever thread subscribes.
            api = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api::class.java)
        }
        // Non-null here: the branch above assigned it whenever it was missing.
        return api!!
    }

    // Token abc gives "Bearer abc"; an empty token still yields "Bearer " with the trailing space.
    private fun bearer(token: String) = "Bearer $token"

    // The server answers errors with {"message": ...}; without an answer the status is 0.
    private fun toCommandError(error: Throwable): CommandError = when (error)
    {
        is CommandError -> error
        is HttpException ->
        {
            // The server's own message when it can be read, otherwise the HTTP reason phrase.
            val message = try
            {
                // The error body can be read only once, so it is read here and nowhere else. An
                // empty body parses to JsonNull and asJsonObject throws; a body without "message"
                // makes get return null and asString throw; a non-JSON body throws
                // JsonSyntaxException. Each of these is a RuntimeException and falls to the catch.
                JsonParser.parseString(error.response()?.errorBody()?.string().orEmpty())
                    .asJsonObject.get("message").asString
            }
            catch (e: RuntimeException)
            {
                // A response with an HTML or empty body ends here, using its status line's reason
                // phrase as the message.
                error.message()
            }
            // The HTTP status is kept: a 422 with {"message":"Email taken"} becomes
            // CommandError(422, "Email taken").
            CommandError(error.code(), message)
        }
        else -> CommandError(0, "Could not reach the server")
    }

    // Lets a screen cancel its calls: when the handler's lifecycle reaches ON_DESTROY the
    // subscription is disposed, so no callback runs for a destroyed screen. With a null handler,
    // or a null lifecycle, nothing is tied and the call runs until it ends.
    private fun tie(handler: SubscriptionHandler?, disposable: Disposable)
    {
        // Each call adds its own observer to the lifecycle, holding that call's disposable.
        handler?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }

    // Runs the Single on the io scheduler and delivers on the main thread, both callbacks going
    // through MNCallback.safeInvoke. Every error is logged and turned into a CommandError, so
    // onError never sees a raw Retrofit or IO exception.
    private fun <T : Any> Single<T>.deliver(handler: SubscriptionHandler?,
                                            onSuccess: MNConsumer<in T>,
                                            onError: MNConsumer<in CommandError>)
    {
        // subscribeOn puts the synchronous Retrofit call, and any map chained before deliver
        // (User.from, FlexSpaceImpl with Spaces.cache), on an io thread; observeOn then moves to
        // the main thread for the callbacks.
        tie(handler, subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ MNCallback.safeInvoke(onSuccess, it) },
                       { Timber.w(it); MNCallback.safeInvoke(onError, toCommandError(it)) }))
    }

    // Completable form of deliver: completion becomes a Unit success, so both kinds of call share
    // one path and one error conversion.
    private fun Completable.deliver(handler: SubscriptionHandler?,
                                    onSuccess: MNAction,
                                    onError: MNConsumer<in CommandError>)
    {
        // The Unit value is dropped and onSuccess is run with no argument.
        toSingleDefault(Unit).deliver(handler, MNConsumer { MNCallback.safeInvoke(onSuccess) }, onError)
    }

    // The configuration request's parameters: the platform asking.
    fun configurationParams(): Map<String, String> = mapOf("platform" to "android")

    // Unlike the other methods this returns the raw Single: no scheduling, no handler tie and no
    // CommandError conversion, all of which fall to the subscriber.
    fun getConfiguration(params: Map<String, String>): Single<AppConfigData> = api().getConfiguration(params)

    fun getConfig(handler: SubscriptionHandler?, onSuccess: MNConsumer<in AppConfigData>, onError: MNConsumer<in CommandError>)
    {
        // Sent without any token, so it works before a session exists.
        api().getConfig().deliver(handler, onSuccess, onError)
    }

    // With authenticated set, the request carries the current member's token.
    fun getNetwork(handler: SubscriptionHandler?,
                   networkId: Long,
                   authenticated: Boolean,
                   onSuccess: MNConsumer<in NetworkData>,
                   onError: MNConsumer<in CommandError>)
    {
        // Retrofit drops a null header, so with authenticated false the network is fetched
        // anonymously; the email argument is always null in this overload.
        api().getNetwork(networkId, if (authenticated) bearer(AppSession.userToken) else null, null)
            .deliver(handler, onSuccess, onError)
    }

    // The networks whose names hold the term, for someone not signed in yet.
    fun searchNetworks(handler: SubscriptionHandler?,
                       term: String,
                       onSuccess: MNConsumer<in ListData<NetworkData>>,
                       onError: MNConsumer<in CommandError>)
    {
        // No token: the search needs no session.
        api().searchNetworks(term).deliver(handler, onSuccess, onError)
    }

    // Joins a live room's meeting on the video service.
    fun joinLiveSpace(handler: SubscriptionHandler?,
                      spaceId: Long,
                      onSuccess: MNConsumer<in ChimeMeetingData>,
                      onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's current token; the meeting data goes to onSuccess on the
        // main thread.
        api().joinLiveSpace(spaceId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Starts a live room in a space as its caster, and gives its meeting.
    fun createLiveSpace(spaceId: Long, onSuccess: MNConsumer<in ChimeMeetingData>, onError: MNConsumer<in CommandError>)
    {
        // No handler: the call is tied to no lifecycle and its callbacks run even after the screen
        // that started it is gone.
        api().createLiveSpace(spaceId, bearer(AppSession.userToken)).deliver(null, onSuccess, onError)
    }

    // Passes the microphone to listeners of a live room.
    fun inviteLiveSpeakers(spaceId: Long, attendeeIds: List<Long>, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Body {"attendee_ids": ids}; ids [5, 9] give {"attendee_ids":[5,9]}. Untied, like
        // createLiveSpace.
        api().inviteLiveSpeakers(spaceId, bearer(AppSession.userToken), mapOf("attendee_ids" to attendeeIds)).deliver(null, onSuccess, onError)
    }

    // The network as the member with this email sees it: not found unless that email is a member.
    fun getNetwork(handler: SubscriptionHandler?,
                   networkId: Long,
                   email: String,
                   onSuccess: MNConsumer<in NetworkData>,
                   onError: MNConsumer<in CommandError>)
    {
        // No Authorization header: the email is the only thing that identifies the member.
        api().getNetwork(networkId, null, email).deliver(handler, onSuccess, onError)
    }

    // The first page of the network's main feed, newest first.
    fun getFeed(handler: SubscriptionHandler?,
                networkId: Long,
                onSuccess: MNConsumer<in ListData<PostData>>,
                onError: MNConsumer<in CommandError>)
    {
        // Both page controls are null, so the request carries neither before nor per_page.
        api().getFeed(networkId, bearer(AppSession.userToken), null, null).deliver(handler, onSuccess, onError)
    }

    // One page of the network's main feed: the posts older than before (all when null).
    fun getFeedPage(handler: SubscriptionHandler?, networkId: Long, before: Long?, perPage: Int,
                    onSuccess: MNConsumer<in ListData<PostData>>, onError: MNConsumer<in CommandError>)
    {
        // before is dropped when null, while perPage is non-null and always sent.
        api().getFeed(networkId, bearer(AppSession.userToken), before, perPage).deliver(handler, onSuccess, onError)
    }

    fun getUser(handler: SubscriptionHandler?,
                userId: Long,
                token: String,
                onSuccess: MNConsumer<in UserData>,
                onError: MNConsumer<in CommandError>)
    {
        // Uses the token passed in, not AppSession.userToken, so it works with any token the
        // caller holds.
        api().getUser(userId, bearer(token)).deliver(handler, onSuccess, onError)
    }

    fun userAccessToken(handler: SubscriptionHandler?,
                        networkId: Long,
                        body: UserAccessTokenBody,
                        onSuccess: MNConsumer<in UserTokenData>,
                        onError: MNConsumer<in CommandError>)
    {
        // Sent without a token; the returned UserTokenData carries the one later calls need.
        api().userAccessToken(networkId, body).deliver(handler, onSuccess, onError)
    }

    fun registerNewUser(handler: SubscriptionHandler?,
                        networkId: Long,
                        userBody: UserBody,
                        onSuccess: MNConsumer<in UserTokenData>,
                        onError: MNConsumer<in CommandError>)
    {
        // Sent without a token, with the network in the path and the new member in the body.
        api().registerNewUser(networkId, userBody).deliver(handler, onSuccess, onError)
    }

    // Mails the member of the network with this email a link to choose a new password; onSuccess takes the answer to show.
    fun sendPasswordReset(handler: SubscriptionHandler?, networkId: Long, email: String, onSuccess: MNConsumer<in String>, onError: MNConsumer<in CommandError>)
    {
        // The string map answer is reduced to its "message" entry, which is null when the answer
        // has no such key.
        api().sendPasswordReset(networkId, mapOf("email" to email)).deliver(handler, MNConsumer { MNCallback.safeInvoke(onSuccess, it["message"]) }, onError)
    }

    fun resolveMuat(handler: SubscriptionHandler?,
                    networkId: Long,
                    muat: String,
                    onSuccess: MNConsumer<in UserTokenData>,
                    onError: MNConsumer<in CommandError>)
    {
        // Body {"muat": muat}; no Authorization header is sent.
        api().resolveMuat(networkId, mapOf("muat" to muat)).deliver(handler, onSuccess, onError)
    }

    fun createNetwork(handler: SubscriptionHandler?,
                      userBody: UserBody,
                      onSuccess: MNConsumer<in CommunityCreationData>,
                      onError: MNConsumer<in CommandError>)
    {
        // Sent without a token; the body is a UserBody.
        api().createNetwork(userBody).deliver(handler, onSuccess, onError)
    }

    fun getCurrentUser(handler: SubscriptionHandler?, onSuccess: MNConsumer<in User>, onError: MNConsumer<in CommandError>)
    {
        // Fills the other overload from the session: the current network's ID and the stored
        // token.
        getCurrentUser(handler, AppSession.currentNetwork.id, AppSession.userToken, onSuccess, onError)
    }

    fun getCurrentUser(handler: SubscriptionHandler?,
                       networkId: Long,
                       token: String,
                       onSuccess: MNConsumer<in User>,
                       onError: MNConsumer<in CommandError>)
    {
        // networkId appears only in this log line; the request itself is identified by the token.
        Timber.d("Fetching the member of network $networkId")
        // User.from converts the wire data on the io thread before delivery, so onSuccess gets a
        // User, not UserData.
        api().getCurrentUser(bearer(token)).map { User.from(it) }.deliver(handler, onSuccess, onError)
    }

    // A space of the current network; a referral or invite token lets the member in.
    fun getSpace(handler: SubscriptionHandler?,
                 spaceId: Long,
                 referralToken: String?,
                 inviteToken: String?,
                 onSuccess: MNConsumer<in OwnableSpace>,
                 onError: MNConsumer<in CommandError>)
    {
        // Each fetched space is wrapped in FlexSpaceImpl and put in Spaces' cache on the io thread
        // before onSuccess sees it; a call disposed before its answer arrives caches nothing.
        api().getSpace(spaceId, bearer(AppSession.userToken), referralToken, inviteToken)
            .map { FlexSpaceImpl(it).also(Spaces::cache) }
            .deliver(handler, onSuccess, onError)
    }

    // The address that a shared link stands for.
    fun getLink(handler: SubscriptionHandler?, url: String, onSuccess: MNConsumer<in LinkData>, onError: MNConsumer<in CommandError>)
    {
        // The URL lookup goes out without a token.
        api().getLink(url).deliver(handler, onSuccess, onError)
    }

    // The link the member followed on the web before the app could open it, handed over once;
    // blank for none.
    fun getDeferredLink(handler: SubscriptionHandler?, onSuccess: MNConsumer<in LinkData>, onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token; the answer is decoded as LinkData like getLink's.
        api().getDeferredLink(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // One page (from 1) of the current member's conversations in the current network.
    fun getConversations(handler: SubscriptionHandler?,
                         page: Int,
                         onSuccess: MNConsumer<in ListData<ConversationData>>,
                         onError: MNConsumer<in CommandError>)
    {
        // The page number is always sent as the page query parameter.
        api().getConversations(bearer(AppSession.userToken), page).deliver(handler, onSuccess, onError)
    }

    fun synchronizeSSOUser(handler: SubscriptionHandler?, onSuccess: MNConsumer<in UserData>, onError: MNConsumer<in CommandError>)
    {
        // POST with the session's token and no body; the synced member comes back as UserData.
        api().synchronizeSSOUser(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Signs out whichever token is passed, which need not be the session's current one.
    fun signOut(handler: SubscriptionHandler?,
                networkId: Long,
                token: String,
                onSuccess: MNAction,
                onError: MNConsumer<in CommandError>)
    {
        Timber.d("Signing out of network $networkId")
        // Completable delivery: onSuccess runs with no argument once the session is deleted.
        api().signOut(bearer(token)).deliver(handler, onSuccess, onError)
    }

    fun deleteNetworkMembership(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // The network is read from AppSession at call time, so it is whichever network is current
        // then.
        api().deleteNetworkMembership(AppSession.currentNetwork.id, bearer(AppSession.userToken))
            .deliver(handler, onSuccess, onError)
    }

    fun restoreNetworkMembership(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Same network and token source as deleteNetworkMembership.
        api().restoreNetworkMembership(AppSession.currentNetwork.id, bearer(AppSession.userToken))
            .deliver(handler, onSuccess, onError)
    }

    // Pushes to the current member reach this device through its push token.
    fun updateInstallation(handler: SubscriptionHandler?, deviceToken: String, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Body {"device_token": deviceToken}, under the session's current token.
        api().updateInstallation(bearer(AppSession.userToken), mapOf("device_token" to deviceToken))
            .deliver(handler, onSuccess, onError)
    }

    // What the network offers to go to: its features, collections and spaces.
    fun getNavigation(handler: SubscriptionHandler?,
                      networkId: Long,
                      onSuccess: MNConsumer<in NavigationData>,
                      onError: MNConsumer<in CommandError>)
    {
        // The network ID is passed in rather than read from AppSession.
        api().getNavigation(networkId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The member's counts of new things in the network's spaces.
    fun getIndicators(handler: SubscriptionHandler?,
                      networkId: Long,
                      onSuccess: MNConsumer<in ListData<IndicatorData>>,
                      onError: MNConsumer<in CommandError>)
    {
        // The network ID is passed in; the token is the session's.
        api().getIndicators(networkId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // What a feature of a space (or of the network, by its ID) shows; not found when it is off.
    fun getSpaceFeature(handler: SubscriptionHandler?,
                        spaceId: Long,
                        feature: OwnableSpaceFeature,
                        onSuccess: MNConsumer<in SpaceFeatureData>,
                        onError: MNConsumer<in CommandError>)
    {
        // The feature's key becomes the last path segment: a key k gives
        // api/spaces/{spaceId}/features/k.
        api().getSpaceFeature(spaceId, feature.key, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The posts of a space (or of the whole network, by its ID), newest first; a content type
    // ("Content::Questions", "Content::Articles", "Content::Posts") keeps only those.
    fun getSpacePosts(handler: SubscriptionHandler?,
                      spaceId: Long,
                      contentType: String?,
                      onSuccess: MNConsumer<in ListData<PostData>>,
                      onError: MNConsumer<in CommandError>)
    {
        // A null contentType leaves content_type out of the URL.
        api().getSpacePosts(spaceId, bearer(AppSession.userToken), contentType).deliver(handler, onSuccess, onError)
    }

    // The events of a space: "upcoming", "past", "nearby" (in the member's city) or "yours".
    fun getSpaceEvents(handler: SubscriptionHandler?,
                       spaceId: Long,
                       filter: String,
                       onSuccess: MNConsumer<in ListData<EventData>>,
                       onError: MNConsumer<in CommandError>)
    {
        // The filter string is sent as given.
        api().getSpaceEvents(spaceId, bearer(AppSession.userToken), filter).deliver(handler, onSuccess, onError)
    }

    // The members of a space in the order of the list type ("newest", "all", "explore", "near_you",
    // "top"); all of them by name without one.
    fun getSpaceMembers(handler: SubscriptionHandler?,
                        spaceId: Long,
                        type: String?,
                        onSuccess: MNConsumer<in ListData<SpaceMemberData>>,
                        onError: MNConsumer<in CommandError>,
                        bundleId: String? = null)
    {
        // page and per_page are null here, so neither is sent; bundleId is dropped when null.
        api().getSpaceMembers(spaceId, bearer(AppSession.userToken), type, null, null, bundleId).deliver(handler, onSuccess, onError)
    }

    // What of the network holds the term: members, segments, spaces, posts, comments, events, pages, links.
    fun searchAll(handler: SubscriptionHandler?,
                  networkId: Long,
                  term: String,
                  onSuccess: MNConsumer<in SearchResultsData>,
                  onError: MNConsumer<in CommandError>)
    {
        // The term is URL-encoded by Retrofit before sending.
        api().searchAll(networkId, bearer(AppSession.userToken), term).deliver(handler, onSuccess, onError)
    }

    // The members who chose a segment of a custom field.
    fun getSegmentMembers(handler: SubscriptionHandler?,
                          segmentId: Long,
                          onSuccess: MNConsumer<in ListData<SpaceMemberData>>,
                          onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token; the members come back as SpaceMemberData.
        api().getSegmentMembers(segmentId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // One page (from 1) of the members of a space of one list type (options' type), as getSpaceMembers.
    fun getSpaceAllMembers(handler: SubscriptionHandler?,
                           spaceId: Long,
                           page: Int,
                           perPage: Int,
                           options: MemberQueryOptions?,
                           searchTerm: String?,
                           sort: String?,
                           onSuccess: MNConsumer<in ListData<SpaceMemberData>>,
                           onError: MNConsumer<in CommandError>)
    {
        // A null options sends no type; page and perPage are always sent and bundle_id never is.
        api().getSpaceMembers(spaceId, bearer(AppSession.userToken), options?.type, page, perPage, null).deliver(handler, onSuccess, onError)
    }

    // The current network's bundles that the options ask for (of the given spaces, with the gate
    // types onboarding supports).
    fun getBundles(handler: SubscriptionHandler?,
                   options: BundleQueryOptions,
                   onSuccess: MNConsumer<in ListData<BundleData>>,
                   onError: MNConsumer<in CommandError>)
    {
        // spaceIds is turned into a List for the repeated space_ids[] parameter; each supported
        // gate type is repeated the same way as gate_types[].
        api().getBundles(AppSession.currentNetwork.id, bearer(AppSession.userToken), options.spaceIds.toList(), options.supportedGateTypes)
            .deliver(handler, onSuccess, onError)
    }

    // A course space's sections and lessons; not found for a space that holds no course.
    fun getTableOfContents(handler: SubscriptionHandler?,
                           spaceId: Long,
                           onSuccess: MNConsumer<in TableOfContentsData>,
                           onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getTableOfContents(spaceId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A course's lessons and quizzes in order, each under its section.
    fun getCourseContent(handler: SubscriptionHandler?, spaceId: Long,
                         onSuccess: MNConsumer<in ListData<CourseContentTinyData>>, onError: MNConsumer<in CommandError>)
    {
        // The list arrives wrapped in ListData.
        api().getCourseContent(spaceId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A page (from 1) of the hashtags a space highlights.
    fun getHighlightedHashtags(handler: SubscriptionHandler?, spaceId: Long, page: Int, perPage: Int,
                               onSuccess: MNConsumer<in ListData<String>>, onError: MNConsumer<in CommandError>)
    {
        // Both page controls are always sent.
        api().getHighlightedHashtags(spaceId, bearer(AppSession.userToken), page, perPage).deliver(handler, onSuccess, onError)
    }

    // How many of a course's items the member has completed.
    fun getCourseProgress(handler: SubscriptionHandler?, spaceId: Long,
                          onSuccess: MNConsumer<in CourseProgressData>, onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getCourseProgress(spaceId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A quiz's questions and their choices.
    fun getQuiz(handler: SubscriptionHandler?, quizId: Long, onSuccess: MNConsumer<in QuizData>, onError: MNConsumer<in CommandError>)
    {
        // The quiz is addressed by its own ID.
        api().getQuiz(quizId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Saves the member's choice for a question; a choice out of range is refused.
    fun saveQuizAnswer(handler: SubscriptionHandler?, quizId: Long, questionId: Long, choice: Int,
                       onSuccess: MNConsumer<in QuizAnswerData>, onError: MNConsumer<in CommandError>)
    {
        // choice is widened to Long so the body fits Map<String, Long>; question 7 with choice 2
        // gives {"question_id":7,"choice":2}.
        api().saveQuizAnswer(quizId, bearer(AppSession.userToken), mapOf("question_id" to questionId, "choice" to choice.toLong()))
            .deliver(handler, onSuccess, onError)
    }

    // Scores the saved answers as an attempt; refused until every question has one.
    fun submitQuizAttempt(handler: SubscriptionHandler?, quizId: Long, onSuccess: MNConsumer<in QuizAttemptData>, onError: MNConsumer<in CommandError>)
    {
        // POST with no body, under the session's token.
        api().submitQuizAttempt(quizId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Asks the space's hosts to let the current member in.
    fun requestInviteForSpace(host: SubscriptionHandler?, spaceId: Long, errorListener: MNConsumer<in CommandError>, successListener: MNAction)
    {
        // Callers pass the error listener before the success listener here, the reverse of the
        // other methods; deliver receives them in its own order.
        api().requestInviteForSpace(spaceId, bearer(AppSession.userToken)).deliver(host, successListener, errorListener)
    }

    // Makes the current member a member of the space; nothing changes for one already.
    fun joinSpace(handler: SubscriptionHandler?, spaceId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Completable delivery: onSuccess runs with no argument.
        api().joinSpace(spaceId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    fun getCollection(handler: SubscriptionHandler?,
                      collectionId: Long,
                      onSuccess: MNConsumer<in CollectionData>,
                      onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getCollection(collectionId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A member of the current network.
    fun getMember(handler: SubscriptionHandler?, userId: Long, onSuccess: MNConsumer<in MemberData>, onError: MNConsumer<in CommandError>)
    {
        // Decoded into MemberData from the shared users path.
        api().getMember(userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A member as their profile shows them.
    fun getPerson(handler: SubscriptionHandler?, userId: Long, onSuccess: MNConsumer<in Person>, onError: MNConsumer<in CommandError>)
    {
        // Decoded straight into Person from the shared users path.
        api().getPerson(userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The badges a member earned in the current network.
    fun getBadges(handler: SubscriptionHandler?, userId: Long, onSuccess: MNConsumer<in ListData<BadgeListItemModel>>, onError: MNConsumer<in CommandError>)
    {
        // Badges arrive wrapped in ListData.
        api().getBadges(userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A badge of the current network with its description.
    fun getBadge(handler: SubscriptionHandler?, badgeId: Long, onSuccess: MNConsumer<in BadgeListItemModel>, onError: MNConsumer<in CommandError>)
    {
        // The badge is addressed by its own ID.
        api().getBadge(badgeId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The spaces a member is in, with their role in each.
    fun getMemberFlexSpaces(handler: SubscriptionHandler?, userId: Long, onSuccess: MNConsumer<Any?>, onError: MNConsumer<in CommandError>)
    {
        // onSuccess takes Any?, so the decoded list is handed on untyped.
        api().getMemberFlexSpaces(userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // What the current member has in common with another.
    fun getSimilarities(handler: SubscriptionHandler?, userId: Long, onSuccess: MNConsumer<in SimilaritiesData>, onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getSimilarities(userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // follow picks the HTTP verb: true sends PUT and false sends DELETE, both to
    // api/users/{userId}/follow.
    fun setFollowing(handler: SubscriptionHandler?, userId: Long, follow: Boolean, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // The header is built once and used by whichever branch runs.
        val token = bearer(AppSession.userToken)
        (if (follow) api().follow(userId, token) else api().unfollow(userId, token)).deliver(handler, onSuccess, onError)
    }

    // The events a member goes to, soonest first.
    fun getMemberEvents(handler: SubscriptionHandler?,
                        userId: Long,
                        onSuccess: MNConsumer<in ListData<MemberEventData>>,
                        onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getMemberEvents(userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // One page of the events a member of the network goes to, soonest first: perPage of them after
    // the instance index after (from the start when null).
    @JvmStatic
    fun getMemberEventInstances(handler: SubscriptionHandler?,
                                networkId: Long,
                                userId: Long,
                                after: String?,
                                perPage: Int,
                                onSuccess: MNConsumer<in ListData<EventData>>,
                                onError: MNConsumer<in CommandError>)
    {
        // after is a string cursor sent as a query parameter and left out when null; perPage is
        // always sent.
        api().getMemberEventInstances(networkId, userId, after, perPage, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The current member's notifications, newest first.
    fun getNotifications(handler: SubscriptionHandler?,
                         onSuccess: MNConsumer<in ListData<NotificationData>>,
                         onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token only.
        api().getNotifications(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The members a notification of the current member tells of.
    fun getNotificationMembers(handler: SubscriptionHandler?,
                               notificationId: Long,
                               onSuccess: MNConsumer<in ListData<MemberData>>,
                               onError: MNConsumer<in CommandError>)
    {
        // The notification is addressed by its ID.
        api().getNotificationMembers(notificationId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A gift the member received.
    fun getGiftTransaction(handler: SubscriptionHandler?,
                           transactionId: Long,
                           userId: Long,
                           onSuccess: MNConsumer<in GiftTransactionData>,
                           onError: MNConsumer<in CommandError>)
    {
        // transactionId fills {id} and userId fills {user_id}.
        api().getGiftTransaction(transactionId, userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The gifts the member received, newest first.
    fun getReceivedGifts(handler: SubscriptionHandler?,
                         userId: Long,
                         onSuccess: MNConsumer<in ListData<GiftTransactionData>>,
                         onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getReceivedGifts(userId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // One page (from 1) of the members who joined a space or the network through the member's link,
    // newest first.
    fun getReferredMembers(handler: SubscriptionHandler?,
                           userId: Long,
                           spaceId: Long,
                           page: Int,
                           perPage: Int,
                           onSuccess: MNConsumer<in ListData<MemberData>>,
                           onError: MNConsumer<in CommandError>)
    {
        // All five values are sent: the user in the path, the space and both page controls as
        // query parameters.
        api().getReferredMembers(userId, bearer(AppSession.userToken), spaceId, page, perPage)
            .deliver(handler, onSuccess, onError)
    }

    // The current member's referral link to a space, or to the network by its ID.
    fun getReferralLink(handler: SubscriptionHandler?,
                        spaceId: Long,
                        onSuccess: MNConsumer<in ReferralLinkData>,
                        onError: MNConsumer<in CommandError>)
    {
        // The space goes as a query parameter; no member ID is sent.
        api().getReferralLink(bearer(AppSession.userToken), spaceId).deliver(handler, onSuccess, onError)
    }

    // An invite link to the network, or to one of its spaces.
    fun getInviteLink(handler: SubscriptionHandler?,
                      networkId: Long,
                      spaceId: Long,
                      onSuccess: MNConsumer<in InviteLinkData>,
                      onError: MNConsumer<in CommandError>)
    {
        // The network is in the path and the space in the query.
        api().getInviteLink(networkId, bearer(AppSession.userToken), spaceId).deliver(handler, onSuccess, onError)
    }

    fun getAmbassadorLevel(handler: SubscriptionHandler?,
                           networkId: Long,
                           levelId: Long,
                           onSuccess: MNConsumer<in AmbassadorLevelData>,
                           onError: MNConsumer<in CommandError>)
    {
        // Both IDs go into the path.
        api().getAmbassadorLevel(networkId, levelId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A live room as the server has it now.
    fun getLiveSpace(handler: SubscriptionHandler?,
                     spaceId: Long,
                     onSuccess: MNConsumer<in LiveSpaceData>,
                     onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getLiveSpace(spaceId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A conversation of the current member with its messages; a message or reply named must be in it.
    fun getConversation(handler: SubscriptionHandler?,
                        conversationId: Long,
                        messageId: String?,
                        replyToId: String?,
                        onSuccess: MNConsumer<in ConversationData>,
                        onError: MNConsumer<in CommandError>)
    {
        // Both optional IDs are dropped from the URL when null.
        api().getConversation(conversationId, bearer(AppSession.userToken), messageId, replyToId)
            .deliver(handler, onSuccess, onError)
    }

    // Sends the current member's message to a conversation; the server answers with it.
    fun sendChatMessage(handler: SubscriptionHandler?,
                        conversationId: Long,
                        body: String,
                        assetId: Long?,
                        onSuccess: MNConsumer<in ChatMessageData>,
                        onError: MNConsumer<in CommandError>)
    {
        // The map starts with the text; a Map<String, Any> can't hold null, so asset_id is added
        // only when given.
        val message = mutableMapOf<String, Any>("body" to body)
        // assetId 42 gives {"body": text, "asset_id": 42}; null gives {"body": text}.
        assetId?.let { message["asset_id"] = it }
        // The answer is decoded as ChatMessageData and delivered on the main thread.
        api().sendChatMessage(conversationId, bearer(AppSession.userToken), message)
            .deliver(handler, onSuccess, onError)
    }

    // Uploads a file (its bytes in base64) to attach to a message or a post; the server gives its ID
    // and address.
    fun uploadAsset(handler: SubscriptionHandler?, name: String, contentType: String, bytes: ByteArray,
                    onSuccess: MNConsumer<in AssetData>, onError: MNConsumer<in CommandError>)
    {
        // NO_WRAP keeps the base64 text on one line inside the JSON string. The text is a third
        // larger than the data, 4 characters per 3 bytes, so 300 000 bytes become 400 000
        // characters.
        api().uploadAsset(bearer(AppSession.userToken), mapOf("name" to name, "content_type" to contentType,
                                                              "base64" to Base64.encodeToString(bytes, Base64.NO_WRAP)))
            .deliver(handler, onSuccess, onError)
    }

    // The GIFs the GIF service finds for a search term (all for a blank one).
    fun searchGifs(handler: SubscriptionHandler?, term: String, onSuccess: MNConsumer<in List<GifData>>, onError: MNConsumer<in CommandError>)
    {
        // Only the gifs list of GifListData reaches onSuccess.
        api().searchGifs(term).map { it.gifs }.deliver(handler, onSuccess, onError)
    }

    // Mutes or unmutes a conversation for the current member.
    fun muteConversation(handler: SubscriptionHandler?,
                         conversationId: Long,
                         muted: Boolean,
                         onSuccess: MNAction,
                         onError: MNConsumer<in CommandError>)
    {
        // muted true sends POST to api/conversations/{id}/mute, false sends DELETE to the same
        // path.
        val token = bearer(AppSession.userToken)
        (if (muted) api().muteConversation(conversationId, token) else api().unmuteConversation(conversationId, token))
            .deliver(handler, onSuccess, onError)
    }

    fun markConversationRead(handler: SubscriptionHandler?, conversationId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // POST with no body; onSuccess runs with no argument.
        api().markConversationRead(conversationId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Takes a conversation out of the current member's list.
    fun archiveConversation(handler: SubscriptionHandler?, conversationId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Completable delivery under the session's token.
        api().archiveConversation(conversationId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The current member's direct conversation with another member, started when there is none.
    fun getDirectConversation(handler: SubscriptionHandler?,
                              userId: Long,
                              onSuccess: MNConsumer<in ConversationData>,
                              onError: MNConsumer<in CommandError>)
    {
        // Body {"member_id": userId}.
        api().getDirectConversation(bearer(AppSession.userToken), mapOf("member_id" to userId))
            .deliver(handler, onSuccess, onError)
    }

    // The member's answers to the network's screening questions, by question ID.
    fun submitScreeningAnswers(handler: SubscriptionHandler?, answers: Map<Long, String>, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // answers is wrapped under "answers", and its Long keys become JSON strings; the network
        // is read from AppSession.
        api().submitScreeningAnswers(AppSession.currentNetwork.id, bearer(AppSession.userToken), mapOf("answers" to answers))
            .deliver(handler, onSuccess, onError)
    }

    // Links a crypto wallet to the current member.
    fun addWallet(handler: SubscriptionHandler?, wallet: Wallet, onSuccess: MNConsumer<in Wallet>, onError: MNConsumer<in CommandError>)
    {
        // The Wallet goes out as the body and the server's Wallet comes back.
        api().addWallet(bearer(AppSession.userToken), wallet).deliver(handler, onSuccess, onError)
    }

    // Keeps a member from reaching the current member.
    fun blacklistMember(handler: SubscriptionHandler?, memberId: Long, onSuccess: MNConsumer<in Unit>, onError: MNConsumer<in CommandError>)
    {
        // toSingleDefault(Unit) turns completion into a Unit value here because onSuccess is a
        // consumer, not an MNAction.
        api().blacklistMember(memberId, bearer(AppSession.userToken)).toSingleDefault(Unit).deliver(handler, onSuccess, onError)
    }

    // Lets a member whom the current member blocked reach them again.
    fun unBlacklistMember(handler: SubscriptionHandler?, memberId: Long, onSuccess: MNConsumer<in Unit>, onError: MNConsumer<in CommandError>)
    {
        // Same Unit conversion as blacklistMember, on the DELETE.
        api().unBlacklistMember(memberId, bearer(AppSession.userToken)).toSingleDefault(Unit).deliver(handler, onSuccess, onError)
    }

    // What a calendar needs of an event.
    // A space's event on its date of that index.
    fun getSpaceEventInstance(handler: SubscriptionHandler?, eventId: Long, index: Int, onSuccess: MNConsumer<in EventData>, onError: MNConsumer<in CommandError>)
    {
        // The index is written into the path after the event ID.
        api().getSpaceEventInstance(eventId, index, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    fun getEventExportData(handler: SubscriptionHandler?,
                           eventId: Long,
                           onSuccess: MNConsumer<in EventExportData>,
                           onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getEventExportData(eventId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Sends a message to the event's guests who gave one of the RSVP answers.
    fun messageEventGuests(handler: SubscriptionHandler?,
                           eventId: Long,
                           rsvpResponses: List<String>,
                           text: String,
                           onSuccess: MNAction,
                           onError: MNConsumer<in CommandError>)
    {
        // Body {"rsvp_responses": [...], "text": text}; the list and the string share one
        // Map<String, Any>.
        api().messageEventGuests(eventId, bearer(AppSession.userToken), mapOf("rsvp_responses" to rsvpResponses, "text" to text))
            .deliver(handler, onSuccess, onError)
    }

    fun deleteEvent(handler: SubscriptionHandler?, eventId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Completable delivery: onSuccess runs with no argument.
        api().deleteEvent(eventId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The place the current member gives on their profile.
    fun updateLocation(handler: SubscriptionHandler?, location: String, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Body {"location": location}.
        api().updateLocation(bearer(AppSession.userToken), mapOf("location" to location)).deliver(handler, onSuccess, onError)
    }

    // The short bio the current member gives on their profile.
    fun updateBio(handler: SubscriptionHandler?, bio: String, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Body {"bio": bio}.
        api().updateBio(bearer(AppSession.userToken), mapOf("bio" to bio)).deliver(handler, onSuccess, onError)
    }

    // A post of the current network with its comments and course material.
    fun getPost(handler: SubscriptionHandler?, postId: Long, onSuccess: MNConsumer<in PostData>, onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getPost(postId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A new post of the member ("post" or "question") in a space, or in the network for its ID,
    // with the file they uploaded (its ID) when there is one.
    fun createPost(handler: SubscriptionHandler?,
                   spaceId: Long,
                   type: String,
                   title: String,
                   body: String,
                   assetId: Long?,
                   onSuccess: MNConsumer<in PostData>,
                   onError: MNConsumer<in CommandError>)
    {
        // These four fields are always sent; spaceId goes out as a JSON number.
        val post = mutableMapOf<String, Any>("space_id" to spaceId, "type" to type, "title" to title, "body" to body)
        // asset_id is added only when there is a file.
        assetId?.let { post["asset_id"] = it }
        // The server's post comes back decoded as PostData.
        api().createPost(bearer(AppSession.userToken), post)
            .deliver(handler, onSuccess, onError)
    }

    // The posts the current member saved, latest saved first.
    fun getSavedPosts(handler: SubscriptionHandler?, onSuccess: MNConsumer<in ListData<PostData>>, onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token only.
        api().getSavedPosts(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The posts pinned to a section of a space, or of the network for its ID.
    fun getPinnedPosts(handler: SubscriptionHandler?,
                       spaceId: Long,
                       pinnedType: String,
                       onSuccess: MNConsumer<in ListData<PostData>>,
                       onError: MNConsumer<in CommandError>)
    {
        // pinnedType goes into the path.
        api().getPinnedPosts(spaceId, pinnedType, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Posts of a space (the whole network for its ID) holding the term; all of them without one.
    fun searchPosts(handler: SubscriptionHandler?,
                    spaceId: Long,
                    term: String?,
                    onSuccess: MNConsumer<in ListData<PostData>>,
                    onError: MNConsumer<in CommandError>)
    {
        // A null term is left out of the URL.
        api().searchPosts(spaceId, bearer(AppSession.userToken), term).deliver(handler, onSuccess, onError)
    }

    fun getAnnouncement(handler: SubscriptionHandler?,
                        announcementId: Long,
                        onSuccess: MNConsumer<in AnnouncementData>,
                        onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getAnnouncement(announcementId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The current network's welcome checklist, each step marked done or not for the member.
    fun getWelcomeChecklist(handler: SubscriptionHandler?,
                            onSuccess: MNConsumer<in ListData<ChecklistItemData>>,
                            onError: MNConsumer<in CommandError>)
    {
        // The network is read from AppSession at call time.
        api().getWelcomeChecklist(AppSession.currentNetwork.id, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A page of the replies to commentId (-1: of the comments on the post), before or after a comment's ID, else the first.
    fun getComments(handler: SubscriptionHandler?, postId: Long, commentId: Long, before: Long?, after: Long?, onSuccess: MNConsumer<Any?>, onError: MNConsumer<in CommandError>)
    {
        // commentId goes out as reply_to every time, -1 included; before and after are dropped
        // when null.
        api().getComments(postId, commentId, before, after, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // A comment on the post, or a reply to the comment replyToId (-1 for none).
    fun createComment(handler: SubscriptionHandler?, postId: Long, body: String, replyToId: Long, onSuccess: MNConsumer<Any?>, onError: MNConsumer<in CommandError>)
    {
        // replyToId -1 sends {"body": body}; any other value, 15 say, sends {"body": body,
        // "reply_to_id": 15}.
        val fields = if (replyToId == -1L) mapOf("body" to body) else mapOf("body" to body, "reply_to_id" to replyToId)
        // The new comment comes back to an Any? consumer.
        api().createComment(postId, bearer(AppSession.userToken), fields).deliver(handler, onSuccess, onError)
    }

    // Only the comment's author, the post's author or a host may delete it.
    fun deleteComment(handler: SubscriptionHandler?, commentId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Completable delivery under the session's token.
        api().deleteComment(commentId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Where the member's request to join stands, with its questions.
    fun fetchRequestAccessStatus(handler: SubscriptionHandler?, onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>)
    {
        // onError takes Any?, which still accepts the CommandError that deliver passes.
        api().getRequestAccessStatus(AppSession.currentNetwork.id, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The request-access questions alone, each with the member's answer when given.
    fun fetchRequestAccessQuestions(handler: SubscriptionHandler?, onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>)
    {
        // Same network, token and callback types as fetchRequestAccessStatus, on another path.
        api().getRequestAccessQuestions(AppSession.currentNetwork.id, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Only the post's author or a host may delete it.
    fun deletePost(handler: SubscriptionHandler?, postId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Completable delivery: onSuccess runs with no argument.
        api().deletePost(postId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // One page (from 1) of the current network's tags: the spaces a post can be filed under, those
    // whose name holds the term.
    fun getTags(handler: SubscriptionHandler?, completed: Boolean, term: String, page: Int, pageSize: Int,
                onSuccess: MNConsumer<in ListData<SpaceData>>, onError: MNConsumer<in CommandError>)
    {
        // pageSize goes out as per_page, and completed as true or false.
        api().getTags(AppSession.currentNetwork.id, bearer(AppSession.userToken), completed, term, page, pageSize).deliver(handler, onSuccess, onError)
    }

    // The advertisement prompts the network's feed shows.
    fun getAdvertisementPrompts(handler: SubscriptionHandler?, networkId: Long,
                                onSuccess: MNConsumer<in ListData<PromptData>>, onError: MNConsumer<in CommandError>)
    {
        // The network ID is passed in rather than read from AppSession.
        api().getAdvertisementPrompts(networkId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Mutes the post completely for the member: nothing more of it reaches them.
    // One page (from 1) of who cheered the post.
    fun getCheers(handler: SubscriptionHandler?, postId: Long, page: Int, perPage: Int,
                  onSuccess: MNConsumer<in List<CheerData>>, onError: MNConsumer<in CommandError>)
    {
        // Delivers the bare list the endpoint decodes, with no ListData paging wrapper.
        api().getCheers(postId, bearer(AppSession.userToken), page, perPage).deliver(handler, onSuccess, onError)
    }

    // Cheers the post, or takes the cheer back; the post comes back.
    fun cheerPost(handler: SubscriptionHandler?, postId: Long, cheer: Boolean, onSuccess: MNConsumer<in PostData>, onError: MNConsumer<in CommandError>)
    {
        (if (cheer) api().cheerPost(postId, bearer(AppSession.userToken)) else api().uncheerPost(postId, bearer(AppSession.userToken)))
            .deliver(handler, onSuccess, onError)
    }

    // Hides the post from the member's feed; the post comes back.
    fun hidePost(handler: SubscriptionHandler?, postId: Long, onSuccess: MNConsumer<in PostData>, onError: MNConsumer<in CommandError>)
    {
        // POST with no body; the post comes back decoded.
        api().hidePost(postId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Answers a poll with one of its choices; the poll comes back with its counts.
    fun answerPoll(handler: SubscriptionHandler?, postId: Long, choiceId: Long, onSuccess: MNConsumer<in PostData>, onError: MNConsumer<in CommandError>)
    {
        // Body {"choice_id": choiceId}.
        api().answerPoll(postId, bearer(AppSession.userToken), mapOf("choice_id" to choiceId)).deliver(handler, onSuccess, onError)
    }

    fun mutePost(handler: SubscriptionHandler?, postId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Completable: only success or a CommandError comes back.
        api().mutePost(postId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Changes of the current member, by their name on the wire; the member comes back as changed.
    fun updateCurrentUser(handler: SubscriptionHandler?, changes: Map<String, Any>, onSuccess: MNConsumer<in UserData>, onError: MNConsumer<in CommandError>)
    {
        // PATCH sends only these keys, and Gson's naming policy leaves map keys untouched.
        api().updateCurrentUser(bearer(AppSession.userToken), changes).deliver(handler, onSuccess, onError)
    }

    // The questions the about-me generator asks the current member, to write their intro from.
    fun getAboutMeQuestions(handler: SubscriptionHandler?,
                            onSuccess: MNConsumer<in AboutMeQuestionsData>,
                            onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getAboutMeQuestions(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The intro the generator writes from the member's answers, by question.
    fun generateAboutMe(answers: Map<String, String>, onSuccess: MNConsumer<in AboutMeData>, onError: MNConsumer<in CommandError>)
    {
        // Body {"answers": answers}. Not tied to a handler, so the callbacks run even after the
        // screen is gone.
        api().generateAboutMe(bearer(AppSession.userToken), mapOf("answers" to answers)).deliver(null, onSuccess, onError)
    }

    // A bundle of a network with its plans; the invite token shows a hidden one. Without a session
    // the request goes without a token.
    fun getBundle(handler: SubscriptionHandler?,
                  networkId: Long,
                  bundleId: Long,
                  inviteToken: String?,
                  onSuccess: MNConsumer<in BundleData>,
                  onError: MNConsumer<in CommandError>)
    {
        // Read once, so the emptiness check and the header use the same value.
        val token = AppSession.userToken
        // An empty session token sends no Authorization header, since Retrofit drops a null
        // header: token "" gives null, token "abc" gives "Bearer abc".
        api().getBundle(networkId, bundleId, if (token.isEmpty()) null else bearer(token), inviteToken)
            .deliver(handler, onSuccess, onError)
    }

    // A bundle of the current network.
    fun getBundle(handler: SubscriptionHandler?, bundleId: Long, onSuccess: MNConsumer<in BundleData>, onError: MNConsumer<in CommandError>) =
        getBundle(handler, AppSession.currentNetwork.id, bundleId, null, onSuccess, onError)

    // Buys a plan of a bundle of the current network through the billing service.
    fun buyBundle(handler: SubscriptionHandler?,
                  bundleId: Long,
                  planId: Long,
                  bundleInviteToken: String?,
                  couponCode: String?,
                  walletAddress: String?,
                  onSuccess: MNConsumer<in PurchasedBundleData>,
                  onError: MNConsumer<in CommandError>)
    {
        // Null fields of PurchaseBody are left out of the JSON, as Gson skips nulls unless told
        // otherwise.
        api().buyBundle(AppSession.currentNetwork.id, bundleId, bearer(AppSession.userToken),
                        PurchaseBody(planId, bundleInviteToken, couponCode, walletAddress))
            .deliver(handler, onSuccess, onError)
    }

    // The current member's purchases in the current network.
    fun getPurchases(handler: SubscriptionHandler?,
                     onSuccess: MNConsumer<in ListData<PurchasedBundleData>>,
                     onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getPurchases(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    fun getPurchasedBundle(handler: SubscriptionHandler?,
                           bundleId: Long,
                           onSuccess: MNConsumer<in PurchasedBundleData>,
                           onError: MNConsumer<in CommandError>)
    {
        // The bundle ID fills the path.
        api().getPurchasedBundle(bundleId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    fun getCustomerData(handler: SubscriptionHandler?, onSuccess: MNConsumer<in CustomerData>, onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getCustomerData(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // Turns the subscriptions imported for the member with this emailed token into purchases.
    fun finalizeImportedSubscriptions(handler: SubscriptionHandler?,
                                      verificationToken: String,
                                      onSuccess: MNConsumer<in ListData<PurchasedBundleData>>,
                                      onError: MNConsumer<in CommandError>)
    {
        // Body {"verification_token": verificationToken}.
        api().finalizeImportedSubscriptions(bearer(AppSession.userToken), mapOf("verification_token" to verificationToken))
            .deliver(handler, onSuccess, onError)
    }

    fun getNotificationSettings(handler: SubscriptionHandler?,
                                onSuccess: MNConsumer<in NotificationSettingsData>,
                                onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getNotificationSettings(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // The current network's custom fields with the member's answers.
    fun getCustomFields(handler: SubscriptionHandler?, onSuccess: MNConsumer<in ListData<CustomField>>, onError: MNConsumer<in CommandError>)
    {
        // Authorized with the session's token.
        api().getCustomFields(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    // One page (from 1) of the places whose name holds the term.
    fun searchLocations(term: String, page: Int, onSuccess: MNConsumer<in ListData<String>>, onError: MNConsumer<in CommandError>)
    {
        // No handler: the search runs to completion even if its screen closes.
        api().searchLocations(term, page, bearer(AppSession.userToken)).deliver(null, onSuccess, onError)
    }

    // A page of a member's custom fields, each with the first segmentsPerGroup of its chosen segments.
    fun getUserCustomFields(userId: Long, includeBadges: Boolean, visibility: String?, onlyWithResponses: Boolean, page: Int, perPage: Int,
                            segmentsPerGroup: Int, allSegments: Boolean, onSuccess: MNConsumer<in ListData<CustomField>>, onError: MNConsumer<in CommandError>)
    {
        // Every argument is passed through; visibility alone may be null and is then left out.
        // Untied to any lifecycle.
        api().getUserCustomFields(userId, bearer(AppSession.userToken), includeBadges, visibility, onlyWithResponses, page, perPage,
                                  segmentsPerGroup, allSegments).deliver(null, onSuccess, onError)
    }

    // A page of the segments a member chose in a dropdown custom field.
    fun getCustomFieldSegments(userId: Long, customFieldId: Long, page: Int, perPage: Int, onSuccess: MNConsumer<in ListData<Segment>>, onError: MNConsumer<in CommandError>)
    {
        // Untied to any lifecycle; both page controls are always sent.
        api().getCustomFieldSegments(userId, customFieldId, bearer(AppSession.userToken), page, perPage).deliver(null, onSuccess, onError)
    }

    // A page of a dropdown custom field's segments whose title holds the term.
    fun searchCustomFieldSegments(customFieldId: Long, term: String, page: Int, perPage: Int, onSuccess: MNConsumer<in ListData<Segment>>, onError: MNConsumer<in CommandError>)
    {
        // The term and both page controls are always sent.
        api().searchCustomFieldSegments(customFieldId, bearer(AppSession.userToken), term, page, perPage).deliver(null, onSuccess, onError)
    }

    // Removes the member's answer to a custom field.
    fun clearCustomField(customFieldId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Untied to any lifecycle; onSuccess runs with no argument.
        api().clearCustomField(customFieldId, bearer(AppSession.userToken)).deliver(null, onSuccess, onError)
    }

    // The member's answer to a dropdown custom field: the segments chosen, in place of the old ones.
    fun chooseSegments(customFieldId: Long, segmentIds: List<Long>, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // The same PUT as answerCustomField, with the body {"segment_ids": [..]}.
        api().answerCustomField(customFieldId, bearer(AppSession.userToken), mapOf("segment_ids" to segmentIds)).deliver(null, onSuccess, onError)
    }

    // The member's answer to a text custom field, in place of the old one.
    fun answerCustomField(customFieldId: Long, value: String, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Body {"value": value}.
        api().answerCustomField(customFieldId, bearer(AppSession.userToken), mapOf("value" to value)).deliver(null, onSuccess, onError)
    }

    // Turns one of the member's notification settings in the current network on or off.
    fun updateNotificationSetting(settingId: String, enabled: Boolean, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // Body {"enabled": true} or {"enabled": false}.
        api().updateNotificationSetting(settingId, bearer(AppSession.userToken), mapOf("enabled" to enabled)).deliver(null, onSuccess, onError)
    }

    // Turns the member's notifications from a space on or off.
    fun updateSpaceNotificationSetting(activity: android.app.Activity?, spaceId: Long, enabled: Boolean,
                                       onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        // The activity ties the call only if it is a SubscriptionHandler; any other activity, or
        // null, leaves the call untied.
        api().updateSpaceNotificationSetting(spaceId, bearer(AppSession.userToken), mapOf("enabled" to enabled))
            .deliver(activity as? SubscriptionHandler, onSuccess, onError)
    }

    // Wallets are not created by this build: no screen of it manages them.
    fun createWallet(handler: SubscriptionHandler?, body: com.syrino.android.features.web3.models.json.body.CreateWalletBody,
                     onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>) =
        onError.accept(CommandError(501, "Not available"))

    // A one-time sign-in token (MUAT) of the current member, with which a web page of the network
    // signs them in.
    fun createMuat(handler: SubscriptionHandler?,
                   networkId: Long,
                   onSuccess: MNConsumer<in String>,
                   onError: MNConsumer<in CommandError>)
    {
        // Only the muat string of MuatData reaches onSuccess.
        api().createMuat(networkId, bearer(AppSession.userToken)).map { it.muat }.deliver(handler, onSuccess, onError)
    }
}
