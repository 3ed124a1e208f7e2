/*
 * Builds a share request through chained setters that each return the same instance, and holds
 * lookup tables between Umeng's SHARE_MEDIA values and this SDK's SharePlatform. The content
 * setters all write the one media field, while the thumbnail and the platform list are kept in
 * separate fields. The companion object also holds string keys and negative error codes.
 */
package com.bean.sdk_group.config

import android.content.Context
import android.graphics.Bitmap
import android.util.ArrayMap
import com.bean.sdk_group.bean.SharePlatform
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import java.io.File

class ShareConfig {

    companion object{
        /**
         * Converts a Umeng platform into a SharePlatform. It is built once, on first access. A
         * platform not listed here gives null from get.
         */
        internal val sShareMediaMap:ArrayMap<SHARE_MEDIA,SharePlatform> by lazy {
            val map = ArrayMap<SHARE_MEDIA,SharePlatform>()
            map.put(SHARE_MEDIA.QQ,SharePlatform.QQ)
            map.put(SHARE_MEDIA.QZONE,SharePlatform.QQZONE)
            map.put(SHARE_MEDIA.WEIXIN,SharePlatform.WECHAT)
            map.put(SHARE_MEDIA.WEIXIN_CIRCLE,SharePlatform.WECHAT_CIRCLE)
            map.put(SHARE_MEDIA.SINA,SharePlatform.SINA)
            map.put(SHARE_MEDIA.DINGTALK,SharePlatform.SHARE_KEY_DINGTALK)
            map
        }
        /**
         * Mirrors sShareMediaMap entry for entry. A pair added to one map but not the other makes
         * conversion in that direction return null.
         */
        internal val sSharePlatformMap:ArrayMap<SharePlatform,SHARE_MEDIA> by lazy {
            val map = ArrayMap<SharePlatform,SHARE_MEDIA>()
            map.put(SharePlatform.QQ, SHARE_MEDIA.QQ)
            map.put(SharePlatform.QQZONE,SHARE_MEDIA.QZONE)
            map.put(SharePlatform.WECHAT,SHARE_MEDIA.WEIXIN)
            map.put(SharePlatform.WECHAT_CIRCLE,SHARE_MEDIA.WEIXIN_CIRCLE)
            map.put(SharePlatform.SINA,SHARE_MEDIA.SINA)
            map.put(SharePlatform.SHARE_KEY_DINGTALK,SHARE_MEDIA.DINGTALK)
            map
        }

        const val SHARE_KEY_QQ = "share_key_qq"
        const val SHARE_KEY_WECHAT = "share_key_wechat"
        const val SHARE_KEY_SINA = "share_key_sina"
        const val SHARE_KEY_DINGTALK = "share_key_dingTalk"

        const val ERROR_PARAMETER_VERIFY = -10248
        const val ERROR_NO_INSTALL = -10249
        const val ERROR_PLATFORM_NONSUPPORT = -10250

    }


    /**
     * Holds only one kind of content at a time, set by whichever setter ran last; for example,
     * calling setImage after setWebUrl drops the web link.
     */
    var media: BaseMediaObject? = null
        private set
    var thumbImage: UMImage? = null
        private set
    /**
     * Empty until setShareList is called. Calling it again replaces the whole list instead of
     * adding to it.
     */
    var shareList = arrayOf<SharePlatform>()
        private set

    /**
     * Inside the function the vararg is typed Array<out SharePlatform>, so the cast is needed to
     * store it in this Array<SharePlatform> property. With no arguments, the list becomes empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun setShareList(vararg shares: SharePlatform):ShareConfig{
        shareList = shares as Array<SharePlatform>
        return this
    }

    fun setImage(context: Context, file: File):ShareConfig{
        media = UMImage(context,file)
        return this
    }

    fun setThumbImage(context: Context,file: File):ShareConfig{
        thumbImage = UMImage(context,file)
        return this
    }


    fun setImage(context: Context, url: String):ShareConfig{
        media = UMImage(context,url)
        return this
    }

    fun setThumbImage(context: Context,url: String):ShareConfig{
        thumbImage = UMImage(context,url)
        return this
    }


    fun setImage(context: Context, bitmap: Bitmap):ShareConfig{
        media = UMImage(context,bitmap)
        return this
    }

    fun setThumbImage(context: Context,bitmap: Bitmap):ShareConfig{
        thumbImage = UMImage(context,bitmap)
        return this
    }

    /**
     * Here the Int is handed to UMImage as a drawable resource id, not as image data.
     */
    fun setImage(context: Context, drawable: Int):ShareConfig{
        media = UMImage(context,drawable)
        return this
    }

    fun setThumbImage(context: Context,drawable: Int):ShareConfig{
        thumbImage = UMImage(context,drawable)
        return this
    }


    /**
     * Title and description go through a safe call because media is a mutable property, which
     * Kotlin will not smart-cast even right after it is assigned.
     */
    fun setWebUrl(url:String,title:String,desc:String):ShareConfig{
        media = UMWeb(url)
        media?.title = title
        media?.description = desc
        return this

    }

    fun setVideo(url:String,title:String,desc:String):ShareConfig{
        media = UMVideo(url)
        media?.title = title
        media?.description = desc
        return this
    }

    /**
     * UMMin has its own path and userName fields, so the is-check narrows the shared media value
     * before setting them.
     */
    fun setWechatMin(url:String,title:String,desc:String,path:String,userName:String):ShareConfig{
        media = UMMin(url)
        media?.title = title
        media?.description = desc
        media?.let {
            if (it is UMMin){
                it.path = path
                it.userName = userName
            }
        }
        return this
    }



}
