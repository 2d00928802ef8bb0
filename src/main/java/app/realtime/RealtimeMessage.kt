package app.realtime

/**
 * A realtime event's document; payload is its data.
 */
class RealtimeMessage(val payload: Any?)
