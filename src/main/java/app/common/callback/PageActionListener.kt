/*
 * Callback interface whose implementers receive start, finish and cancel events.
 */
package app.common.callback

interface PageActionListener {

    fun onStart()


    /**
     * 完成事件
     */
    fun onFinish()

    /**
     * 取消
     */
    fun onCancel()
}
