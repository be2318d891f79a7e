package reflection;

import java.lang.reflect.Method;

/**
 * Calls ObjectStreamClass.newInstance with the class and the id of Object's constructor.
 */
public final class ConstructorIdAllocator implements alloc.InstanceAllocator {
    public final int constructorId;
    public final Method newInstance;

    public ConstructorIdAllocator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public final Object allocate(Class<?> c) throws Exception {
        return newInstance.invoke(null, c, constructorId);
    }
}
