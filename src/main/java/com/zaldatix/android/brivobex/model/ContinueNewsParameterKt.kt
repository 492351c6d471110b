/*
 * Condition-type strings that ContinueNewsParameter.isPostDiscuss compares against.
 */
@file:JvmName("ContinueNewsParameterKt")

package com.zaldatix.android.brivobex.model

const val CONTINUE_NEWS_CONDITION_TYPE_POST = "type_post"

const val CONTINUE_NEWS_CONDITION_TYPE_ELECTION_DISCUSS = "type_election_discuss"
