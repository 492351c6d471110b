package com.zaldatix.android.brivobex.model.election

/**
 * The election entry of the local-service row.
 */
class ElectionMenu
