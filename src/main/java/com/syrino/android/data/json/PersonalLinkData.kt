package com.syrino.android.data.json

// A link a member shows on their profile, with the site it is on.
class PersonalLinkData(val url: String, val title: String, val providerName: String, val faviconUrl: String)
