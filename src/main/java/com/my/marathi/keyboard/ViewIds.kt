package com.my.marathi.keyboard

import com.my.marathi.keyboard.free.R

object ViewIds {
    val rvThemes = R.id.rvThemes
    val rootTheme = R.id.rootTheme
}
