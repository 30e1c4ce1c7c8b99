// Replacement for BRVAH 2.x SectionMultiEntity (not on Maven Central): a list row that is either a section header
// or an item of some type, carrying its payload in t. Own code, called members only.
package com.chad.library.adapter.base.entity;

public abstract class SectionMultiEntity<T> {
    public boolean isHeader;
    public T t;

    public SectionMultiEntity(T t) { this.t = t; }

    public abstract int getItemType();
}
