/*
 * Holds only a segment's ID, which stays -1 until set.
 */
package com.syrino.android.data.json.space

class SegmentData
{
    var id: Long = -1
}
