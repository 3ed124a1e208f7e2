package app.base.listener

/**
 * 导航方式选择回调：高德、百度、腾讯地图，或按序号/选项选择。
 */
interface NavigationAppListener {
    fun onAmapSelected()
    fun onBaiduMapSelected()
    fun onTencentMapSelected()
    fun onIndexSelected(index: Int) {}
    fun onOptionSelected(index: Int, title: String) {}
}
