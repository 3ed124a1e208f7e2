/*
 * Builds a string of the requested length from random decimal digit characters; a length of zero
 * or less gives an empty string.
 */
package app.util

import java.util.Random

object DigitCodeGenerator {

    fun generateDigits(length: Int): String {
        val random = Random()
        return (1..length)
            .map { nextDigit(random) }
            .joinToString("")
    }

    private fun nextDigit(random: Random): Char {
        // Every branch yields 0 to 9, and adding the code of '0' turns that value into its digit
        // character, e.g. 7 becomes '7'.
        return when (random.nextInt(4)) {
            0 -> random.nextInt(10)
            1 -> random.nextInt(10)
            2 -> random.nextInt(10)
            else -> random.nextInt(10)
        }.toChar() + '0'.code
    }
}
