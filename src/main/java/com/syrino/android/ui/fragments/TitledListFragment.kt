package com.syrino.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.components.headers.TitleComponent

/**
 * A screen with a title, a subtitle, a text and a list of lines, filled by the subclass in bind().
 */
abstract class TitledListFragment : MBFragment()
{
    // A line of the list; one with onClick opens something.
    class Line(val text: CharSequence, val onClick: (() -> Unit)? = null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    // The title bar: the screen's name and back (the layout's other users, and a tab's page, leave it hidden).
    lateinit var header: TitleComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        header = TitleComponent(createTitleModel(""))
            .bind(ViewCompat.requireViewById<View>(view, R.id.titled_list_header).apply { if (parentFragment == null) visibility = View.VISIBLE })
        bind()
    }

    abstract fun bind()

    protected fun show(title: CharSequence, subtitle: CharSequence = "", body: CharSequence = "", lines: List<Line> = emptyList())
    {
        val view = view ?: return
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).text = title
        header.model.updateTitle(title.toString())
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_subtitle).text = subtitle
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_body).text = body
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        items.removeAllViews()
        lines.forEach { line ->
            items.addView(TextView(view.context).apply {
                text = line.text
                setPadding(0, 16, 0, 16)
                line.onClick?.let { onClick -> setOnClickListener { onClick() } }
            })
        }
    }
}
