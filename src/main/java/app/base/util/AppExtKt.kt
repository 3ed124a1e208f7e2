package app.base.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.beans.base.model.BaseModel
import com.beans.base.ui.BaseActivity
import com.beans.base.ui.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.ToastUtils

/**
 * 数据处理相关的扩展
 */

/**
 * 列表数据的更新处理
 * @receiver K,列表
 * @param list List<T>?
 * @param pageIndex Int
 */
fun <T, K : BaseQuickAdapter<T, BaseViewHolder>> K.adapterData(adapter: K, list: List<T>?, pageIndex: Int, pageSize: Int) {
    // Page 1 replaces the whole list, including with null; later pages append.
    if (pageIndex == 1) {
        adapter.setNewData(list as MutableList<T>?)
    } else {
        // A null later page appends nothing and takes the same branch as a full page.
        if (list == null) loadMoreModule.loadMoreComplete() else {
            addData(list)
            // For example, pageSize 20 with 12 items returned takes the loadMoreEnd() branch.
            if (list.size < pageSize) {//数据不满足分页大小，说明没有更多数据了
                loadMoreModule.loadMoreEnd()
            } else loadMoreModule.loadMoreComplete()
        }
    }
}

//////////////////////////////////////////////////////////////////////////////////////

/**
 * 尺寸相关的扩展
 */

//针对view中直接引用需要转换的dp数值，计算转换为字号用于设置
@JvmName("resolveInt")
fun Int.resolveInt(): Int = this.dpToPx()

//////////////////////////////////////////////////////////////////////////////////////

/**
 * Fragment和Activity与Model相关的扩展
 */

/**
 * Fragment内部使用的扩展，把fragment作为Model的owner
 * @receiver Fragment
 * @param modelClass Class<T>
 * @return T
 */
fun <T : BaseModel> Fragment.getModel(modelClass: Class<T>): T {
    // Scoped to the fragment, so this is a different instance from the activity's model of the
    // same class.
    return ViewModelProviders.of(this).get(modelClass).apply {
        // The provider returns the cached model on repeat calls, so owner is set again each time.
        owner = this@getModel
    }
}

/**
 * 关联activity的model
 * @receiver FragmentActivity
 * @param modelClass Class<T>
 * @return T
 */
fun <T : BaseModel> FragmentActivity.getModel(modelClass: Class<T>): T {
    return ViewModelProviders.of(this).get(modelClass).apply {
        owner = this@getModel
    }
}

fun <T : BaseModel> getActivityModel(activity: FragmentActivity, modelClass: Class<T>): T = activity.getModel(modelClass)

@JvmName("activityModelOf")
fun <T : BaseModel> FragmentActivity.getActivityModel(modelClass: Class<T>): T = getModel(modelClass)

fun <T : BaseModel> getFragmentModel(fragment: Fragment, modelClass: Class<T>): T = fragment.getModel(modelClass)

@JvmName("fragmentModelOf")
fun <T : BaseModel> Fragment.getFragmentModel(modelClass: Class<T>): T = getModel(modelClass)

//////////////////////////////////////////////////////////////////////////////////////

/**
 * 以下几乎都是数据和视图逻辑相关的扩展。故使用方法不再同其他如java工具包相关api调用的类型方法，而是oop的方式：xxx.util。即是：变量的方法
 */

/**
 * 手机号码脱敏处理
 * @receiver String
 * @return String?
 */
fun String.hidePhone(): String? {
    val phoneBuilder = StringBuilder()
    // Inputs of 6 characters or fewer give an empty string, not null.
    if (!TextUtils.isEmpty(this) && this.length > 6) {
        for ((i, v) in withIndex()) {
            // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678".
            if (3 > i || 6 < i) {
                phoneBuilder.append(v)
            } else phoneBuilder.append('*')
        }
    }
    return phoneBuilder.toString()
}

/**
 * 车架号脱敏处理。位数固定为4，不考虑位数改动情况
 * @receiver String
 * @return String
 */
fun String.hideVin(): String {
    return try {
        // Keeps the first 3 and last 4 characters with exactly three asterisks between. Inputs
        // shorter than 4 throw here and are returned unchanged.
        substring(0, 3) + "***" + substring(this.length - 4)
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

/**
 * String的和TextUtils相关的扩展
 */

/**
 * 字符串空判断
 */
val String.isEmpty
    get() = TextUtils.isEmpty(this)

/**
 * 字符串非空判断
 */
val String.isNotEmpty
    get() = !TextUtils.isEmpty(this)

/**
 * 编辑框光标置于末尾
 */
fun EditText.selectionLast() {
    setSelection(this.text.length)
}

/**
 * 和Activity的布局生成，变量初始化场景的扩展
 */
/**
 * 绑定布局
 * @receiver Activity
 * @param layoutId Int
 * @return T
 */
fun <T : ViewDataBinding> Activity.setBinding(layoutId: Int): T = DataBindingUtil.setContentView(this, layoutId)

//////////////////////////////////////////////////////////////////////////////////////

/**
 * Activity和Fragment的toast相关扩展
 */

/**
 * toast扩展，Activity调用
 * @receiver BaseActivity
 * @param text String?
 * @return Unit
 */
fun BaseActivity.showToast(text: String?) {
    ToastUtils.show(text)
}

/**
 * toast扩展，Fragment调用
 * @receiver BaseFragment
 * @param text String?
 * @return Unit
 */
fun BaseFragment.showToast(text: String?) {
    ToastUtils.show(text)
}

//////////////////////////////////////////////////////////////////////////////////////

/**
 * 通用的toast，开放
 * 针对输入如string类型的快捷toast
 * @receiver Any
 * @param context Context
 * @param duration Int
 * @return Toast
 */
fun Any.toast(context: Context, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context.applicationContext, this.toString(), duration).apply { show() }
