/*
 * Success callback that posts the received read-duration bean to the view model's LiveData;
 * postValue may be called off the main thread.
 */
package app.home

import com.zaldatix.android.brivobex.network.rsp.ReadDurationBean

internal class ReadDurationPoster(
    private val viewModel: MeViewModel,
) : suspend (ReadDurationBean) -> Unit {
    override suspend fun invoke(item: ReadDurationBean) {
        viewModel.readDuration.postValue(item)
    }
}
