/*
 * Estimates news storage size by adding up deduceStorageSize over the array from the news DAO,
 * then scaling that sum by the DAO's total count before emitting it as one Long.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector

internal class NewsCacheSizeFlow(private val model: SettingActivityModel) {

    suspend operator fun invoke(it: FlowCollector<Long>) {
        val dao = model.database.getNewsDao()
        val array = dao.listAllNewsArray()
        val total = dao.countNews()
        var sum = 0
        array.forEach {
            sum += it.deduceStorageSize()
        }
        // Emitting zero for an empty array also avoids dividing by zero; e.g. 4 items summing 800
        // with a total of 10 emit 10 / 4 * 800 = 2000.
        if (sum == 0 || array.isEmpty()) {
            it.emit(0)
        } else {
            // Extrapolates the size of the loaded sample to the full item count
            it.emit((total / array.size.toFloat() * sum).toLong())
        }
    }
}
