/*
 * Empty event class whose subscribers react to its type, since it carries no data.
 */
package com.zaldatix.android.brivobex.core.eventbus

class AddAppShortCutEvent()
