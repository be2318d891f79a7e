package reflection;

import java.lang.reflect.Method;

/**
 * Calls Unsafe.allocateInstance.
 */
public final class UnsafeInstanceAllocator implements alloc.InstanceAllocator {
    public final Method allocateInstance;
    public final Object unsafe;

    public UnsafeInstanceAllocator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public final Object allocate(Class<?> c) throws Exception {
        return allocateInstance.invoke(unsafe, c);
    }
}
