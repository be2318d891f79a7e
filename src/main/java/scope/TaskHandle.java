package scope;

/**
 * A job, which a scope's context holds under ContextKeys.JOB.
 */
public interface TaskHandle {
}
