/*
 * Fetches one ambassador level using the network and level ids from its arguments. The title shows
 * the level's name. The body shows how many referrals it needs and its reward, and a failure puts
 * the error message there instead.
 */
package com.syrino.android.features.invite.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.MBFragment

/**
 * A level of the network's ambassador program: its name, how many members it takes and its reward.
 */
class LevelDetailFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val title = ViewCompat.requireViewById<TextView>(view, R.id.titled_text_title)
        val body = ViewCompat.requireViewById<TextView>(view, R.id.titled_text_body)
        // Throws if the fragment has no arguments; create sets both ids.
        val args = requireArguments()
        NetworkPresenter.getAmbassadorLevel(this, args.getLong(ARG_NETWORK_ID), args.getLong(ARG_LEVEL_ID), { level ->
            title.text = level.name
            // referralsRequired both picks the plural form and fills in the number. For example, 1
            // gives the singular phrase and 5 the plural one. A newline separates that phrase from
            // the reward line.
            body.text = resources.getQuantityString(R.plurals.level_detail_referrals, level.referralsRequired, level.referralsRequired) + "\n" +
                        getString(R.string.level_detail_reward, level.reward)
        }, { body.text = it.message })
    }

    companion object
    {
        private const val ARG_LEVEL_ID = "level_id"
        private const val ARG_NETWORK_ID = "network_id"

        // The level comes first here, but the fetch call takes the network id first; the two are
        // kept apart by their keys.
        @JvmStatic
        fun create(levelId: Long, networkId: Long): LevelDetailFragment =
            LevelDetailFragment().apply { arguments = bundleOf(ARG_LEVEL_ID to levelId, ARG_NETWORK_ID to networkId) }
    }
}
