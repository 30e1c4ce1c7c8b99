package com.obteza.child.common;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

/**
 * file provider class
 */
@Keep
@StabilityInferred(parameters = 0)
public final class FileProvider extends androidx.core.content.FileProvider {
    public static final int $stable = 8;
}
