package com.syrino.android.data.json

// What two members have in common, as a sentence.
class SimilaritiesData
{
    var similarities: String = ""
}
