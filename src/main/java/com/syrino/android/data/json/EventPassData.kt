package com.syrino.android.data.json

// An event's pass.
class EventPassData
