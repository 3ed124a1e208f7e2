/*
 * String constants for intent extras whose values follow no single naming pattern. The first three
 * use an upper-case "COM_" prefix, EXTRA_VIN_PATH uses "VE_SHOOT_VIN_PATH", and the rest drop the
 * "EXTRA_" part of the name. A value must therefore be copied exactly rather than derived from the
 * constant's name.
 */
package app.common.keys

/** Intent extra(s) key. */
object IntentExtras {

    const val EXTRA_URL = "COM_URL"

    const val EXTRA_TITLE = "COM_TITLE"

    const val EXTRA_RIGHT_TEXT = "COM_RIGHT_TEXT"

    const val EXTRA_JUMP_SOURCE = "jump_source"

    const val EXTRA_STRATEGY = "from_strategy"

    const val EXTRA_FROM_DRAFTBOX = "from_draftbox"

    const val EXTRA_CREATE_NEW = "create_new"

    const val EXTRA_DRAFT_ID = "draft_id"

    const val EXTRA_VIN_PATH = "VE_SHOOT_VIN_PATH"

    const val EXTRA_START_TIME = "start_time"

    const val EXTRA_LEAVE_DAYS = "leave_days"

    const val EXTRA_SCENIC_FEATURE = "scenic_feature"

    const val EXTRA_DAY_INDEX = "day_index"

    const val EXTRA_DAY_POI_INDEX = "day_poi_index"

    const val EXTRA_ACCOUNT_LIST_TYPE = "account_list_type"

    const val EXTRA_REGISTER_PUBLISH = "register_publish"

    const val EXTRA_CHOOSE_PICTURE_MULTI = "choose_picture_multi"
}
