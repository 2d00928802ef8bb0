package com.syrino.android.features.course.screens

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.space.TableOfContentsData
import com.syrino.android.ui.fragments.TitledListFragment

/**
 * A course space's table of contents: each section followed by its lessons.
 */
class TableOfContentsFragment : TitledListFragment()
{
    private lateinit var space: OwnableSpace
    private lateinit var contents: TableOfContentsData

    override fun bind()
    {
        show(space.name, getString(R.string.table_of_contents), lines = contents.sections.flatMap { section ->
            listOf(Line(section.title)) + section.lessons.map { Line(getString(R.string.table_of_contents_lesson, it)) }
        })
    }

    companion object
    {
        @JvmStatic
        fun create(space: OwnableSpace, contents: TableOfContentsData): TableOfContentsFragment =
            TableOfContentsFragment().also {
                it.space = space
                it.contents = contents
            }
    }
}
