/*
 * Shows a list of Mod items in a RecyclerView and replaces that list with animated change events.
 * onCreateViewHolder inflates one row and wires its clicks, and onBindViewHolder fills the title,
 * image and favourite badge from the Mod at that position. updateAddons runs a Myers diff between
 * the current items and a new list, matching items by id. It then copies the new list into items
 * and replays the differences as remove, insert, move and change events through a batching
 * callback. Last, it reports whether the new list is empty.
 */
package app.addons;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemAddonBinding;

import coil.target.ImageViewTarget;

import durham.textures.com.R;

import kotlin.jvm.functions.Function1;

import coil.Coil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import coil.ImageLoader;

import net.tallania.creatopped.domain.Mod;

import recycler.Adapter;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import recycler.DiffResult;
import recycler.PostponedUpdate;
import recycler.Range;
import recycler.Snake;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;
import runtime.Utils;

import androidx.recyclerview.widget.AdapterListUpdateCallback;

public final class AddonAdapter extends Adapter {
    public final Function1 onItemClick;
    /**
     * Backing list for getItemCount and onBindViewHolder; updateAddons refills this same object in
     * place instead of replacing it.
     */
    public final ArrayList items = new ArrayList();

    public AddonAdapter(FragmentCallback callback) {
        this.onItemClick = callback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        AddonViewHolder addonViewHolder = (AddonViewHolder) viewHolder;
        Mod mod = (Mod) this.items.get(position);
        ItemAddonBinding binding = addonViewHolder.binding;
        binding.title.setText(mod.getTitle());
        // The first image URL is used when the mod has any; with none, the colour resource id
        // itself becomes the request data, e.g. an empty getImgUrls() yields Integer
        // R.color.silver_chalice.
        Object data = !mod.getImgUrls().isEmpty() ? mod.getImgUrls().get(0) : Integer.valueOf(R.color.silver_chalice);
        ImageView imageView = binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "image");
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(data);
        builder.target(new ImageViewTarget(imageView));
        builder.placeholder(R.color.silver_chalice);
        // Coil cannot decode a colour resource as data, so the colour also stands in on error.
        builder.error(R.color.silver_chalice);
        // The request is queued and finishes asynchronously, so the image can arrive after this
        // method returns; the placeholder colour shows until then.
        imageLoader.enqueue(builder.build());
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it lay
        // out alike.
        if (mod.isFavorite()) {
            binding.fav.setVisibility(View.VISIBLE);
        } else {
            binding.fav.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params from item_addon are applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon, parent, false);
        Intrinsics.checkNotNull(inflate);
        // One click handler per row, handed to the holder, which installs it on both the row and
        // its button.
        ItemChosenCallback clickHandler = new ItemChosenCallback(9, this);
        return new AddonViewHolder(inflate, clickHandler);
    }

    /**
     * The whole diff runs on the calling thread before any notify call, and onResult is invoked
     * synchronously before this method returns.
     */
    public final void updateAddons(ArrayList newAddons, FragmentCallback onResult) {
        Intrinsics.checkNotNullParameter(newAddons, "newAddons");
        Snake snake;
        ArrayList oldAddons = this.items;
        // diffInput.oldList is this.items itself, not a copy, so every comparison on it has to
        // finish before the clear further down.
        AddonDiffInput diffInput = new AddonDiffInput(oldAddons, newAddons);
        int oldSize = diffInput.oldList.size();
        int newSize = diffInput.newList.size();
        ArrayList snakes = new ArrayList();
        ArrayList stack = new ArrayList();
        // Work stack of sub-ranges still to be split; it starts with a single Range built from the
        // two full sizes.
        stack.add(new Range(oldSize, newSize));
        // max bounds the diagonal index k, and both arrays are read at max + k so negative
        // diagonals fit. Example: old size 3 and new size 5 give max 2 + 3 + 5 = 10 and arrays of
        // length 20.
        int max = Math.abs(oldSize - newSize) + oldSize + newSize;
        int arraySize = max * 2;
        int[] forward = new int[arraySize];
        int[] backward = new int[arraySize];
        // Ranges that yielded no snake are kept here and reused as the left half of later splits
        // instead of allocating new ones.
        ArrayList rangePool = new ArrayList();
        // Myers diff: find the middle snake of each range, then split the range around it
        while (!stack.isEmpty()) {
            Range range = (Range) stack.remove(stack.size() - 1);
            int oldStart = range.oldListStart;
            int oldEnd = range.oldListEnd;
            int newStart = range.newListStart;
            int newEnd = range.newListEnd;
            int oldCount = oldEnd - oldStart;
            int newCount = newEnd - newStart;
            // If either side of the range is empty there is nothing to match, so no snake is
            // searched and the range goes back to the pool.
            if (oldCount < 1 || newCount < 1) {
                snake = null;
            } else {
                int delta = oldCount - newCount;
                // maxD is the largest edit count either search direction can need, half the total
                // rounded up, e.g. counts 3 and 5 give (8 + 1) / 2 = 4.
                int maxD = ((newCount + oldCount) + 1) / 2;
                int fillStart = (max - maxD) - 1;
                int fillEnd = max + maxD + 1;
                // Only the slots that diagonals up to plus or minus maxD + 1 can touch are reset;
                // forward paths start at x = 0, backward ones at x = oldCount, shifted by delta
                // because backward diagonals are centred on delta.
                Arrays.fill(forward, fillStart, fillEnd, 0);
                Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldCount);
                // With an odd delta the two paths can only meet during a forward step, and with an
                // even delta only during a backward step; the two overlap tests below rely on
                // this.
                boolean odd = delta % 2 != 0;
                int d = 0;
                snake = null;
                while (true) {
                    // A forward and a backward path over an unchanging range always meet by maxD,
                    // so passing it means the lists changed during the search.
                    if (d > maxD) {
                        throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                    }
                    int minK = -d;
                    int k = minK;
                    while (true) {
                        boolean removal = true;
                        if (k > d) {
                            break;
                        }
                        int x;
                        // Chooses between stepping down from diagonal k+1 (an insertion, so
                        // removal is false) and stepping right from k-1 (a removal), taking
                        // whichever start reaches further in the old list; the edge diagonals have
                        // only one neighbour to come from.
                        if (k == minK || (k != d && forward[(max + k) - 1] < forward[max + k + 1])) {
                            x = forward[max + k + 1];
                            removal = false;
                        } else {
                            x = forward[(max + k) - 1] + 1;
                        }
                        int y = x - k;
                        // Follows the diagonal while the old and new items have the same id; each
                        // step is an item kept in place.
                        while (true) {
                            if (x >= oldCount || y >= newCount || !diffInput.isSameItem(oldStart + x, newStart + y)) {
                                break;
                            }
                            x++;
                            y++;
                        }
                        forward[max + k] = x;
                        // Only diagonals the backward search reached in its last round are
                        // checked; once the forward x reaches or passes the backward x on the same
                        // diagonal, the stretch between them is the middle snake.
                        if (!odd || k < delta - d + 1 || k > delta + d - 1 || x < backward[max + k]) {
                            k += 2;
                        } else {
                            Snake found = new Snake();
                            found.x = backward[max + k];
                            found.y = found.x - k;
                            found.size = x - found.x;
                            found.removal = removal;
                            found.reverse = false;
                            snake = found;
                            break;
                        }
                    }
                    if (snake != null) {
                        break;
                    }
                    // The backward pass mirrors the forward one, starting from the ends of both
                    // ranges and walking toward their starts on diagonals kk shifted by delta.
                    for (int backK = minK; backK <= d; backK += 2) {
                        int kk = backK + delta;
                        int x;
                        boolean removal;
                        if (kk != d + delta && (kk == minK + delta || backward[(max + kk) - 1] >= backward[max + kk + 1])) {
                            x = backward[max + kk + 1] - 1;
                            removal = true;
                        } else {
                            x = backward[(max + kk) - 1];
                            removal = false;
                        }
                        int y = x - kk;
                        while (true) {
                            // Compares the items just before x and y, because a backward x marks
                            // an end position.
                            if (x <= 0 || y <= 0 || !diffInput.isSameItem((oldStart + x) - 1, (newStart + y) - 1)) {
                                break;
                            }
                            x--;
                            y--;
                        }
                        backward[max + kk] = x;
                        // For an even delta the meeting is detected here; the snake runs from the
                        // backward x to the forward x on that diagonal.
                        if (!odd && kk >= minK && kk <= d && forward[max + kk] >= x) {
                            Snake found = new Snake();
                            found.x = x;
                            found.y = found.x - kk;
                            found.size = forward[max + kk] - x;
                            found.removal = removal;
                            found.reverse = true;
                            snake = found;
                            break;
                        }
                    }
                    if (snake != null) {
                        break;
                    }
                    // Neither pass met, so the search widens by one more edit.
                    d++;
                }
            }
            // Empty snakes are not stored but still split the range; the stored snake is the same
            // object that is shifted next, so the list ends up holding positions in the full
            // lists.
            if (snake != null) {
                if (snake.size > 0) {
                    snakes.add(snake);
                }
                snake.x += oldStart;
                snake.y += newStart;
                // left covers everything before the snake; for a forward snake the single removal
                // or insertion step leading into it is left out, since the search already
                // accounted for it.
                Range left = rangePool.isEmpty() ? new Range() : (Range) rangePool.remove(rangePool.size() - 1);
                left.oldListStart = oldStart;
                left.newListStart = newStart;
                if (snake.reverse) {
                    left.oldListEnd = snake.x;
                    left.newListEnd = snake.y;
                } else if (snake.removal) {
                    left.oldListEnd = snake.x - 1;
                    left.newListEnd = snake.y;
                } else {
                    left.oldListEnd = snake.x;
                    left.newListEnd = snake.y - 1;
                }
                stack.add(left);
                // The popped range object is reused for the part after the snake; for a reverse
                // snake the single removal or insertion step leaving it is skipped.
                if (!snake.reverse) {
                    range.oldListStart = snake.x + snake.size;
                    range.newListStart = snake.y + snake.size;
                } else if (snake.removal) {
                    range.oldListStart = snake.x + snake.size + 1;
                    range.newListStart = snake.y + snake.size;
                } else {
                    range.oldListStart = snake.x + snake.size;
                    range.newListStart = snake.y + snake.size + 1;
                }
                stack.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // Sorted with the shared comparator; the dispatch loop below walks this order from its
        // last entry back to its first.
        Collections.sort(snakes, Utils.snakeComparator);
        DiffResult diffResult = new DiffResult(diffInput, snakes, forward, backward);
        // The adapter's list changes before any notify call, so RecyclerView reads the new
        // contents when it rebinds.
        oldAddons.clear();
        oldAddons.addAll(newAddons);
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        // AdapterListUpdateCallback forwards to the adapter's notify methods; the batching wrapper
        // merges consecutive events of the same kind into one call until dispatchLastEvent flushes
        // the last one.
        BatchingListUpdateCallback batchingCallback = (Object) updateCallback instanceof BatchingListUpdateCallback ? (BatchingListUpdateCallback) (Object) updateCallback : new BatchingListUpdateCallback(updateCallback);
        ArrayList postponedUpdates = new ArrayList();
        // Ends of the part of each list not yet dispatched; the stretch from a snake's end up to
        // these marks is its gap.
        int currentOldSize = diffResult.oldListSize;
        int currentNewSize = diffResult.newListSize;
        // Dispatch from the last snake backwards so earlier positions stay valid
        for (int snakeIndex = snakes.size() - 1; snakeIndex >= 0; snakeIndex--) {
            Snake current = (Snake) snakes.get(snakeIndex);
            int size = current.size;
            int endX = current.x + size;
            int endY = current.y + size;
            int[] oldStatuses = diffResult.oldItemStatuses;
            boolean detectMoves = diffResult.detectMoves;
            // Old items between the snake's end and currentOldSize are gone from this spot.
            // Example: a snake at x 0 of size 2 with currentOldSize 3 gives onRemoved(2, 1) when
            // move detection is off.
            if (endX < currentOldSize) {
                int removedCount = currentOldSize - endX;
                if (!detectMoves) {
                    batchingCallback.onRemoved(endX, removedCount);
                } else {
                    for (int offset = removedCount - 1; offset >= 0; offset--) {
                        int oldPosition = endX + offset;
                        int status = oldStatuses[oldPosition];
                        // The low five bits hold the item's status flag and the bits above hold
                        // its partner position (status >> 5). Flag 0 is a plain removal, so every
                        // pending postponed update moves down by one.
                        int flag = status & 31;
                        if (flag == 0) {
                            batchingCallback.onRemoved(oldPosition, 1);
                            Iterator it = postponedUpdates.iterator();
                            while (it.hasNext()) {
                                ((PostponedUpdate) it.next()).currentPos--;
                            }
                        } else if (flag == 4 || flag == 8) {
                            PostponedUpdate update = DiffResult.getPostponedUpdate(status >> 5, postponedUpdates, false);
                            batchingCallback.onMoved(oldPosition, update.currentPos - 1);
                            if (flag == 4) {
                                int changedPosition = update.currentPos - 1;
                                diffResult.callback.getClass();
                                batchingCallback.onChanged(changedPosition, 1, null);
                            }
                        } else if (flag == 16) {
                            // Flag 16 means the partner has not been reached yet, so a postponed
                            // update is recorded here for that later step to look up.
                            postponedUpdates.add(new PostponedUpdate(oldPosition, oldPosition, true));
                        } else {
                            throw new IllegalStateException("unknown flag for pos " + oldPosition + " " + Long.toBinaryString(flag));
                        }
                    }
                }
            }
            if (endY < currentNewSize) {
                int insertedCount = currentNewSize - endY;
                if (!detectMoves) {
                    // Insertions use endX, an old-list position, because everything before endX is
                    // still in old-list order at this point.
                    batchingCallback.onInserted(endX, insertedCount);
                } else {
                    for (int offset = insertedCount - 1; offset >= 0; offset--) {
                        int newPosition = endY + offset;
                        int status = diffResult.newItemStatuses[newPosition];
                        int flag = status & 31;
                        if (flag == 0) {
                            // Each plain insertion shifts every pending postponed update up by
                            // one.
                            batchingCallback.onInserted(endX, 1);
                            Iterator it2 = postponedUpdates.iterator();
                            while (it2.hasNext()) {
                                ((PostponedUpdate) it2.next()).currentPos++;
                            }
                        } else if (flag == 4 || flag == 8) {
                            PostponedUpdate update = DiffResult.getPostponedUpdate(status >> 5, postponedUpdates, true);
                            batchingCallback.onMoved(update.currentPos, endX);
                            if (flag == 4) {
                                diffResult.callback.getClass();
                                batchingCallback.onChanged(endX, 1, null);
                            }
                        } else if (flag == 16) {
                            postponedUpdates.add(new PostponedUpdate(newPosition, endX, false));
                        } else {
                            throw new IllegalStateException("unknown flag for pos " + newPosition + " " + Long.toBinaryString(flag));
                        }
                    }
                }
            }
            // Items on the snake itself stay in place; only those whose flag is 2 get a change
            // event at their old position.
            for (int offset = size - 1; offset >= 0; offset--) {
                int oldPosition = current.x + offset;
                if ((diffResult.oldItemStatuses[oldPosition] & 31) == 2) {
                    diffResult.callback.getClass();
                    batchingCallback.onChanged(oldPosition, 1, null);
                }
            }
            // The next snake's gaps end where this one starts.
            currentOldSize = current.x;
            currentNewSize = current.y;
        }
        batchingCallback.dispatchLastEvent();
        // Tells the caller whether the list is now empty.
        onResult.invoke(Boolean.valueOf(newAddons.isEmpty()));
    }
}
