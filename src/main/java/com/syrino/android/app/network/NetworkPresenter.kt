package com.syrino.android.app.network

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
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.data.json.CommunityCreationData
import com.syrino.android.data.json.LinkData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MuatData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.data.json.body.UserAccessTokenBody
import com.syrino.android.data.json.body.UserBody
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import timber.log.Timber

/**
 * The app's calls to the server at Config.getServerUrl(). Results arrive on the main thread; a
 * request made for a SubscriptionHandler ends when that handler is destroyed.
 */
object NetworkPresenter
{
    private interface Api
    {
        @GET("api/config")
        fun getConfig(): Single<AppConfigData>

        @GET("api/networks/{id}")
        fun getNetwork(@Path("id") networkId: Long,
                       @Header("Authorization") authorization: String?,
                       @Query("email") email: String?): Single<NetworkData>

        @GET("api/networks/{id}/feed")
        fun getFeed(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<ListData<PostData>>

        @GET("api/users/{id}")
        fun getUser(@Path("id") userId: Long, @Header("Authorization") authorization: String): Single<UserData>

        @POST("api/networks/{id}/user_access_token")
        fun userAccessToken(@Path("id") networkId: Long, @Body body: UserAccessTokenBody): Single<UserTokenData>

        @POST("api/networks/{id}/users")
        fun registerNewUser(@Path("id") networkId: Long, @Body body: UserBody): Single<UserTokenData>

        @POST("api/networks/{id}/muat")
        fun resolveMuat(@Path("id") networkId: Long, @Body body: Map<String, String>): Single<UserTokenData>

        @POST("api/networks")
        fun createNetwork(@Body body: UserBody): Single<CommunityCreationData>

        @GET("api/spaces/{id}")
        fun getSpace(@Path("id") spaceId: Long,
                     @Header("Authorization") authorization: String,
                     @Query("referral_token") referralToken: String?,
                     @Query("invite_token") inviteToken: String?): Single<SpaceData>

        @GET("api/links")
        fun getLink(@Query("url") url: String): Single<LinkData>

        @GET("api/conversations")
        fun getConversations(@Header("Authorization") authorization: String, @Query("page") page: Int): Single<ListData<ConversationData>>

        @GET("api/me")
        fun getCurrentUser(@Header("Authorization") authorization: String): Single<UserData>

        @POST("api/me/sync")
        fun synchronizeSSOUser(@Header("Authorization") authorization: String): Single<UserData>

        @DELETE("api/session")
        fun signOut(@Header("Authorization") authorization: String): Completable

        @DELETE("api/networks/{id}/membership")
        fun deleteNetworkMembership(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Completable

        @POST("api/networks/{id}/membership/restore")
        fun restoreNetworkMembership(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Completable

        @PUT("api/installations")
        fun updateInstallation(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Completable

        @POST("api/networks/{id}/muats")
        fun createMuat(@Path("id") networkId: Long, @Header("Authorization") authorization: String): Single<MuatData>
    }

    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private var api: Api? = null
    private var apiUrl = ""

    // Built again when the server address changes.
    private fun api(): Api
    {
        val url = Config.getServerUrl()
        if (api == null || url != apiUrl)
        {
            apiUrl = url
            api = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api::class.java)
        }
        return api!!
    }

    private fun bearer(token: String) = "Bearer $token"

    // The server answers errors with {"message": ...}; without an answer the status is 0.
    private fun toCommandError(error: Throwable): CommandError = when (error)
    {
        is CommandError -> error
        is HttpException ->
        {
            val message = try
            {
                JsonParser.parseString(error.response()?.errorBody()?.string().orEmpty())
                    .asJsonObject.get("message").asString
            }
            catch (e: RuntimeException)
            {
                error.message()
            }
            CommandError(error.code(), message)
        }
        else -> CommandError(0, "Could not reach the server")
    }

    private fun tie(handler: SubscriptionHandler?, disposable: Disposable)
    {
        handler?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }

    private fun <T : Any> Single<T>.deliver(handler: SubscriptionHandler?,
                                            onSuccess: MNConsumer<in T>,
                                            onError: MNConsumer<in CommandError>)
    {
        tie(handler, subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ MNCallback.safeInvoke(onSuccess, it) },
                       { Timber.w(it); MNCallback.safeInvoke(onError, toCommandError(it)) }))
    }

    private fun Completable.deliver(handler: SubscriptionHandler?,
                                    onSuccess: MNAction,
                                    onError: MNConsumer<in CommandError>)
    {
        toSingleDefault(Unit).deliver(handler, MNConsumer { MNCallback.safeInvoke(onSuccess) }, onError)
    }

    fun getConfig(handler: SubscriptionHandler?, onSuccess: MNConsumer<in AppConfigData>, onError: MNConsumer<in CommandError>)
    {
        api().getConfig().deliver(handler, onSuccess, onError)
    }

    // With authenticated set, the request carries the current member's token.
    fun getNetwork(handler: SubscriptionHandler?,
                   networkId: Long,
                   authenticated: Boolean,
                   onSuccess: MNConsumer<in NetworkData>,
                   onError: MNConsumer<in CommandError>)
    {
        api().getNetwork(networkId, if (authenticated) bearer(AppSession.userToken) else null, null)
            .deliver(handler, onSuccess, onError)
    }

    // The network as the member with this email sees it: not found unless that email is a member.
    fun getNetwork(handler: SubscriptionHandler?,
                   networkId: Long,
                   email: String,
                   onSuccess: MNConsumer<in NetworkData>,
                   onError: MNConsumer<in CommandError>)
    {
        api().getNetwork(networkId, null, email).deliver(handler, onSuccess, onError)
    }

    // The first page of the network's main feed, newest first.
    fun getFeed(handler: SubscriptionHandler?,
                networkId: Long,
                onSuccess: MNConsumer<in ListData<PostData>>,
                onError: MNConsumer<in CommandError>)
    {
        api().getFeed(networkId, bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    fun getUser(handler: SubscriptionHandler?,
                userId: Long,
                token: String,
                onSuccess: MNConsumer<in UserData>,
                onError: MNConsumer<in CommandError>)
    {
        api().getUser(userId, bearer(token)).deliver(handler, onSuccess, onError)
    }

    fun userAccessToken(handler: SubscriptionHandler?,
                        networkId: Long,
                        body: UserAccessTokenBody,
                        onSuccess: MNConsumer<in UserTokenData>,
                        onError: MNConsumer<in CommandError>)
    {
        api().userAccessToken(networkId, body).deliver(handler, onSuccess, onError)
    }

    fun registerNewUser(handler: SubscriptionHandler?,
                        networkId: Long,
                        userBody: UserBody,
                        onSuccess: MNConsumer<in UserTokenData>,
                        onError: MNConsumer<in CommandError>)
    {
        api().registerNewUser(networkId, userBody).deliver(handler, onSuccess, onError)
    }

    fun resolveMuat(handler: SubscriptionHandler?,
                    networkId: Long,
                    muat: String,
                    onSuccess: MNConsumer<in UserTokenData>,
                    onError: MNConsumer<in CommandError>)
    {
        api().resolveMuat(networkId, mapOf("muat" to muat)).deliver(handler, onSuccess, onError)
    }

    fun createNetwork(handler: SubscriptionHandler?,
                      userBody: UserBody,
                      onSuccess: MNConsumer<in CommunityCreationData>,
                      onError: MNConsumer<in CommandError>)
    {
        api().createNetwork(userBody).deliver(handler, onSuccess, onError)
    }

    fun getCurrentUser(handler: SubscriptionHandler?, onSuccess: MNConsumer<in User>, onError: MNConsumer<in CommandError>)
    {
        getCurrentUser(handler, AppSession.currentNetwork.id, AppSession.userToken, onSuccess, onError)
    }

    fun getCurrentUser(handler: SubscriptionHandler?,
                       networkId: Long,
                       token: String,
                       onSuccess: MNConsumer<in User>,
                       onError: MNConsumer<in CommandError>)
    {
        Timber.d("Fetching the member of network $networkId")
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
        api().getSpace(spaceId, bearer(AppSession.userToken), referralToken, inviteToken)
            .map { FlexSpaceImpl(it).also(Spaces::cache) }
            .deliver(handler, onSuccess, onError)
    }

    // The address that a shared link stands for.
    fun getLink(handler: SubscriptionHandler?, url: String, onSuccess: MNConsumer<in LinkData>, onError: MNConsumer<in CommandError>)
    {
        api().getLink(url).deliver(handler, onSuccess, onError)
    }

    // One page (from 1) of the current member's conversations in the current network.
    fun getConversations(handler: SubscriptionHandler?,
                         page: Int,
                         onSuccess: MNConsumer<in ListData<ConversationData>>,
                         onError: MNConsumer<in CommandError>)
    {
        api().getConversations(bearer(AppSession.userToken), page).deliver(handler, onSuccess, onError)
    }

    fun synchronizeSSOUser(handler: SubscriptionHandler?, onSuccess: MNConsumer<in UserData>, onError: MNConsumer<in CommandError>)
    {
        api().synchronizeSSOUser(bearer(AppSession.userToken)).deliver(handler, onSuccess, onError)
    }

    fun signOut(handler: SubscriptionHandler?,
                networkId: Long,
                token: String,
                onSuccess: MNAction,
                onError: MNConsumer<in CommandError>)
    {
        Timber.d("Signing out of network $networkId")
        api().signOut(bearer(token)).deliver(handler, onSuccess, onError)
    }

    fun deleteNetworkMembership(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        api().deleteNetworkMembership(AppSession.currentNetwork.id, bearer(AppSession.userToken))
            .deliver(handler, onSuccess, onError)
    }

    fun restoreNetworkMembership(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        api().restoreNetworkMembership(AppSession.currentNetwork.id, bearer(AppSession.userToken))
            .deliver(handler, onSuccess, onError)
    }

    // Pushes to the current member reach this device through its push token.
    fun updateInstallation(handler: SubscriptionHandler?, deviceToken: String, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        api().updateInstallation(bearer(AppSession.userToken), mapOf("device_token" to deviceToken))
            .deliver(handler, onSuccess, onError)
    }

    // A one-time sign-in token (MUAT) of the current member, with which a web page of the network
    // signs them in.
    fun createMuat(handler: SubscriptionHandler?,
                   networkId: Long,
                   onSuccess: MNConsumer<in String>,
                   onError: MNConsumer<in CommandError>)
    {
        api().createMuat(networkId, bearer(AppSession.userToken)).map { it.muat }.deliver(handler, onSuccess, onError)
    }
}
