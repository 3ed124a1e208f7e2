/*
 * Open base class that makes every bean extending it Java serializable.
 */
package com.beans.base.bean

import java.io.Serializable

open class BaseDto : Serializable
