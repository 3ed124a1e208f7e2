/*
 * Holds one image entry with its position index and checked flag.
 */
package com.beans.base.bean

class ImageList(var id: Int,
                var imageUrl: String?,
                var isChecked: Boolean,
                var thumbnail: String,
                var index: Int) : BaseDto()
