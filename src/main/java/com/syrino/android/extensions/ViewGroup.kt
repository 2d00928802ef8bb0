package com.syrino.android.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

// An inflater for views that go into this group.
val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

// The same inflater, as older files name it.
@JvmName("inflaterOf")
fun ViewGroup.getInflater(): LayoutInflater = inflater
