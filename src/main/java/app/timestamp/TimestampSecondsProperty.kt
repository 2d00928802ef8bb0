package app.timestamp

import com.google.firebase.Timestamp

/**
 * Property reference to the 'seconds' property of a Timestamp.
 */
val TimestampSecondsProperty = Timestamp::seconds
