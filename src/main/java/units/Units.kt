package units

import kotlin.math.roundToInt

/** Kilograms per pound (the international avoirdupois pound). */
const val KG_PER_LB = 0.45359237

/** This many kilograms in whole pounds, rounded to the nearest. */
fun Int.convertKgToLb(): Int = (this / KG_PER_LB).roundToInt()
