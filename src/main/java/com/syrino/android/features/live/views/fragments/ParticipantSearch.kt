package com.syrino.android.features.live.views.fragments

/**
 * The term a live room's people are searched by.
 */
class ParticipantSearch
{
    private var searchTerm: String = ""

    fun getSearchTerm(): String = searchTerm

    fun setSearchTerm(term: String)
    {
        searchTerm = term
    }
}
