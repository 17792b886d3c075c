package com.my.marathi.keyboard

/** Preference keys shared by the screens and the keyboard. */
object Datas {
    fun predictionKey() = "prefPrediction"

    fun themeKey() = "prefTheme"
}
