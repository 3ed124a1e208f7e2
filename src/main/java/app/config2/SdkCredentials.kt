/*
 * Holds an app id and secret as compile-time string constants.
 */
package app.config2

object SdkCredentials {
    const val APP_ID = "YOUR_APP_ID"
    const val APP_SECRET = "YOUR_APP_SECRET"
}
