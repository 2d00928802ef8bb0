package com.syrino.android.data.json.space

/**
 * A named group of a network's spaces.
 */
class CollectionData
{
    var id: Long = -1
    var name: String = ""
    var spaces: List<SpaceData> = emptyList()
}
