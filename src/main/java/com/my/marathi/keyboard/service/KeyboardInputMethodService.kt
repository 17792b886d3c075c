package com.my.marathi.keyboard.service

import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import android.view.inputmethod.EditorInfo
import com.my.marathi.keyboard.Datas.themeKey
import com.my.marathi.keyboard.free.R
import common.data.app.prefs.ThemePreferences

/** The Marathi keyboard: two pages of Devanagari keys drawn on the stored theme's picture. */
class KeyboardInputMethodService : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    private lateinit var keyboardView: KeyboardView
    private lateinit var letters: Keyboard
    private lateinit var signs: Keyboard

    override fun onCreateInputView(): View {
        letters = Keyboard(this, R.xml.marathi_letters)
        signs = Keyboard(this, R.xml.marathi_signs)
        keyboardView = KeyboardView(this, null, 0, R.style.KeyboardStyle)
        keyboardView.keyboard = letters
        keyboardView.setOnKeyboardActionListener(this)
        return keyboardView
    }

    // The theme chosen last shows each time the keyboard opens; an index outside theme1..theme6 leaves no picture.
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        val index = ThemePreferences.from(this).getThemeIndex(themeKey())
        keyboardView.setBackgroundResource(resources.getIdentifier("theme${index + 1}", "drawable", packageName))
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> currentInputConnection?.deleteSurroundingText(1, 0)
            Keyboard.KEYCODE_MODE_CHANGE -> keyboardView.keyboard = if (keyboardView.keyboard == letters) signs else letters
            // Commits the character; '\n' is the enter key or the editor's action.
            else -> sendKeyChar(primaryCode.toChar())
        }
    }

    override fun onPress(primaryCode: Int) {}

    override fun onRelease(primaryCode: Int) {}

    override fun onText(text: CharSequence?) {}

    override fun swipeLeft() {}

    override fun swipeRight() {}

    override fun swipeDown() {}

    override fun swipeUp() {}
}
