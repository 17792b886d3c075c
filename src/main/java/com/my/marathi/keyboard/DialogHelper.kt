package com.my.marathi.keyboard

import android.app.Activity
import android.app.Dialog
import android.view.View
import java.util.WeakHashMap

/** The one dialog of an activity, whose content is replaced on each attach. */
class DialogHelper private constructor(activity: Activity) {
    private val dialog = Dialog(activity)

    fun attach(view: View, cancelable: Boolean): DialogHelper {
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        return this
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    companion object {
        private val helpers = WeakHashMap<Activity, DialogHelper>()

        fun get(activity: Activity) = helpers.getOrPut(activity) { DialogHelper(activity) }
    }
}
