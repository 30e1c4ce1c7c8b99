package com.app.child.common.utils;

/**
 * Abstract and without members, so it is never instantiated directly.
 */
public abstract class UtilsBase {
}
