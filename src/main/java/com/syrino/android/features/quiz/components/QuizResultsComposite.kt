/*
 * Shows quiz attempts as a vertical RecyclerView, with a binder that turns each row model into a
 * view. The composite builds its RecyclerView as soon as it is constructed, with a
 * LinearLayoutManager and an adapter obtained from SwitchedFunction0. QuizResultsComponentBinder
 * clears the ViewGroup it is given and adds one new QuizResultsItemComponent row. Each row is a
 * LinearLayout holding an icon and the formatted score.
 */
package com.syrino.android.features.quiz.components

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.features.quiz.data.QuizAttemptData
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.views.IconView

/**
 * A quiz's results as a list: a row an attempt.
 */
class QuizResultsComposite(val model: Any, val viewContext: Context, override val lifecycle: Lifecycle) : LifecycleOwner
{
    val recyclerView = RecyclerView(viewContext).apply {
        layoutManager = LinearLayoutManager(viewContext)
        // The returned value is cast to ComponentAdapter here, so the adapter is fixed once the
        // composite exists.
        adapter = SwitchedFunction0(this@QuizResultsComposite, 4).invoke() as ComponentAdapter
    }
}

// The results' rows.
class QuizResultsModel(val data: List<Any?>)

// Draws a results row for the composite.
class QuizResultsComponentBinder(val composite: QuizResultsComposite) : ComponentBinder<ViewGroup, Any?>
{
    override fun populateComponent(component: ViewGroup, model: Any?)
    {
        // Clearing first means a reused ViewGroup holds only this row, not rows from earlier
        // binds.
        component.removeAllViews()
        // The model must be a QuizAttemptData, and each bind creates a new item component.
        component.addView(QuizResultsItemComponent(composite.viewContext).createView(model as QuizAttemptData))
    }
}

// One row of the results: its icon and the score.
class QuizResultsItemComponent(val viewContext: Context)
{
    fun createView(attempt: QuizAttemptData) = LinearLayout(viewContext).apply {
        // The wrapped view is cast to IconView so it can take an image resource.
        val icon = (SwitchedFunction0(this@QuizResultsItemComponent, 5).invoke() as ViewComponent).wrappedView as IconView
        icon.setImageResource(R.drawable.ic_quiz_result)
        addView(icon)
        // quiz_result is formatted with the score and then the total; for example, score 7 of
        // total 10 passes 7 and 10 in that order.
        addView(TextView(viewContext).apply { text = context.getString(R.string.quiz_result, attempt.score, attempt.total) })
    }
}
