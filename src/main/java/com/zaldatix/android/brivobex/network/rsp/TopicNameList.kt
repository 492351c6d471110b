/*
 * Wraps the list of TopicName entries from a response.
 */
package com.zaldatix.android.brivobex.network.rsp

data class TopicNameList(val list: List<TopicName>)
