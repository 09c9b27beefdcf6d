/*
 * Holds the video composable lambda, built once over SingletonLambda kind 1 and keyed to match
 * that branch's trace key.
 */
package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VideoLambdas {
    public static final ComposableLambda videoLambda = ComposableLambdaKt.composableLambdaInstance(-1623667696, false, SingletonLambda.videoInstance);
}
