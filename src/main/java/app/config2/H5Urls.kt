/*
 * Holds H5 page addresses as mutable strings, each made of the base from APILibAPP.getH5BaseUrl()
 * plus a fixed path. The base is read once, when the object is first used, so a later change of
 * base shows up only in a field that is reassigned.
 */
package app.config2

import com.beans.base.net.APILibAPP

object H5Urls {
    var searchUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/tools/search"                         //搜索地址--实用工具
    var msgIndexUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/tools/msg/index"                    //消息--实用工具
    var myUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/my"                                       //我的
    var planListUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/plan/list"                          //计划列表
    var groupListUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/group/list"                   //组团列表
    var selectGroupUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/travels/selectGroup"             //游记群组内查询
    var postmarkSelectGroupUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/travels/postmark/selectGroup"             //邮戳群组内查询
    /**
     * Ends in "?id=", so callers append the id directly: groupInfoUrl + 42 gives a path ending
     * group/info?id=42. groupDetailUrl holds the same string.
     */
    var groupInfoUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/group/info?id="                 //组团详情
    /**
     * The roadBookId value is appended at the end by the caller.
     */
    var planInfoUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/plan/info?roadBookId="             //行程详情
    var travelsCoverUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/travels/cover?id="             //游记封面
    var groupDetailUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/group/info?id="               //组团详情
    var groupPreviewUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/group/preview?id="             //组团详情预览
    var settingUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/my/setting/main"                     //设置首页
    var myPostmarkGroupListUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/my/postmark/groupList"           //我的主页-我的邮戳分组列表
    var myTravelsListUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/my/travels/list"           //我的主页-我的游记列表
    var myGroupListUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/my/group/list"               //我的主页-我的发布团队列表
    var myQaListUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/my/qa/list"                     //我的主页-我的旅行提问列表
    /**
     * Ends in a bare "?", so callers append the whole query string themselves.
     */
    var commentUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/tools/comment?"            //评论详情
    var myQaInfoUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/my/qa/info?id="                   //我的-我的旅行提问详情
    var userAgreementUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/tools/agreement/userInfo"         //用户协议
    var serviceAgreementUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/tools/agreement/service"       //服务条款
    /**
     * Same path as travelsCoverUrl; either one takes the id appended.
     */
    var coverUrl = APILibAPP.getH5BaseUrl() + "h5/dbzj/travels/cover?id="                 //游记封面
}
