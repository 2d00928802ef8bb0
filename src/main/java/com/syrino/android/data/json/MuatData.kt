package com.syrino.android.data.json

// A one-time sign-in token (MUAT) of the member, for the network's web pages.
class MuatData
{
    var muat: String = ""
}
