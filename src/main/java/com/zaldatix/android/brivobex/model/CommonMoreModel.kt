package com.zaldatix.android.brivobex.model

/**
 * The "more" entry at the end of the local-service row.
 */
class CommonMoreModel
