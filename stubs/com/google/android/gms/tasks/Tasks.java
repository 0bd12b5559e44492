// Stand-in for Google Play services' Tasks.
package com.google.android.gms.tasks;

public class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) { return new Task<>(result); }
}
