package com.beans.account.bean

import com.beans.base.bean.BaseDto

/**
 * 兴趣爱好和 邮轮品牌列表实体
 */
class InterestData : BaseDto() {
    /**
     * 爱好 id
     */
    var id: String? = null
    /**
     * 爱好名称
     */
    var interestName: String? = null
}
