/*
 * Event that carries one Int media id, which cannot change after construction.
 */
package com.zaldatix.android.brivobex.core.eventbus

class BlockMediaEvent(val mediaId: Int) {
}
