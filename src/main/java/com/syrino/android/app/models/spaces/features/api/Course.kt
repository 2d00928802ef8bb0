package com.syrino.android.app.models.spaces.features.api

import com.syrino.android.app.callbacks.MNConsumer

/**
 * A course space's course as its coursework screens use it.
 */
interface Course<T>
{
    fun handleCourseworkNavigation(id: Long, promptType: String, onSuccess: MNConsumer<Any?>? = null, onError: MNConsumer<*>? = null)

    companion object
    {
        // No course: an argument's fallback; it navigates nowhere.
        @JvmField
        val EMPTY: Course<Any> = object : Course<Any>
        {
            override fun handleCourseworkNavigation(id: Long, promptType: String, onSuccess: MNConsumer<Any?>?, onError: MNConsumer<*>?)
            {
            }
        }
    }
}
