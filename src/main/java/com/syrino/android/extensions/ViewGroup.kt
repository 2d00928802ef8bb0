package com.syrino.android.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

// An inflater for views that go into this group.
fun ViewGroup.getInflater(): LayoutInflater = LayoutInflater.from(context)
