/*
 * Unchecked exception whose nullable message goes straight to RuntimeException's constructor.
 */
package com.zaldatix.android.brivobex.network.header

class ApiSever502Exception(message: String?):RuntimeException(message)
