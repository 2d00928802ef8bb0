package com.syrino.android.extensions

import android.os.Bundle

// Each key with its value, for logs: {key=value, ...}.
@Suppress("DEPRECATION")
fun Bundle.toDebugString(): String = keySet().sorted().joinToString(", ", "{", "}") { "$it=${get(it)}" }

// The bundle with the space's ID under "space_id".
fun Bundle.withSpaceId(spaceId: Long): Bundle = apply { putLong("space_id", spaceId) }
