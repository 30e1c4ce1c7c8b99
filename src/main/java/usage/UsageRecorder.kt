package usage

import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.log.uselog.DeviceUseTable
import com.obteza.child.log.uselog.DeviceUseType
import com.obteza.child.login.manager.LogDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 设备使用记录：写入日志库的 DeviceUseTable
 */
object UsageRecorder {

    fun record(type: DeviceUseType, value: String?, msg: String = "") {
        val now = System.currentTimeMillis()
        val entity = DeviceUseTable().apply {
            modelAndSn = DashboardMgr.getInstance().modelAndSn
            useType = type.name
            this.value = value ?: ""
            this.msg = msg
            timeStamp = now
            date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(now))
        }
        MainScope().launch(Dispatchers.IO) { LogDb.getInstance().deviceUseDao().insert(entity) }
    }
}
