/*
 * Drives an on-screen key grid from an EditText's content. setup wires a six-column RecyclerView
 * to a KeyboardAdapter and attaches a TextWatcher. After each edit, the watcher splits the text
 * into one-character strings and passes them, with the whole text, to the adapter. The fields are
 * lateinit and only set in setup, so it must run before the watcher can fire.
 */
package account.helper

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beans.account.adapter.KeyboardAdapter

class KeyboardController {

    /**
     * One entry per character of the current text, rebuilt on every change.
     */
    private var keys = arrayListOf<String>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var editText: EditText
    private lateinit var keyboardAdapter: KeyboardAdapter
    private lateinit var context: Context

    fun setup(
        context: Context,
        recyclerView: RecyclerView,
        editText: EditText,
        listener: KeyboardAdapter.KeyboardListener
    ) {
        this.context = context
        this.recyclerView = recyclerView
        this.editText = editText

        recyclerView.layoutManager = GridLayoutManager(context, 6)

        keyboardAdapter = KeyboardAdapter(listener)
        this.recyclerView.adapter = keyboardAdapter

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The list is cleared first so it mirrors the text rather than accumulating;
                // typing "12" then deleting one character leaves ["1"].
                keys.clear()
                editable?.let {
                    // Empty text makes this range 0..-1, which runs no iterations, so the adapter
                    // receives an empty list and "".
                    for (i in 0..editable.length - 1) {
                        keys.add(it[i].toString())
                    }
                    // The adapter gets both the split characters and the unsplit string; for "135"
                    // that is ["1","3","5"] and "135".
                    keyboardAdapter.updateNumbers(keys, it.toString())
                } ?: throw NullPointerException()
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // Focus is requested only after the watcher is attached.
        editText.requestFocus()
    }
}
