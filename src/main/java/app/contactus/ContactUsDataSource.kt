/*
 * Wraps a TgtgApi instance in a private field and exposes no calls of its own.
 */
package app.contactus

import app.api.TgtgApi

class ContactUsDataSource(private val apiService: TgtgApi) {
}
