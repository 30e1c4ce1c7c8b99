package notice

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.drabelia.mkbase.utils.GsonUtil
import java.io.IOException

class NoticeInfo {
    var createTime = ""
    var clearable = false
    var deviceId: String = ""
    var userId = ""
    var packageLabel: String = ""
    var noticeTitle: String = ""
    var noticeMessage = ""
    var packageName: String = ""
    var versionCode: Long = 0
    var versionName: String = ""
    var cleared = false
    var timeStamp: Long = 0
    var keyStr: String = ""
    /**
     * Renders JSON through the custom adapter; any Throwable falls back to GsonUtil.toJson.
     */
    override fun toString(): String {
        try {
            val builder = GsonBuilder()
            // Registering the adapter for NoticeInfo makes Gson call writeNotice instead of
            // reflecting over the fields.
            val notice = builder.registerTypeAdapter(
                NoticeInfo::class.java,
                NoticeTypeAdapter()
            ).create()
            return notice.toJson(this)
        } catch (e: Throwable) {
            return GsonUtil.toJson(this)
        }
    }

    class NoticeTypeAdapter : TypeAdapter<NoticeInfo?>() {
        @Throws(IOException::class)
        override fun read(reader: JsonReader): NoticeInfo? {
            // Write-only adapter: parsing through it always yields null.
            return null
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter, notice: NoticeInfo?) {
            writeNotice(writer, notice)
        }

        @Throws(IOException::class)
        fun writeNotice(writer: JsonWriter, notice: NoticeInfo?) {
            // A null notice writes nothing at all, not even a JSON null.
            if (notice != null) {
                // Key names and their order are fixed here and do not follow property names or
                // declaration order, so renaming a property leaves the output unchanged.
                writer.beginObject()
                writer.name("CreateTime").value(notice.createTime)
                writer.name("TimeStamp").value(notice.timeStamp)
                writer.name("PackageLabel").value(notice.packageLabel)
                writer.name("NoticeTitle").value(notice.noticeTitle)
                writer.name("NoticeMessage").value(notice.noticeMessage)
                writer.name("PackageName").value(notice.packageName)
                writer.name("VersionName").value(notice.versionName)
                writer.name("VersionCode").value(notice.versionCode)
                writer.name("KeyStr").value(notice.keyStr)
                writer.name("Clearable").value(notice.clearable)
                writer.name("DeviceId").value(notice.deviceId)
                writer.name("UserId").value(notice.userId)
                writer.name("Cleared").value(notice.cleared)
                writer.endObject()
            }
        }
    }
}
