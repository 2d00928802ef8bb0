package com.syrino.android.features.profile.screens

import callbacks2.ResultConsumer

// The shared result consumer under the name the face explorer uses (27: a follow failed, 28: an
// unfollow failed).
typealias DevicePermissionResultCallback = ResultConsumer
