/*
 * Wraps a single comment string, the only field this request holds.
 */
package com.landario.hub.data.api

data class ReturnRequest(val comment: String)
