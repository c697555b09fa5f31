package app.glide

import androidx.renderscript.Allocation
import androidx.renderscript.RenderScript
import androidx.renderscript.Script

/** Holds the colour-count buffer that [ScrollScript.countColors] fills. */
class ColorCountScript(rs: RenderScript) : Script(rs) {
    var colorCount: Allocation? = null
        private set

    fun setColorCount(colors: Allocation) { colorCount = colors }
}
