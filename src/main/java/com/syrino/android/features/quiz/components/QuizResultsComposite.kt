package com.syrino.android.features.quiz.components

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A quiz attempt's results as a list (not reached in this build).
 */
class QuizResultsComposite(val model: Any, val viewContext: Context, override val lifecycle: Lifecycle) : LifecycleOwner

// The results' rows.
class QuizResultsModel(val data: List<Any?>)

// Draws a results row for the composite.
class QuizResultsComponentBinder(val composite: QuizResultsComposite)

// One row of the results.
class QuizResultsItemComponent(val viewContext: Context)
