package app.dialog

/**
 * The platform side of a popup (ProviderHolder), kept by the controller that shows it.
 */
interface PopupDelegate
