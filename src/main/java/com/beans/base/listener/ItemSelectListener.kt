/*
 * A one-method callback taking the picked row's position and text.
 */
package com.beans.base.listener

/**
 * An item of a selection list was picked: its position and its text.
 */
interface ItemSelectListener {
    fun onItemSelected(position: Int, text: String)
}
