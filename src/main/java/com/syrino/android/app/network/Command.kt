package com.syrino.android.app.network

// A server request that can be sent again.
class Command
