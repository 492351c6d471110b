/*
 * PopupDialog subtype that declares no members of its own.
 */
package app.dialog

interface PopupSheet : PopupDialog {

}
