package com.my.keyboard.arabickeypad.view.activity

import android.os.Bundle
import android.view.ViewGroup.LayoutParams
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import app.common.data.prefs.Prefs
import com.my.marathi.keyboard.Datas.predictionKey

/** The keyboard's one setting: word prediction. */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = Prefs.get(this)
        setContentView(Switch(this).apply {
            text = "Word prediction"
            isChecked = prefs.getBoolean(predictionKey(), true)
            setPadding(48, 48, 48, 48)
            setOnCheckedChangeListener { _, checked -> prefs.put(predictionKey(), checked) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
