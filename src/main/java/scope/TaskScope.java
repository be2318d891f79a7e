package scope;

import common.ContextKeys;

import java.util.Collections;
import java.util.Map;

public final class TaskScope {
    public final TaskHandle job;

    public TaskScope(TaskHandle job) {
        this.job = job;
    }

    /**
     * Holds the job under ContextKeys.JOB. A scope without a job has an empty context.
     */
    public final Map<Object, Object> context() {
        return job == null ? Collections.emptyMap() : Collections.singletonMap(ContextKeys.JOB, job);
    }
}
