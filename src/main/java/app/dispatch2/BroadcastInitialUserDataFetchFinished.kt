package app.dispatch2

import com.syrino.android.app.events.Event

// Sent once the member's data of a new session has been fetched.
class BroadcastInitialUserDataFetchFinished : Event
