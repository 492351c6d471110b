/*
 * Shows a dialog where the user picks between a current city and a server city. Each city's name
 * and state fill the title and summary texts. Each click handler may pass its city to the
 * listener, and it always closes the dialog. Callers configure it through setCities and
 * setOnChooseListener, which can be chained. setupViews reads the city fields, so they need to be
 * set before the views are built.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.CardItemBinding
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener as debouncedClick
import com.zaldatix.android.brivobex.model.City

class CityPickerDialog : BaseDialogFragment<ViewBinding>() {
    
    /**
     * Shown in titleText and delivered when itemCity1 is tapped; when it is null the title is left
     * as inflated and that tap only dismisses.
     */
    var currentCity: City? = null
    /**
     * Shown in summaryText and delivered by both actionClose and itemCity2; when it is null those
     * taps dismiss without calling the listener.
     */
    var serverCity: City? = null
    /**
     * Must be assigned through setOnChooseListener before any tap whose city is non-null,
     * otherwise reading this lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var onChooseListener:(City) -> Unit

    override fun createBinding(): ViewBinding {
        return CardItemBinding.inflate(LayoutInflater.from(context))
    }
    
    override fun setupViews() {
        // Back press and outside touches cannot close the dialog, so every close goes through one
        // of the three click handlers.
        setCancelable(false)

        serverCity?.let {
            (binding as CardItemBinding?)?.summaryText?.text = "${it.cityName}, ${it.stateName}"
        }

        // Defined but never invoked, so the third item keeps its visibility.
        val hideThirdCity = {
            (binding as CardItemBinding?)?.layoutThree?.visibility = View.GONE
        }
        
        currentCity?.let {
            (binding as CardItemBinding?)?.titleText?.text = "${it.cityName}, ${it.stateName}"
        }
    }

    override fun setupListeners() {
        (binding as CardItemBinding?)?.actionClose?.debouncedClick {
            // Logged before the null check, so this event is sent even when serverCity is null.
            UpEventHelper.reportEventWithValue("Sum_Location_Number", "Style", "Server")
            serverCity?.let {
                onChooseListener(it)
            }
            dismiss()
        }

        (binding as CardItemBinding?)?.itemCity1?.debouncedClick {
            currentCity?.let {
                // Logged inside the let, so the event is sent only when currentCity exists.
                UpEventHelper.reportEventWithValue("Sum_Location_Number", "Style", "Client")
                onChooseListener(it)
            }
            dismiss()
        }

        (binding as CardItemBinding?)?.itemCity2?.debouncedClick {
            serverCity?.let {
                UpEventHelper.reportEventWithValue("Sum_Location_Number", "Style", "Server")
                onChooseListener(it)
            }
            dismiss()
        }
    }

    /**
     * Returns this, so a call such as CityPickerDialog().setCities(a, b).setOnChooseListener { }
     * builds the dialog in one expression.
     */
    fun setCities(city1: City, city2: City?): CityPickerDialog {
        this.currentCity = city1
        this.serverCity = city2
        return this
    }

    fun setOnChooseListener(listener: (City) -> Unit): CityPickerDialog {
        this.onChooseListener = listener
        return this
    }

    /** setOnChooseListener under the name the city pair launcher calls. */
    fun setOnCitySelected(listener: (City) -> Unit): CityPickerDialog = setOnChooseListener(listener)
}
