/*
 * Shows a city picker list in one of two modes. In search mode, each row is either a city match or
 * an inline "city not found" report form. In browse mode, the list starts with a current-location
 * header, ends with a footer, and has plain city rows in between. Row types are chosen in
 * getItemViewType, and onCreateViewHolder inflates the matching binding. Each holder then sends
 * taps, selections and reports back through OnCitySelectListener. The adapter fields
 * highlightColor, query and selectedCity are read while rows bind, so callers must set them before
 * the list redraws to see the effect.
 */
package app.city

import android.content.pm.PackageManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditFormBinding2
import app.binding.LinearBinding
import app.binding.ProgressCardBinding
import app.binding.TextRootBinding
import app.listener.PermissionClickListener
import app.location.CityLocator
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.tencent.mmkv.MMKV
import json.GsonProvider
import paging.CityResultSink

/**
 * searchMode fixes the row layout scheme for the adapter's lifetime. hideLocation collapses the
 * location header in browse mode.
 */
class CityListAdapter(
    val searchMode: Boolean,
    val listener: OnCitySelectListener,
    val hideLocation: Boolean
) :
    CityResultSink<City, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Color applied to the query match in search results. It is used only by CityViewHolder when
     * searchMode is true.
     */
    var highlightColor: Int = 0xFFEC1A19.toInt()
    /**
     * Text highlighted in search results. It is handed to NewsUiUtils.applyHighlight as is,
     * including when it is null.
     */
    var query: String? = null
    /**
     * Compared by iso with the location header's city to decide whether the location button is
     * shown.
     */
    var selectedCity: City? = null

    companion object {
        /**
         * A single shared object returned as the change payload. A non-empty payload list routes
         * binding through the three-argument onBindViewHolder.
         */
        val payloadMarker = Any()

        const val DEFAULT_FLAG = 0

        val diffCallback =
            object : DiffUtil.ItemCallback<City>() {

                override fun areItemsTheSame(oldItem: City, newItem: City): Boolean {
                    return false
                }

                override fun areContentsTheSame(oldItem: City, newItem: City): Boolean {
                    return false
                }

                // Every change payload is the same marker object, so the payload overload only
                // checks that the list is non-empty, never what it contains.
                override fun getChangePayload(oldItem: City, newItem: City): Any? {
                    return payloadMarker
                }

            }
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can switch on it
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (searchMode) {

            val item = getItem(position)
            // A null item also counts as empty here. For example, a row whose city has no
            // serviceCityId, or that is still unloaded, becomes the report form rather than a city
            // row.
            if (item?.serviceCityId.isNullOrEmpty()) {

                return R.layout.item_search_city_report
            } else {
                R.layout.item_city
            }
        } else if (position == 0) {
            R.layout.item_city_location
        } else if (position == itemCount - 1) {
            R.layout.item_city_footer
        } else {
            R.layout.item_city
        }
    }

    /**
     * FooterViewHolder has no branch here, so footer rows are never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is LocationViewHolder) {
            holder.bind(item)
        } else if (holder is CityViewHolder) {
            holder.bind(item)
        } else if (holder is SearchReportViewHolder) {
            holder.bindPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            R.layout.item_search_city_report -> {
                val binding =
                    EditFormBinding2.inflate(layoutInflater, parent, false)
                SearchReportViewHolder(binding)
            }

            R.layout.item_city_location -> {
                val binding = ProgressCardBinding.inflate(layoutInflater, parent, false)
                LocationViewHolder(binding)
            }

            R.layout.item_city_footer -> {
                val binding = LinearBinding.inflate(layoutInflater, parent, false)
                FooterViewHolder(binding)
            }

            else -> {
                val binding = TextRootBinding.inflate(layoutInflater, parent, false)
                CityViewHolder(binding)
            }
        }
    }

    /**
     * Payload binds do the same work as a full bind. Both paths end in the holder's bind or
     * bindPosition.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (holder is LocationViewHolder) {
                holder.bind(item)
            } else if (holder is CityViewHolder) {
                holder.bind(item)
            } else if (holder is SearchReportViewHolder) {
                holder.bindPosition(position)
            }
        } else {
            // Without payloads, do a full bind
            onBindViewHolder(holder, position)
        }
    }

    inner class CityViewHolder(val binding: TextRootBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        var city: City? = null

        /**
         * Re-registers itself as the click listener on each bind. The latest city is stored in the
         * field so onClick reports the row's current item after recycling.
         */
        fun bind(city: City?) {
            this.city = city
            // A null city shows an empty name instead of leaving the previous row's text in place.
            val displayText = if (city != null) {
                if (searchMode) {
                    val data = city.fullDisplayName
                    NewsUiUtils.applyHighlight(
                        SpannableString(data),
                        highlightColor,
                        query
                    )
                } else {
                    city.fullDisplayName
                }
            } else {
                ""
            }

            binding.name.text = displayText

            // Set click listener
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Taps arriving too quickly after an earlier one are dropped, so the listener is not
            // fired twice.
            if (NewsUiUtils.isRapidTap()) {
                return
            }

            // true marks a selection made by tapping a list row.
            this@CityListAdapter.listener.onCitySelected(true, city)
        }
    }

    inner class LocationViewHolder(val binding: ProgressCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the header from three sources: the bound city, the live CityLocator result, and
         * the last selected city stored in MMKV.
         */
        fun bind(city: City?) {
            // Returning early also skips the location button and history card setup below.
            if (hideLocation) {
                binding.locationLl.isVisible = false
                return
            }
            if (city != null) {
                // An empty cityName means no resolved city is bound. The text then comes from
                // CityLocator, and tapping it goes through PermissionClickListener instead of
                // selecting.
                if (city.cityName.isNotEmpty()) {
                    binding.tvCurrentCity.text = city.fullDisplayName
                    binding.pbLocation.isVisible = false
                    // Only handle CityClick if we have an actual city
                    binding.tvCurrentCity.setOnClickListener(CityClickListener(city))
                } else {
                    val c = CityLocator.currentCity
                    // For example, cityName "Austin", adminCode "TX" and postalCode "78701" give
                    // "Austin, TX 78701". If both codes are empty, subName is a single space,
                    // trims to empty, and only "Austin" is shown.
                    val subName = "${c.adminCode} ${c.postalCode}"
                    binding.tvCurrentCity.text =
                        "${c.cityName}${if (subName.trim().isEmpty()) "" else ", $subName"}"
                    binding.pbLocation.isVisible = false
                    binding.tvCurrentCity.setOnClickListener(
                        PermissionClickListener(
                            this@CityListAdapter,
                            1
                        )
                    )
                }
            }

            // Visible only when a selectedCity exists and its iso equals the bound city's iso. A
            // null bound city matches only if selectedCity's iso is null too.
            binding.btnLocation.isVisible =
                selectedCity != null && city?.iso == selectedCity?.iso
            if (binding.btnLocation.isVisible) {

                // The warning icon flags a missing coarse-location permission, checked against the
                // application context on every bind.
                if (ContextCompat.checkSelfPermission(
                        NewsApplication.getApplication(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    binding.ivLocationWarn.isVisible = false
                } else {
                    binding.ivLocationWarn.isVisible = true
                }
                binding.btnLocation.isClickable = true
                binding.btnLocation.setOnClickListener(ActionClickListener(this, this@CityListAdapter, 0))
            } else {
                binding.ivLocationWarn.isVisible = false
            }
            // Loads the previously selected city saved as JSON under "history_select_city". Any
            // read or parse exception leaves currentCity null, which hides the history card.
            var currentCity: City? = null
            try {
                val cityJson: String? = try {
                    MMKV.defaultMMKV().decodeString("history_select_city") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                currentCity = GsonProvider.getGson().fromJson(cityJson, City::class.java)

            } catch (e: Exception) {
                e.toString()
            }

            val name = CityLocator.currentCity.cityNameAscii
            val sName = CityLocator.currentCity.stateNameAscii

            // The history card appears only when the saved city has a name and differs from the
            // located city in both ASCII city name and ASCII state name. Matching either name
            // hides it.
            if (currentCity != null && currentCity.cityName.isNotEmpty() && currentCity.cityNameAscii != name && currentCity.stateNameAscii != sName) {
                binding.cardHistoryCity.isVisible = true
                binding.tvHistoryCity.text = currentCity.fullDisplayName
                // Tapping the history card reports a click selection of the saved city.
                binding.llHistoryCity.setOnClickListener { listener.onCitySelected(true, currentCity) }
            } else {
                binding.cardHistoryCity.isVisible = false
                binding.llHistoryCity.setOnClickListener(null)
            }
        }
    }

    /**
     * false tells the listener the selection came from the location header and not from a list
     * row.
     */
    private inner class CityClickListener(val city: City?) : View.OnClickListener {
        override fun onClick(v: View) {
            this@CityListAdapter.listener.onCitySelected(false, city)
        }
    }

    /**
     * SearchReportViewHolder - 显示内联报告表单的ViewHolder
     */
    inner class SearchReportViewHolder(val binding: EditFormBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds the prompt once per holder as "<text1> <text2>" and makes only the text2 part
         * clickable and colored. indexOf finds the first occurrence, so if text2 also appears
         * inside text1, the span lands there.
         */
        init {
            val text1 = itemView.context.getString(R.string.App_Countryfind_No)
            val text2 = itemView.context.getString(R.string.App_Countryfind_Feedback)
            val full = "$text1 $text2"
            val spanString = SpannableString(full)
            val start = full.indexOf(text2)
            val end = start + text2.length

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UpEventHelper.reportSimpleEvent("Citynofind_Feedback_Click")
                    // Expands the input form and hides the prompt. bindPosition reverses this on
                    // the next bind.
                    binding.llAddCityInfo.visibility = View.VISIBLE
                    binding.tvOnFindTip.visibility = View.GONE
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            spanString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.c5)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvOnFindTip.text = spanString
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            binding.tvOnFindTip.movementMethod = LinkMovementMethod.getInstance()

            binding.tvSubmit.setOnDebouncedClickListener {
                UpEventHelper.reportSimpleEvent("Citynofind_Feedback_Submit_Click")

                // Fields are trimmed and null text becomes empty. Only the city name is required,
                // so admin and code may be sent empty.
                val admin = binding.etAdmin.text?.toString()?.trim() ?: ""
                val cityName = binding.etCity.text?.toString()?.trim() ?: ""
                val code = binding.etCode.text?.toString()?.trim() ?: ""

                if (cityName.isNotEmpty()) {
                    listener.onCityReported(admin, cityName, code)
                }
            }
            binding.etCity.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Submit is enabled as soon as the city field has any characters, whitespace
                    // included, while the click handler checks the trimmed value.
                    binding.tvSubmit.isEnabled = (s?.length ?: 0) > 0
                }
            })

        }

        /**
         * Position 0 means no city rows come before this one, so the empty-result message is
         * shown. A later position shows the feedback hint instead. Each bind collapses the form
         * again but keeps any typed text.
         */
        fun bindPosition(position: Int) {

            if (position == 0) {
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvTitleTip.setText(R.string.App_NoMatchCity3)
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.tvTitleTip.setText(R.string.App_Countryfind_FeedbackTips)
            }
            binding.llAddCityInfo.visibility = View.GONE
            binding.tvOnFindTip.visibility = View.VISIBLE
            // Resyncs the submit button with text kept from earlier input, because the TextWatcher
            // only fires on edits.
            binding.tvSubmit.isEnabled = (binding.etCity.text?.length ?: 0) > 0

        }

        /**
         * Not called inside the adapter. It empties all three fields, and through the TextWatcher
         * that also disables submit.
         */
        fun clearInputs() {
            binding.etAdmin.setText("")
            binding.etCity.setText("")
            binding.etCode.setText("")
        }
    }

    inner class FooterViewHolder(binding: LinearBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * isClick is true for list-row and history-card taps and false for the location header's city.
     * onCityReported receives the trimmed form values.
     */
    interface OnCitySelectListener {
        fun onRequestLocation()
        fun onCitySelected(isClick: Boolean, city: City?)
        fun onCityReported(admin: String, city: String, code: String)
    }
}
