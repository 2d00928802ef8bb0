/*
 * Logs each stage of an image preload request (start, cancel, error, success) when
 * RemoteAsset.logImageLoads is on, and does nothing otherwise. Each stage logs its own URL field,
 * so one request can report different URLs per stage.
 */
package com.syrino.android.app.utils

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber

class PreloadImageListener(
    private val startUrl: String,
    private val cancelUrl: String,
    private val errorUrl: String,
    private val successUrl: String
) : ImageRequest.Listener
{
    override fun onStart(request: ImageRequest)
    {
        if (RemoteAsset.logImageLoads) Timber.d("Image preload started -> '$startUrl'")
    }

    override fun onCancel(request: ImageRequest)
    {
        if (RemoteAsset.logImageLoads) Timber.w("Image preload was canceled -> '$cancelUrl'")
    }

    override fun onError(request: ImageRequest, result: ErrorResult)
    {
        if (RemoteAsset.logImageLoads) Timber.e("Image preload failed -> '$errorUrl'")
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult)
    {
        // dataSource says where Coil got the image, such as memory, disk or network.
        if (RemoteAsset.logImageLoads) Timber.d("Image preload completed successfully, from ${result.dataSource} -> '$successUrl'")
    }
}
