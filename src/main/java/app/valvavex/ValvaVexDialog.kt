/*
 * Shows a themed two-button confirmation dialog whose top image, text colors and button
 * backgrounds follow the Material theme and dark mode. Callers set the confirm and cancel lambdas
 * and then call showContent. showContent shows the dialog first, so onCreate builds and styles the
 * views before the texts are filled in. onCreate also wires click handling and registers a block
 * with ActivityTasks that can dismiss the dialog, and onStart fixes the window size each time the
 * dialog starts. Confirm and cancel clicks dismiss first and then run the matching lambda, and any
 * dismissal clears both lambdas.
 */
package app.valvavex

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import app.ui.getAppDimensionPixelSize
import app.viewbinding.DialogBindingDelegate
import tasks.ActivityTasks
import com.obteza.child.R
import com.obteza.child.databinding.DialogValvaVexBinding
import com.obteza.child.me.manager.AppSettingMgr
import com.google.android.material.R as MaterialR
import sdk.core.Dimens

class ValvaVexDialog(private val activity: Activity) : Dialog(activity), View.OnClickListener {
    //region ViewBinding
    private val binding: DialogValvaVexBinding by DialogBindingDelegate(DialogValvaVexBinding::class.java)
    //endregion

    //region 设置回调
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 设置透明背景
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 给 ImageView 圆角，只针对上方图片
        val radius = getAppDimensionPixelSize(Dimens.dp_20).toFloat()
        // The outline provider only defines the shape; clipToOutline must also be true, or the
        // image keeps drawing square corners.
        binding.ivTopImage.outlineProvider = RoundOutlineProvider(radius)
        binding.ivTopImage.clipToOutline = true

        binding.ivTopImage.setImageResource(
            if (isDarkMode()) R.mipmap.perm_tip_bg_dark
            else R.mipmap.perm_tip_bg
        )

        // In dark mode a stroke with the same dp_20 corner radius as the clip is set as the
        // image's foreground, so the border follows the clipped corners.
        if (isDarkMode()) {
            val stroke = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = getAppDimensionPixelSize(Dimens.dp_20).toFloat()
                setStroke(getAppDimensionPixelSize(Dimens.dp_1), 0x33FFFFFF)
            }
            // 把描边画在 ImageView 前面
            binding.ivTopImage.foreground = stroke
        }

        // 颜色绑定动态主题，没有硬编码
        val primaryColor = resolveThemeColor(activity,MaterialR.attr.colorPrimary)
        val onSurfaceColor = resolveThemeColor(activity,MaterialR.attr.colorOnSurface)
        val surfaceColor = resolveThemeColor(activity,MaterialR.attr.colorSurface)
        val outlineColor = resolveThemeColor(activity,MaterialR.attr.colorOutline)
        val surfaceVariantColor = resolveThemeColor(activity,MaterialR.attr.colorSurfaceVariant)

        // The title takes the primary color, and the message and cancel text take the on-surface
        // color; the confirm text color is left as the layout defines it.
        binding.tvTitle.setTextColor(primaryColor)
        binding.tvMessage.setTextColor(onSurfaceColor)
        binding.tvCancel.setTextColor(onSurfaceColor)

        // 取消按钮背景 + 描边 + 按压效果
        val cancelBackground = createButtonBackground(
            normalColor = surfaceColor,
            pressedColor = surfaceVariantColor,
            strokeColor = outlineColor
        )
        binding.tvCancel.background = cancelBackground

        // 确认按钮背景 + 按压效果，去掉描边
        val confirmBackground = createButtonBackground(
            normalColor = primaryColor,
            pressedColor = scaleColor(primaryColor, 0.8f),
            strokeColor = null
        )
        binding.tvConfirm.background = confirmBackground

        // 点击事件
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        // Back press still cancels the dialog, which dismisses it but does not call the onCancel
        // lambda; taps outside the dialog are ignored.
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        // This runs on every dismissal, whatever its cause, so a dialog shown again runs no lambda
        // until the setters are called again.
        setOnDismissListener{ clearCallbacks(it) }

        // 注册关闭弹窗的回调
        ActivityTasks.register(activity) { dismissDialog() }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so the fixed width and height are written to the window attributes each
        // time the dialog starts; the null-safe calls skip this when there is no window.
        val lp = window?.attributes
        lp?.width = getAppDimensionPixelSize(Dimens.dp_297)
        lp?.height = getAppDimensionPixelSize(Dimens.dp_400)
        lp?.horizontalMargin = 0f
        window?.attributes = lp
    }

    /**
     * The confirm and cancel buttons dismiss before running their lambda, and the close icon only
     * dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvConfirm -> {
                dismiss()
                onConfirm?.invoke()
            }

            R.id.tvCancel -> {
                dismiss()
                onCancel?.invoke()
            }

            R.id.iv_close -> dismiss()
        }
    }

    /**
     * Dropping both lambdas means the dialog no longer holds a reference to whatever they capture
     * once it is dismissed.
     */
    private fun clearCallbacks(dialog: DialogInterface) {
        onConfirm = null
        onCancel = null
    }

    /**
     * The ActivityTasks block registered in onCreate calls this.
     */
    private fun dismissDialog(){
        this.dismiss()
    }

    // 把颜色调暗一点用作按压效果
    private fun scaleColor(color: Int, factor: Float): Int {
        // Alpha is kept, and each RGB channel is multiplied and truncated: with factor 0.8 a
        // channel of 200 becomes 160 and 255 becomes 204; coerceIn keeps a factor above 1 from
        // leaving 0..255.
        val a = Color.alpha(color)
        val r = (Color.red(color) * factor).toInt().coerceIn(0, 255)
        val g = (Color.green(color) * factor).toInt().coerceIn(0, 255)
        val b = (Color.blue(color) * factor).toInt().coerceIn(0, 255)
        return Color.argb(a, r, g, b)
    }

    // 暗黑模式判断，系统设置或 app 设置都支持
    private fun isDarkMode(): Boolean {
        // The app setting can only force dark mode; when it is off, the system night-mode bits of
        // the activity's configuration decide.
        if (AppSettingMgr.instance.isDarkMode()) return true
        val nightMode =
            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * 创建按钮背景 Drawable
     * @param normalColor 正常状态的背景色
     * @param pressedColor 按压状态的背景色
     * @param strokeColor 描边颜色，为 null 则无描边
     */
    private fun createButtonBackground(
        normalColor: Int,
        pressedColor: Int,
        strokeColor: Int?
    ): StateListDrawable {
        val cornerRadius = getAppDimensionPixelSize(Dimens.dp_17).toFloat()  // 圆角
        val strokeWidth = getAppDimensionPixelSize(Dimens.dp_1)     // 描边宽度

        // 正常状态
        val normalDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(normalColor)
            strokeColor?.let { setStroke(strokeWidth, it) }
        }

        // 按压状态
        val pressedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(pressedColor)
            strokeColor?.let { setStroke(strokeWidth, it) }
        }

        // 状态列表
        return StateListDrawable().apply {
            // StateListDrawable uses the first state that matches, so the pressed entry must come
            // before the empty set, which matches every state; in the other order the pressed
            // color would never show.
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(), normalDrawable)
        }
    }

    //region 内容展示
    fun showContent(
        title: String,
        message: String,
        cancel: String,
        confirm: String
    ) {
        // show() comes first because the first show runs onCreate, which sets the content view and
        // styling before the texts are assigned.
        this.show()
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        // An empty message or cancel label hides that view entirely, while the confirm button
        // stays visible even with empty text.
        binding.tvMessage.visibility = if(message.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvCancel.text = cancel
        binding.tvCancel.visibility = if(cancel.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvConfirm.text = confirm
    }

    // 工具方法：从主题中解析颜色
    private fun resolveThemeColor(context: Activity, attrRes: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs is true, so a reference is followed down to the final value; if the
        // attribute is not found, data keeps the fresh TypedValue's 0.
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }

    //region 设置回调
    fun setOnCancelListener(l: (() -> Unit)?) {
        // This takes a Kotlin lambda, so it overloads Dialog's setOnCancelListener instead of
        // replacing it, and this lambda runs only from the cancel button.
        this.onCancel = l
    }

    fun setOnConfirmListener(l: (() -> Unit)?) {
        this.onConfirm = l
    }
    //endregion
}
