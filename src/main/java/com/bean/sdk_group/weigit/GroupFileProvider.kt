/*
 * An empty FileProvider subclass that inherits all of FileProvider's behaviour unchanged.
 */
package com.bean.sdk_group.weigit

import androidx.core.content.FileProvider

class GroupFileProvider : FileProvider()
