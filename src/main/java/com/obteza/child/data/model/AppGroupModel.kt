/*
 * Room entity for a named app group of whitelist or blacklist type, whose member apps are stored
 * as one comma-separated string of package names. Every membership helper reads that string
 * through packageNameList, edits a copy and writes it back through the setter. The setter drops
 * empty names and stamps updateTime. appInfoList resolves the names into app details through
 * PackageUtils. The uuid column has a unique index, and Room generates id on insert.
 */
package com.obteza.child.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.app.child.common.utils.PackageUtils
import com.obteza.child.common.model.AppInfo
import java.util.UUID

/**
 * 应用组实体类
 * 支持自定义分组，如白名单、黑名单等
 */
@Entity(
    tableName = "app_group",
    indices = [Index(value = ["uuid"], unique = true)]
)
class AppGroupModel {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    /**
     * UUID
     */
    @ColumnInfo(name = "uuid")
    var uuid: String = UUID.randomUUID().toString()

    /**
     * 组名
     */
    @ColumnInfo(name = "groupName")
    var groupName: String = ""

    /**
     * 是否默认分组
     */
    @ColumnInfo(name = "isDefault")
    var isDefault: Boolean = false

    /**
     * 分组顺序
     */
    @ColumnInfo(name = "sortOrder")
    var sortOrder: Int = 0

    /**
     * 分组类型：0-白名单，1-黑名单
     */
    @ColumnInfo(name = "groupType")
    var groupType: Int = GROUP_TYPE_WHITELIST

    /**
     * 该组下的所有应用包名，以逗号分隔
     */
    @ColumnInfo(name = "packageNames")
    var packageNames: String = ""

    /**
     * 创建时间
     */
    @ColumnInfo(name = "createTime")
    var createTime: Long = System.currentTimeMillis()

    /**
     * 更新时间
     */
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = System.currentTimeMillis()

    /**
     * 获取应用包名列表
     */
    var packageNameList: List<String>
        get() = if (packageNames.isEmpty()) emptyList() else packageNames.split(",").filter { it.isNotEmpty() }
        /**
         * 设置应用包名列表
         */
        set(packages) {
            // Empty entries are removed on write as well as on read, so the list ["a", "", "b"] is
            // stored as "a,b".
            packageNames = packages.filter { it.isNotEmpty() }.joinToString(",")
            updateTime = System.currentTimeMillis()
        }

    /**
     * 添加应用包名
     */
    @Ignore
    fun addPackageName(packageName: String) {
        val list = packageNameList.toMutableList()
        // Duplicates are skipped, and the setter only runs when a name is actually added, so
        // updateTime stays unchanged if the name is already present.
        if (!list.contains(packageName)) {
            list.add(packageName)
            packageNameList = list
        }
    }

    /**
     * 添加多个应用包名
     */
    @Ignore
    fun addPackageNames(packages: List<String>) {
        val list = packageNameList.toMutableList()
        packages.forEach { pkg ->
            if (!list.contains(pkg)) {
                list.add(pkg)
            }
        }
        packageNameList = list
    }

    /**
     * 移除应用包名
     */
    @Ignore
    fun removePackageName(packageName: String) {
        val list = packageNameList.toMutableList()
        // remove drops only the first match, and the setter runs even when nothing matched, so
        // updateTime is refreshed either way.
        list.remove(packageName)
        packageNameList = list
    }

    /**
     * 检查应用包名是否在组内
     */
    @Ignore
    fun containsPackage(packageName: String): Boolean {
        return packageNameList.contains(packageName)
    }

    /**
     * 获取应用数量
     */
    @Ignore
    fun getAppCount(): Int {
        return packageNameList.size
    }

    /**
     * 根据包名列表获取应用信息列表
     */
    val appInfoList: List<AppInfo> get() {
        // Names for which PackageUtils returns null are left out, so this list can be shorter than
        // getAppCount().
        val result = mutableListOf<AppInfo>()
        packageNameList.forEach { packageName ->
            PackageUtils.getInstance().getAppInfo(packageName)?.let {
                result.add(it)
            }
        }
        return result
    }

    companion object {
        /**
         * 分组类型：白名单
         */
        const val GROUP_TYPE_WHITELIST = 0

        /**
         * 分组类型：黑名单
         */
        const val GROUP_TYPE_BLACKLIST = 1
    }
}
