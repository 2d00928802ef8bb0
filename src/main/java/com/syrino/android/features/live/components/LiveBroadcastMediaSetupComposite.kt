package com.syrino.android.features.live.components

// A live room's camera and microphone setup, with its progress (not reached in this build).
class LiveBroadcastMediaSetupComposite
{
    val progressComponent = ProgressComponent()

    class ProgressComponent
    {
        val model = ProgressModel()
    }

    class ProgressModel
    {
        var currentProgress = 0
            private set

        fun setCurrentProgress(progress: Int)
        {
            currentProgress = progress
        }
    }
}
