/*
 * Event that holds one Int, from, while FavorNewsEventKt declares Int constants 1 and 2 named
 * after favor action sources.
 */
package com.zaldatix.android.brivobex.core.eventbus

class FavorNewsEvent(val from:Int) {

}
