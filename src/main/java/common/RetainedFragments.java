package common;

import java.util.HashSet;

public final class RetainedFragments extends HashSet<FragmentItem> {
}
