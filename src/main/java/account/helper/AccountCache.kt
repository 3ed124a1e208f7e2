/*
 * Holds mutable account state for the whole process in memory: two gender constants, a full and a
 * recent favorites list, two phone numbers and a date.
 */
package account.helper

import com.beans.account.bean.FavoriteInfoBean
import java.util.Date

object AccountCache {
     val genderMale = "male"
     val  genderFemale: String = "female"
     var gender: String? = ""
     var favorites: ArrayList<FavoriteInfoBean> = arrayListOf()
     var recentFavorites = arrayListOf<FavoriteInfoBean>()
     var phoneNumber: String? = null
     var pendingNumber: String? = null
     var lastDate: Date? = null
     fun clearFavorites() {
        favorites.clear()
        recentFavorites.clear()
    }

     /**
      * Sets both numbers to empty strings rather than null.
      */
     fun resetNumbers() {
        pendingNumber = ""
        phoneNumber = ""
    }
}
