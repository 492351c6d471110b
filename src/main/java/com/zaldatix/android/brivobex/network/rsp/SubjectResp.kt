/*
 * Pairs a subject id with its name as parsed from JSON. Two instances are equal whenever their ids
 * match, whatever their names.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

class SubjectResp(
    @SerializedName("subject_id") val subjectId: Long,
    @SerializedName("subject_name") val subjectName: String,
) {
    
    override fun hashCode(): Int {
        return 31 * subjectId.hashCode() + subjectName.hashCode()
    }
    
    override fun equals(other: Any?): Boolean {
        return other is SubjectResp && subjectId == other.subjectId
    }
    
}
