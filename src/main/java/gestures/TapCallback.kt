package gestures

/** What a tap runs; the tap position is not passed. */
typealias TapCallback = () -> Unit
