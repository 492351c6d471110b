package app.bidding

/**
 * Ad bidding: a bid round reports its results through Callback.
 */
object Bidder {
    interface Callback {
        /** Called once the bid round ends, with the bids it collected. */
        fun onBidFinished(list: List<*>)
    }
}
