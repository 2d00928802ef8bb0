package ya

import com.syrino.android.features.content.shared.ComposerBarComponent
import java.io.Serializable

/**
 * What an attach or image-chooser step of the composer bar reports to; kind names the step (not
 * reached in this build: the composer has no attachment pickers).
 */
class ComposerBarCallback(val component: ComposerBarComponent, val kind: Int) : Serializable
