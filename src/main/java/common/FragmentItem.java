/*
 * A mutable record: who is fixed at construction and also serves as toString, while added and
 * retained can change freely.
 */
package common;

/**
 * A fragment as the store keeps it: its who, whether it is added or retained, and the store of
 * its child manager.
 */
public final class FragmentItem {
    public final String who;
    public boolean added;
    public boolean retained;
    /**
     * Each item builds its own registry, so child stores are never shared.
     */
    public final FragmentRegistry childManager = new FragmentRegistry();

    public FragmentItem(String who) {
        this.who = who;
    }

    @Override
    public String toString() {
        return who;
    }
}
