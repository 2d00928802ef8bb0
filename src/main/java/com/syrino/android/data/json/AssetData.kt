package com.syrino.android.data.json

// An uploaded file, as the server stores it.
class AssetData
