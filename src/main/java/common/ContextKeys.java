/*
 * Holds a single constant, JOB, whose ordinal is 0.
 */
package common;

/**
 * Keys of a scope's context.
 */
public enum ContextKeys {
    JOB
}
