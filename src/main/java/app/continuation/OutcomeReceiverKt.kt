/*
 * Adapts a Continuation into an OutcomeReceiver by wrapping it in ContinuationOutcomeReceiver, for
 * platform APIs from Android S onward.
 */
package app.continuation

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import kotlin.coroutines.Continuation

@RequiresApi(Build.VERSION_CODES.S)
fun <R, E : Throwable>Continuation<in R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    ContinuationOutcomeReceiver(
        this
    )
