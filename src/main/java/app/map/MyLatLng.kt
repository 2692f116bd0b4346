/*
 * Plain latitude and longitude pair, compared and hashed by both values.
 */
package app.map

data class MyLatLng(val latitude: Double, val longitude: Double)
