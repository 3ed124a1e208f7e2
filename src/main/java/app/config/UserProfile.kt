/*
 * Mutable holder for a user's profile. Every field is null or zero until it is assigned, and only
 * gender changes what it stores.
 */
package app.config

class UserProfile {
    var userName: String?=null
    var avatarUrl: String?=null
    var backgroundUrl: String?=null
    var nickName: String?=null
    var phoneNumber: String?=null
    var gender: String? = null
        set(value) {
            // Every assignment is mapped, so "女" stores "FEMALE". Null, or even "MALE" itself,
            // stores "NONE".
            field = when (value) {
                "男" -> "MALE"
                "女" -> "FEMALE"
                else -> "NONE"
            }
        }
    var birthday: String? = null
    var constellation: String? = null
    var hometown: String? = null
    var address: String? = null
    var signature: String? = null

    var userLevel: Int = 0//用户等级
    var followCount: Int = 0//关注数
    var fansCount: Int = 0//粉丝数
    var occupation: String? = null // 职业
    var company: String? = null    // 公司
    var school: String? = null     // 学校
    var hobby: String? =null       // 兴趣
    var job: String? = null
    var education: String? = null
}
