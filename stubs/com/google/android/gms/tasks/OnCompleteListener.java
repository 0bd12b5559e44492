// Stand-in for Google Play services' Task listener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> { void onComplete(Task<TResult> task); }
