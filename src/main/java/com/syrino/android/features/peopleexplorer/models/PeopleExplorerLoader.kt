package com.syrino.android.features.peopleexplorer.models

// Loads the members of a space, or of the network when spaceId is the network's.
class PeopleExplorerLoader(val spaceId: Long)
