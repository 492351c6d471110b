package app.city

import android.widget.TextView
import app.binding.ExchangeItemBinding

/** The exchange record row's labels under the names ExchangeAdapter uses. */
val ExchangeItemBinding.name: TextView
    get() = tvName

val ExchangeItemBinding.time: TextView
    get() = tvTime

val ExchangeItemBinding.coins: TextView
    get() = tvCoins

/** The points a record spent, as shown ("-1.2K"; ExchangeRecord.getCoins()). */
val com.zaldatix.android.brivobex.network.rsp.ExchangeRecord.coins: String
    get() = getCoins()
