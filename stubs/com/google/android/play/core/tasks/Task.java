package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** Stand-in for the Play store's task: the stand-in store answers at once, so it holds its result. */
public class Task<ResultT> {
    public final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    /** Hands the result to the listener on the executor. */
    public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        // Calls back at once; Play Core calls only once the task succeeds.
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
