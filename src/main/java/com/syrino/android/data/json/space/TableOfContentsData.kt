package com.syrino.android.data.json.space

/**
 * A course space's content: its sections, each with its lessons in order.
 */
class TableOfContentsData
{
    var sections: List<SectionData> = emptyList()

    class SectionData
    {
        var title: String = ""
        var lessons: List<String> = emptyList()
    }
}
