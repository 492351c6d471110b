/*
 * List of local services with a max_seq value that defaults to zero.
 */
package com.zaldatix.android.brivobex.network.rsp

class LocalServiceResp(var list: List<LocalService>, var max_seq: Long = 0)
