package playback

import androidx.media3.common.Player

/**
 * The player a media session's commands run on (media3's session wraps its own Player).
 */
typealias VideoPlayer = Player
