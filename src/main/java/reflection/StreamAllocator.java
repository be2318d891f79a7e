package reflection;

import java.lang.reflect.Method;

/**
 * Calls ObjectInputStream.newInstance with the class and Object as the constructor's class.
 */
public final class StreamAllocator implements alloc.InstanceAllocator {
    public final Method newInstance;

    public StreamAllocator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public final Object allocate(Class<?> c) throws Exception {
        return newInstance.invoke(null, c, Object.class);
    }
}
