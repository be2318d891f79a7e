/*
 * Wraps one FragmentItem in a final field that is never reassigned.
 */
package common;

public final class FragmentHolder {
    public final FragmentItem fragment;

    public FragmentHolder(FragmentItem fragment) {
        this.fragment = fragment;
    }
}
