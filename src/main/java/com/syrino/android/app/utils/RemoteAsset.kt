/*
 * Loads remote images into ImageViews, hands them to callers as Bitmaps, or fetches them into Coil
 * ahead of use, logging each step when logImageLoads is set. Both other ImageView overloads hand
 * off to the Drawable-based asyncLoadImage. That overload switches the URL to https and, for
 * animated images, first enqueues a still frame and then the full image only when autoplay
 * applies. The full request reports through an inline listener, which disposes its own request
 * before running the caller's callback. asyncLoadBitmap and preloadImage use the application's
 * image loader rather than the view context's loader.
 */
package com.syrino.android.app.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.extensions.doIfNotBlank
import com.syrino.android.extensions.isAnimatedImage
import com.syrino.android.extensions.resolveDrawable
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.models.utils.images.ImgUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import coil.size.ViewSizeResolver
import timber.log.Timber

object RemoteAsset
{
    // Shared switch read by every log call here and in PreloadImageListener; it is false by
    // default, so nothing is logged until it is set.
    var logImageLoads = false

    @JvmOverloads
    @JvmStatic
    fun asyncLoadImage(
        url: String,
        overrideAutoplay: Boolean? = null,
        imageView: ImageView,
        @DrawableRes defaultImageRes: Int = 0,
        onSuccess: MNAction = MNAction {},
        onError: MNAction = MNAction {}
    )
    {
        // The resource id is resolved against the view first, and the explicit overrideAutoplay is
        // passed through to the main overload.
        asyncLoadImage(url, imageView, imageView.resolveDrawable(defaultImageRes), overrideAutoplay, onSuccess, onError)
    }

    @JvmOverloads
    @JvmStatic
    fun asyncLoadImage(
        url: String,
        imageView: ImageView,
        @DrawableRes defaultImageRes: Int?,
        onSuccess: MNAction? = null,
        onError: MNAction? = null
    )
    {
        // A null resource id gives a null drawable, so a blank URL or a failed load leaves the
        // view empty; autoplay is left to the user setting.
        asyncLoadImage(
            url,
            imageView,
            defaultImageRes?.let { imageView.resolveDrawable(it) },
            null,
            onSuccess,
            onError
        )
    }

    @JvmOverloads
    @JvmStatic
    fun asyncLoadImage(
        url: String,
        imageView: ImageView,
        defaultImageDrawable: Drawable?,
        overrideAutoplay: Boolean? = null,
        onSuccess: MNAction? = null,
        onError: MNAction? = null
    )
    {
        // A blank URL shows the default drawable directly, enqueues nothing, and calls neither
        // onSuccess nor onError.
        if (url.isBlank())
        {
            if (logImageLoads) Timber.w("Image URL was empty. Falling back to default image resource...")
            imageView.setImageDrawable(defaultImageDrawable)

            return
        }

        // checkNotNull throws IllegalStateException if the https conversion returns null.
        val convertedUrl = checkNotNull(UrlUtil.replaceHttpWithHttps(url))
        val isAnimated = convertedUrl.isAnimatedImage()

        // Load the still frame immediately while the full image loads async
        if (isAnimated)
        {
            val stillUrl = ImgUtil.generateStillImagePath(convertedUrl)
            if (logImageLoads) Timber.d("Loading still frame of animated image -> '$stillUrl'")

            // An explicit override wins over the user setting: overrideAutoplay = false loads only
            // the still frame even when the user has autoplay on.
            val shouldAutoplayGif = overrideAutoplay ?: User.current().isGifAutoplayEnabled()
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(stillUrl)
                    // The full request takes the view over and would cancel a request on it, so with
                    // autoplay the still frame is set only while the view shows the default image.
                    .apply { if (shouldAutoplayGif) target { if (imageView.drawable === defaultImageDrawable) imageView.setImageDrawable(it) } else target(imageView) }
                    .apply { size(ViewSizeResolver(imageView)) }
                    .build()
            )
            // Without autoplay only the still frame is loaded, so neither onSuccess nor onError is
            // ever called on this path.
            if (!shouldAutoplayGif) return
        }

        // The listener below reads this variable when a result arrives; it holds the Disposable
        // that enqueue returns, stored through also.
        var disposable: Disposable? = null
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(convertedUrl)
                .target(imageView)
                .let {
                    if (isAnimated)
                    {
                        // Animated images explicitly turn on disk caching; other images keep the
                        // loader's default cache policy.
                        it.diskCachePolicy(CachePolicy.ENABLED)
                    }
                    else { it }
                }
                .placeholder(defaultImageDrawable)
                .error(defaultImageDrawable)
                .fallback(defaultImageDrawable)
                .apply { size(ViewSizeResolver(imageView)) }
                .listener(object : ImageRequest.Listener
                {
                    override fun onStart(request: ImageRequest)
                    {
                        if (logImageLoads) Timber.d("Image asset load started -> '$convertedUrl'")
                    }

                    override fun onCancel(request: ImageRequest)
                    {
                        if (logImageLoads) Timber.w("Image asset load was canceled -> '$convertedUrl'")
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult)
                    {
                        if (logImageLoads) Timber.e("Image asset load failed -> '$convertedUrl'")
                        // The request is disposed once it reaches a final result, before the
                        // caller's error callback runs.
                        disposable?.dispose()
                        MNCallback.safeInvoke(onError)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult)
                    {
                        if (logImageLoads) Timber.d("Image asset load completed successfully, from ${result.dataSource}-> '$convertedUrl'")
                        disposable?.dispose()
                        MNCallback.safeInvoke(onSuccess)
                    }
                })
                .build()
        ).also { disposable = it }
    }

    // Fetches the image without a target and delivers it as a Bitmap. Callbacks run only while
    // handler.isViewAvailable, so results that arrive after the view is gone are dropped. A cancel
    // is reported through onError, the same as a failure.
    fun asyncLoadBitmap(
        handler: SubscriptionHandler,
        url: String,
        onSuccess: MNConsumer<Bitmap>,
        onError: MNAction
    )
    {
        // A blank URL returns at once without calling either callback.
        if (url.isBlank()) return

        MBApplication.getImageLoader().enqueue(
            ImageRequest.Builder(handler.viewContext)
                .data(url)
                .listener(
                    object : ImageRequest.Listener
                    {
                        override fun onStart(request: ImageRequest)
                        {
                            if (logImageLoads) Timber.d("Bitmap asset load started -> '$url'")
                        }

                        override fun onCancel(request: ImageRequest)
                        {
                            if (handler.isViewAvailable)
                            {
                                if (logImageLoads) Timber.w("Bitmap asset load was canceled -> '$url'")
                                MNCallback.safeInvoke(onError)
                            }
                        }

                        override fun onError(
                            request: ImageRequest,
                            result: ErrorResult
                        )
                        {
                            if (handler.isViewAvailable)
                            {
                                if (logImageLoads) Timber.e("Bitmap asset load failed -> '$url'")
                                MNCallback.safeInvoke(onError)
                            }
                        }

                        override fun onSuccess(
                            request: ImageRequest,
                            result: SuccessResult
                        )
                        {
                            if (handler.isViewAvailable)
                            {
                                if (logImageLoads) Timber.d("Bitmap asset load completed successfully, from ${result.dataSource} -> '$url'")
                                // The result is cast to BitmapDrawable; any other drawable type
                                // makes this cast throw instead of calling onSuccess.
                                MNCallback.safeInvoke(onSuccess, (result.drawable as BitmapDrawable).bitmap)
                            }
                        }
                    }
                )
                .build()
        )
    }

    fun preloadImage(url: String)
    {
        // Preloading has no target, so it only fills Coil's caches. It uses the main context, and
        // the same URL is given for all four listener messages.
        url.doIfNotBlank {
            MBApplication.getImageLoader().enqueue(
                ImageRequest.Builder(MBApplication.getMainContext())
                    .data(url)
                    .listener(PreloadImageListener(url, url, url, url))
                    .build()
            )
        }
    }
}
