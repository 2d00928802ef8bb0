package com.syrino.android.features.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.clicks.IndexedClickListener
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.ui.fragments.MBFragment

/**
 * The drawer's host over the whole screen: it shows the drawer's page (DrawerHostAdapter, through
 * ComponentBindingProvider 15) and stops the taps that miss its rows (IndexedClickListener 1). Back
 * closes it; so does a row once what it opens is shown.
 */
class DrawerHostFragment : MBFragment()
{
    private val adapter = DrawerHostAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId(); setOnClickListener(IndexedClickListener(1)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        @Suppress("UNCHECKED_CAST")
        val page = (ComponentBindingProvider(adapter, 15)() as List<Fragment>).first()
        childFragmentManager.beginTransaction().replace(view.id, page).commit()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { close() }
    }

    fun close()
    {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitNow()
    }

    companion object
    {
        const val TAG = "drawer"
    }
}
