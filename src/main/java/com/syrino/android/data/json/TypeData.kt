package com.syrino.android.data.json

// A named type that a row shows as its badge.
class TypeData(var name: String = "")
