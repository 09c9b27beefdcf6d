/*
 * Holds one 20 dp padding value, computed once at class load.
 */
package app.haze;

import app.compat.JavaCalls;

import androidx.compose.ui.unit.Dp;

public abstract class DefaultSpacing {

    public static final float padding = JavaCalls.dp(20);
}
