package home

import androidx.fragment.app.Fragment

/**
 * The local tab's detail page; its class name is the tab tag saved while it is shown, which
 * restores to the local tab.
 */
class LocalDetailFragment : Fragment()
