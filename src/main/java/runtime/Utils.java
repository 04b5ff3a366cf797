package runtime;

import android.view.View;

import java.util.Comparator;

import recycler.Snake;

public final class Utils {
    /**
     * Orders snakes by their start in the old list, then in the new one.
     */
    public static final Comparator<Snake> snakeComparator = (a, b) -> a.x != b.x ? a.x - b.x : a.y - b.y;

    private Utils() {
    }

    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
