package app.worker

// Runs one of several small deferred actions, chosen by kind.
class SqlRunnable(val owner: Any, val sql: Any, val inputArguments: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 ignores sql and inputArguments; any other kind casts all three.
            0 -> (owner as DbQueryHolder).database.onQuery()
            /* Library internals (AppLovin ExoPlayer), not rebuilt; left out:
            else -> com.applovin.exoplayer2.m.n_2.a_2.c(
                owner as com.applovin.exoplayer2.m.n_2.a_2,
                sql as com.applovin.exoplayer2.v_2,
                inputArguments as com.applovin.exoplayer2.c.h_2
            )
            */
        }
    }
}
