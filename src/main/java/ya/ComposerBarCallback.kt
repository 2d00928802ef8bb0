package ya

import com.syrino.android.features.content.shared.ComposerBarComponent
import java.io.Serializable

/**
 * What an attach or image-chooser step of the composer bar reports to; kind names the step (4, the
 * GIF button: the only attach picker in this build).
 */
class ComposerBarCallback(val component: ComposerBarComponent, val kind: Int) : Serializable
