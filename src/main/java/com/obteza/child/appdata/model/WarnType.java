package com.obteza.child.appdata.model;

import com.obteza.child.R;


import app.ui.ResourceExtKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant carries a data code and a count. The codes skip 1, so data never equals the
 * ordinal.
 */
public enum WarnType {
    FApp(0, 3),//(前台app)
    FRecentApp(2, 0),
    FKeepApp(3, 0),
    FInstall(4, 0),
    FSetItem(5, 6),
    FActivity(6, 3),
    FWindApp(7, 3),//(多窗口app)
    FWindActivity(8, 3),
    FSettingAct(9, 6),
    FWindSettingAct(10, 6),
    FWind(11, 3),
    FDisItem(12, 6),
    FMdmTip(13, 0),
    FBankTip(14, 0),
    FAudioApp(15, 0),
    FAudioAppKill(16, 0);

    private static final EnumEntries<WarnType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int data;
    private final int count;

    WarnType(int data, int count) {
        this.data = data;
        this.count = count;
    }

    public static EnumEntries<WarnType> getEntries() {
        return $ENTRIES;
    }

    public int getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns 1 for FRecentApp, 2 for FWindApp and FWind, and 3 for the settings and window
     * activity types. Every other type gives 0.
     */
    public int backAction() {
        switch (this) {
            case FRecentApp:
                return 1;
            case FWindApp:
            case FWind:
                return 2;
            case FSettingAct:
            case FWindSettingAct:
            case FWindActivity:
                return 3;
        }
        return 0;
    }

    public String buttonText() {
        switch (this) {
            case FKeepApp:
                return ResourceExtKt.getAppString(R.string.open_focus_app);
            default:
                return ResourceExtKt.getAppString(R.string.word_exit);
        }
    }

    /**
     * Types without a red tip get an empty string, never null.
     */
    public String redTip() {
        switch (this) {
            case FWindApp:
            case FWind:
            case FWindActivity:
                return ResourceExtKt.getAppString(R.string.muitwindow_exit_tip_app);
            case FSettingAct:
            case FWindSettingAct:
                return ResourceExtKt.getAppString(R.string.muitwindow_exit_tip);
        }
        return "";
    }

    /**
     * True only for the app, activity and audio types listed here. Settings and item types are
     * excluded.
     */
    public boolean isAppBlock() {
        switch (this) {
            case FWindApp:
            case FWindActivity:
            case FApp:
            case FActivity:
            case FAudioApp:
            case FAudioAppKill:
                return true;
        }
        return false;
    }

    /**
     * This set differs from isAppBlock: settings types are included, while FActivity and
     * FWindActivity are not.
     */
    public boolean stopVoice() {
        switch (this) {
            case FApp:
            case FWindApp:
            case FSettingAct:
            case FWindSettingAct:
            case FWind:
            case FAudioApp:
            case FAudioAppKill:
                return true;
        }
        return false;
    }
}
