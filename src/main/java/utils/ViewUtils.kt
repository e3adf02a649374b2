package utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Sets text and size (sp) on the TextView with this id. Null or empty text hides the view and
 * returns null, as does a missing view.
 */
fun ViewGroup.bindTextView(text: String?, textSize: Float, id: Int): TextView? {
    // A missing view returns null without changing anything.
    val view = findViewById<TextView>(id) ?: return null
    if (text.isNullOrEmpty()) {
        view.hideView()
        return null
    }
    view.text = text
    view.textSize = textSize
    return view
}

fun View.hideView() {
    // GONE also frees the layout space, unlike INVISIBLE.
    visibility = View.GONE
}
