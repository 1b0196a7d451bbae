/*
 * Adapts one stored object to two callbacks: test() runs it as a Kotlin Function1, and then()
 * treats it as a TaskCompletion. Calling the method that does not match the stored object's type
 * throws ClassCastException.
 */
package app.playback.rx;

import java.util.concurrent.ExecutorService;

import app.bridge.FunctionInvoker;
import executors.BackgroundExecutors;

import kotlin.jvm.functions.Function1;

import seldetix.Condition;
import tasks.PendingTask;
import tasks.TaskCompletion;
import tasks.TaskContinuation;

public final class PredicateAdapter implements Condition, TaskContinuation {
    // Holds a Kotlin function for test() or a task completion for then().
    public final Object predicate;

    public PredicateAdapter(Object o) {
        this.predicate = o;
    }

    @Override
    public boolean test(Object obj) {
        // A null result from the function fails unboxing with a NullPointerException.
        return (Boolean) FunctionInvoker.invokeWithChecks((Function1) predicate, "$tmp0", obj, "p0", obj);
    }

    @Override
    public Object then(PendingTask task) {
        TaskCompletion completion = (TaskCompletion) predicate;
        ExecutorService executorService = BackgroundExecutors.executor;
        if (task.isSuccessful()) {
            completion.setResult(task.getResult());
            return null;
        }
        // A failed task with no error leaves the completion unset.
        if (task.getError() != null) {
            completion.setError(task.getError());
        }
        return null;
    }
}
