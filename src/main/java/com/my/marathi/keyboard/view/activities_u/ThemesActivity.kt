/*
 * Lists six keyboard theme previews in a vertical RecyclerView and saves the user's pick in
 * ThemePreferences under themeKey(). onCreate reads the saved index, builds one ThemeModels per
 * drawable with the matching one flagged selected, and hands that list to ThemeAdapter. A click on
 * a theme writes its id back to preferences, clears every flag, flags the clicked item and redraws
 * the list. The menu's testKeyboard item force-toggles the soft input for the root view's window.
 */
package com.my.marathi.keyboard.view.activities_u

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.data.app.prefs.ThemePreferences
import com.my.marathi.keyboard.Datas.themeKey
import com.my.marathi.keyboard.Model.ThemeModels
import com.my.marathi.keyboard.free.R
import com.my.marathi.keyboard.ui.adapters.ThemeAdapter

class ThemesActivity : AppCompatActivity() {
    var themeAdapter: ThemeAdapter? = null
        private set

    private var selectedThemeIndex: Int = 0
    val themes = ArrayList<ThemeModels>()

    private val themeDrawables = intArrayOf(
            R.drawable.theme1,
            R.drawable.theme2,
            R.drawable.theme3,
            R.drawable.theme4,
            R.drawable.theme5,
            R.drawable.theme6

    )

    // Caches views looked up by id
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A stored null is indistinguishable from a missing key, so an id that findViewById could not
     * resolve is looked up again on every call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_themes)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp)
        selectedThemeIndex = ThemePreferences.from(this).getThemeIndex(themeKey())
        // Theme ids equal positions in themeDrawables, so a saved index of 2 selects the
        // R.drawable.theme3 entry; a saved index outside 0..5 leaves no item selected.
        for (i in 0..themeDrawables.size - 1) {
            val themeModels = ThemeModels()
            themeModels.setThemeId(i)
            themeModels.setimage_resouce(themeDrawables[i])
            themeModels.setBoolean_selected(i == selectedThemeIndex)
            themes.add(themeModels)
        }
        // Clearing every flag before setting the clicked one keeps at most one theme selected; the
        // lambda reaches the adapter through the property because it runs only after the
        // assignment completes.
        themeAdapter = ThemeAdapter(getString(R.string.native_advance)) { themeModels ->
            ThemePreferences.from(this).setThemeIndex(themeKey(), themeModels.getThemeId())
            Toast.makeText(this, "Theme Selected  ", Toast.LENGTH_SHORT).show()
            for (themeModel in themes) {
                themeModel.setBoolean_selected(false)
            }
            themeModels.setBoolean_selected(true)
            themeAdapter?.notifyDataSetChanged()
        }
        themeAdapter?.updateThemes(true, themes)
        (getCachedView(R.id.rvThemes) as RecyclerView).setLayoutManager(LinearLayoutManager(this))
        (getCachedView(R.id.rvThemes) as RecyclerView).setAdapter(themeAdapter)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.setting_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.testKeyboard) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The !! throws a NullPointerException if the layout has no view with id rootTheme.
            imm.toggleSoftInputFromWindow(this.getCachedView(R.id.rootTheme)!!.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0)
        }
        if (id == android.R.id.home) {
            finish()
        }
        // Returning true for every item reports unhandled menu ids as consumed too.
        return true
    }
}
