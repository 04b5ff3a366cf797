package recycler;

import app.addons.AddonDiffInput;

import java.util.Arrays;
import java.util.List;

/**
 * Item statuses of a diff, as updateAddons reads them: the low 5 bits a flag, the rest the
 * partner position in the other list. Flag 1 is an item matched in place; an item matched
 * elsewhere is a move, flagged 16 at the end the dispatch meets first and 8 at the other; 0 is a
 * plain removal or insertion. The items carry no contents to compare, so nothing is flagged as
 * changed (2 or 4).
 */
public final class DiffResult {
    public final AddonDiffInput callback;
    public final int oldListSize;
    public final int newListSize;
    public final int[] oldItemStatuses;
    public final int[] newItemStatuses;
    public final boolean detectMoves = true;

    /**
     * The status arrays reuse the search's arrays, which are at least as long as either list. A
     * snake of size 0 at (0, 0) is added first, so the dispatch also reaches the items before the
     * first match.
     */
    public DiffResult(AddonDiffInput callback, List snakes, int[] oldItemStatuses, int[] newItemStatuses) {
        this.callback = callback;
        this.oldListSize = callback.oldList.size();
        this.newListSize = callback.newList.size();
        this.oldItemStatuses = oldItemStatuses;
        this.newItemStatuses = newItemStatuses;
        Arrays.fill(oldItemStatuses, 0);
        Arrays.fill(newItemStatuses, 0);
        Snake first = snakes.isEmpty() ? null : (Snake) snakes.get(0);
        if (first == null || first.x != 0 || first.y != 0) {
            snakes.add(0, new Snake());
        }
        for (Object item : snakes) {
            Snake snake = (Snake) item;
            for (int i = 0; i < snake.size; i++) {
                oldItemStatuses[snake.x + i] = ((snake.y + i) << 5) | 1;
                newItemStatuses[snake.y + i] = ((snake.x + i) << 5) | 1;
            }
        }
        for (int oldPos = 0; oldPos < oldListSize; oldPos++) {
            for (int newPos = 0; oldItemStatuses[oldPos] == 0 && newPos < newListSize; newPos++) {
                if (newItemStatuses[newPos] == 0 && callback.isSameItem(oldPos, newPos)) {
                    // The dispatch walks the gaps after the snakes from the last one back,
                    // removals before insertions; the end it meets first waits for the other.
                    boolean oldFirst = gap(snakes, oldPos, true) >= gap(snakes, newPos, false);
                    oldItemStatuses[oldPos] = (newPos << 5) | (oldFirst ? 16 : 8);
                    newItemStatuses[newPos] = (oldPos << 5) | (oldFirst ? 8 : 16);
                }
            }
        }
    }

    /**
     * The index of the last snake that ends at or before position in the old or new list.
     */
    private static int gap(List snakes, int position, boolean old) {
        int index = 0;
        for (int i = 0; i < snakes.size(); i++) {
            Snake snake = (Snake) snakes.get(i);
            if ((old ? snake.x : snake.y) + snake.size <= position) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Takes out the waiting end whose own position is pos. The ends that came after it stand
     * between the move's source and target, so they shift by one towards the source.
     */
    public static PostponedUpdate getPostponedUpdate(int pos, List updates, boolean removal) {
        for (int i = updates.size() - 1; i >= 0; i--) {
            PostponedUpdate update = (PostponedUpdate) updates.get(i);
            if (update.posInOwnerList == pos && update.removal == removal) {
                updates.remove(i);
                for (int j = i; j < updates.size(); j++) {
                    ((PostponedUpdate) updates.get(j)).currentPos += removal ? 1 : -1;
                }
                return update;
            }
        }
        return null;
    }
}
