package com.obteza.child.dashboard.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

@StabilityInferred(parameters = 0)
public final class AppUseItemModel<T> extends SectionMultiEntity<T> {
    public static final int $stable = 8;

    private int itemType;

    public AppUseItemModel(T t, boolean isSection, int itemType) {
        super(t);
        // isHeader is set directly on the base field, so header rows and typed rows share this
        // class.
        this.isHeader = isSection;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
