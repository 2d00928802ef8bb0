package com.syrino.android.data.json

class PersonThinData
{
    var id: Long = -1
}
