package com.google.android.play.core.tasks;

/** Stand-in for the Play store's task listener: it hears the task's result. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
