/*
 * Every property has a private setter, so code outside the class can only read the values, all of
 * which start null.
 */
package com.beans.account.bean

import com.beans.base.bean.BaseDto

//查询用户信息
class UserInfo : BaseDto() {
    //用户id
    var userId: String? = null
        private set

    //用户头像
    var userPicture: String? = null
        private set

    //昵称
    var nickName: String? = null
        private set

    //生日
    var birthday: String? = null
        private set

    //性别
    var sex: String? = null
        private set

    //     电话
    var phone: String? = null
        private set

    /**
     * Kept as a String, as rp_flag is in UserBean.
     */
    var rpFlag: String? = null
        private set

    //     居住地
    var residence: String? = null
        private set

    //    兴趣爱好
    var interestList: ArrayList<InterestData>? = null
        private set

    //签名
    var signature: String? = null
        private set

    //    我喜欢的
    var likesNum: String? = null
        private set
}
