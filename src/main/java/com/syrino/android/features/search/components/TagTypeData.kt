package com.syrino.android.features.search.components

// The kind of a search result's tag; its name shows as a badge.
class TagTypeData(val name: String = "")
