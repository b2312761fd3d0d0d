/*
 * Stand-in for chauthai's ViewBinderHelper (com.chauthai.swipereveallayout), written for this app
 * from its callers. It is not the library's code.
 *
 * An adapter keeps one helper and calls bind(layout, id) for each row it binds. The helper
 * remembers, per id, whether the row is open and whether its swipe is locked, and gives that state
 * to whichever (possibly recycled) layout is bound to the id. lockSwipe/unlockSwipe take effect on
 * a bound layout at once and on later binds of the id.
 */
package com.chauthai.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = Collections.synchronizedMap(new HashMap<String, Boolean>());
    private final Map<String, SwipeRevealLayout> layoutsById = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
    private final Set<String> lockedIds = Collections.synchronizedSet(new HashSet<String>());

    public void bind(final SwipeRevealLayout layout, final String id) {
        // A recycled layout no longer shows the id it was bound to before.
        synchronized (layoutsById) {
            String previous = null;
            for (Map.Entry<String, SwipeRevealLayout> e : layoutsById.entrySet()) {
                if (e.getValue() == layout && !e.getKey().equals(id)) previous = e.getKey();
            }
            if (previous != null) layoutsById.remove(previous);
            layoutsById.put(id, layout);
        }
        layout.setStateListener(new SwipeRevealLayout.StateListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout l, boolean opened) {
                openStates.put(id, opened);
            }
        });
        Boolean open = openStates.get(id);
        layout.restoreState(open != null && open);
        layout.setLockDrag(lockedIds.contains(id));
    }

    public void lockSwipe(String... ids) {
        setLocked(true, ids);
    }

    public void unlockSwipe(String... ids) {
        setLocked(false, ids);
    }

    private void setLocked(boolean lock, String... ids) {
        if (ids == null) return;
        for (String id : ids) {
            if (lock) lockedIds.add(id);
            else lockedIds.remove(id);
            SwipeRevealLayout layout = layoutsById.get(id);
            if (layout != null) layout.setLockDrag(lock);
        }
    }
}
