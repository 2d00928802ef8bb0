package ya

import com.syrino.android.features.content.shared.ComposerBarComponent
import java.io.Serializable

/**
 * What an attach or image-chooser step of the composer bar reports to; kind names the step (3 the
 * image button, 7 the file button, 4 the GIF button; no button here takes media (5) or the image
 * chooser (1)).
 */
class ComposerBarCallback(val component: ComposerBarComponent, val kind: Int) : Serializable
