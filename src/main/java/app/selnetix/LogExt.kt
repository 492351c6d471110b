package app.selnetix

import app.util.logD

/** Debug log of this message (app.util.logD). */
fun String.logD() = logD { this }
