package com.syrino.android.features.course.screens

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.callbacks.switching.ConsumerDispatcher
import app.course.observers.TableOfContentsLifecycleCollector
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.features.CourseImpl
import com.syrino.android.data.json.space.TableOfContentsData
import com.syrino.android.features.course.components.TableOfContentsComposite
import com.syrino.android.features.course.components.TableOfContentsDriver
import com.syrino.android.features.course.components.TableOfContentsHeaderComponent
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.ProgressButtonModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * A course space's table of contents: the progress card, then each section followed by its
 * lessons and quizzes. It follows new coursework in its space while it is started.
 */
class TableOfContentsFragment : CourseContentFragment(), TableOfContentsDriver
{
    private lateinit var contents: TableOfContentsData
    lateinit var course: CourseImpl
        private set
    var composite: TableOfContentsComposite? = null
        private set

    // Continues the course at its first item not completed; it takes presses once the course loaded.
    val continueButton by lazy { ProgressButtonComponent(ProgressButtonModel()) }
    private val continueEnabled = Ref.BooleanRef()

    override fun course(): CourseImpl = course

    override fun space(): OwnableSpace = space

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { TableOfContentsLifecycleCollector(this@TableOfContentsFragment).collect() }
    }

    override fun bind()
    {
        val view = view ?: return
        show(space.name, getString(R.string.table_of_contents))
        val composite = TableOfContentsComposite(view.context).also { composite = it }
        // The summary shows above the list when the course has more than one section.
        if (contents.sections.size > 1)
        {
            composite.customHeaderComponent = TableOfContentsHeaderComponent(
                getString(R.string.table_of_contents_summary, contents.sections.size, contents.sections.sumOf { it.lessons.size }))
        }
        ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items).addView(composite.recyclerView)
        ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items).addView(
            Button(view.context).apply { setText(R.string.course_continue); visibility = View.GONE }.also { continueButton.bind(it) })
        continueButton.clickHandler = ConsumerDispatcher(continueEnabled, this, 1)
        course = CourseImpl(space.id)
        reloadContents(false)
    }

    // Loads the course's progress and content again; the rows shown stay until the new ones arrive.
    // A failure sets the error state and says why (ConsumerDispatcher 13).
    fun reloadContents(force: Boolean)
    {
        val composite = composite ?: return
        course.load(this, force, MNAction { showCourse(composite) }, ConsumerDispatcher(this, null, 13))
    }

    private fun showCourse(composite: TableOfContentsComposite)
    {
        val items = course.content.items
        // A row opens its lesson or quiz through the space's course (ConsumerDispatcher 11).
        composite.model.setContent(items) { item -> MNAction { ConsumerDispatcher(this, item, 11).accept(null) } }
        val progress = course.progress
        composite.model.showCurrentProgress = progress != null && progress.totalCount > 0
        progress?.let {
            val card = composite.progressCardComponent.model
            card.completedCount = it.completedCount
            card.totalCount = it.totalCount
            card.nextTitle = items.firstOrNull { item -> !item.completed }?.title
        }
        composite.refresh()
        continueEnabled.element = course.currentPostLink.isNotEmpty()
        continueButton.rootView.visibility = if (continueEnabled.element) View.VISIBLE else View.GONE
    }

    // The list's body while it shows, a placeholder while it loads, and whether loading failed.
    private val bodyComponents = mutableListOf<Any>()
    var isErrorState = false
        private set

    fun bodyComponent(): Any = composite ?: this

    fun addBodyComponent(component: Any)
    {
        bodyComponents += component
    }

    fun removeBodyComponent(component: Any)
    {
        bodyComponents -= component
    }

    fun setErrorState(error: Boolean)
    {
        isErrorState = error
    }

    companion object
    {
        // The table of contents of a space, without the summary of its sections.
        @JvmStatic
        fun createForSpace(space: OwnableSpace): TableOfContentsFragment = create(space, TableOfContentsData())

        @JvmStatic
        fun create(space: OwnableSpace, contents: TableOfContentsData): TableOfContentsFragment =
            TableOfContentsFragment().also {
                it.space = space
                it.contents = contents
            }
    }
}
