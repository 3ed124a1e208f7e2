/*
 * Carries an avatar image key and a port field preset to a fixed code.
 */
package com.beans.recommand.bean

import com.beans.base.bean.BaseDto

class AvatarDto :BaseDto(){
    var avatar: String? =null //头像，存放image/key地址

    var port: String = "HJ0003"
}
